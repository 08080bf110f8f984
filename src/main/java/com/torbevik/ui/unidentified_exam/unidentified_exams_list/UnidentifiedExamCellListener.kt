/*
 * Adds a thumbnail-tap callback to the generic cell listener for exam rows.
 */
package com.torbevik.ui.unidentified_exam.unidentified_exams_list

import com.torbevik.domain.models.unidentified_exams.UnidentifiedExam
import com.torbevik.ui.widget.celladapter.Cell

interface UnidentifiedExamCellListener<T> : Cell.Listener<T> {
    fun onImageClicked(exam: UnidentifiedExam)
}
