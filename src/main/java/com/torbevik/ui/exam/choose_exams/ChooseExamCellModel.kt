/*
 * Holds the data for one row of the exam-choice list and builds it from either a stored Exam or a
 * PendingExam. Both builders format one date twice, once with the date format and once with the
 * time format. The date text goes into the localised title string. fromExam sets isPending to
 * false and derives checkup icons. fromPendingExam sets isPending to true and gives no icons.
 */
package com.torbevik.ui.exam.choose_exams

import com.torbevik.R
import com.torbevik.core.extensions.toFormat
import com.torbevik.core.extensions.toTytoServerDate
import com.torbevik.data.api.exam.model.PendingExam
import com.torbevik.domain.models.Exam
import com.torbevik.domain.models.ExamCheckupIcon
import com.torbevik.domain.models.getPerformedCheckupsIcons
import com.torbevik.ui.device.toCheckupType
import com.torbevik.ui.helper.getTytoString

data class ChooseExamCellModel(
    val examId: Int,
    val deviceExamIdentifier: String,
    val title: String,
    val time: String,
    val isPending: Boolean,
    val checkupIcons: List<ExamCheckupIcon>
) {
    companion object {
        fun fromExam(exam: Exam, dateFormat: String, timeFormat: String): ChooseExamCellModel {
            // The submission date is preferred, and the creation date is the fallback. If both are
            // null, the date and time texts are empty strings.
            val date = exam.submissionDate ?: exam.createdOnDate
            val dateText = date?.toFormat(dateFormat) ?: ""
            val timeText = date?.toFormat(timeFormat) ?: ""
            val userExamIcons = exam.checkupTypesDisplay.split(",").map { it.toCheckupType() }
            // The icons come from the comma-separated checkupTypesDisplay string.
            val checkupIcons = exam.checkupTypesDisplay.getPerformedCheckupsIcons()
            return ChooseExamCellModel(
                exam.serverId,
                exam.deviceExamIdentifier,
                getTytoString(R.string.CHOOSE_EXAMS_TO_SHARE_CELL_TITLE, dateText),
                timeText,
                false,
                checkupIcons
            )
        }

        fun fromPendingExam(pendingExam: PendingExam, dateFormat: String, timeFormat: String): ChooseExamCellModel {
            // The creation date is parsed from its server string once for each format. There is no
            // empty-text fallback here.
            val dateText = pendingExam.createdOnDate.toTytoServerDate().toFormat(dateFormat)
            val timeText = pendingExam.createdOnDate.toTytoServerDate().toFormat(timeFormat)

            // A pending row has no checkup icons, so the cell shows only its upload status.
            return ChooseExamCellModel(
                pendingExam.examId,
                pendingExam.examIdentifier,
                getTytoString(R.string.CHOOSE_EXAMS_TO_SHARE_CELL_TITLE, dateText),
                timeText,
                true,
                emptyList()
            )
        }
    }
}
