/*
 * Callbacks from a date-group cell for image taps, exam selection and swipe-to-delete of its
 * nested exam rows.
 */
package com.torbevik.ui.unidentified_exam.unidentified_exams_list

import com.torbevik.domain.models.unidentified_exams.UnidentifiedExam
import com.torbevik.ui.widget.celladapter.Cell

interface UnidentifiedExamsGroupedByDateCellListener<T> : Cell.Listener<T> {
    fun onUnidentifiedExamImageClicked(exam: UnidentifiedExam)
    fun onUnidentifiedExamSelected(unidentifiedExam: UnidentifiedExam)
    /**
     * `cancelDelete` restores the swiped row. `isLast` and `groupDate` let the receiver drop the
     * whole date group once it is empty.
     */
    fun onUnidentifiedExamSwiped(
        unidentifiedExam: UnidentifiedExam, isLast: Boolean, groupDate: String, cancelDelete: () -> Unit
    )
}
