/*
 * Models each row of the checkup list as one sealed subclass. Every row exposes an id and a
 * viewType, and the adapter picks the view holder from viewType, whose values come from
 * RecommendedCheckupItemViewType.
 */
package com.torbevik.ui.device.recommended_checkups.adapter


/**
 * A list holds a single header, so a fixed id is enough; the view's other fixed rows use -2 to -4.
 */
private const val HEADER_ID = -1

sealed class RecommendedCheckupItemScreen {

    /**
     * The holder shows the progress block when isProgressVisible is true, the message when
     * isMessageVisible is true, and the image when isImageVisible is true.
     */
    data class Header(
        val titleResId: Int,
        val totalExamCount: Int,
        val passedEamCount: Int,
        val messageText: String,
        val isProgressVisible: Boolean,
        val isMessageVisible: Boolean,
        val isImageVisible: Boolean,
        val imageResId: Int
    ) : RecommendedCheckupItemScreen() {

        override val id: Int = HEADER_ID

        override val viewType: Int = RecommendedCheckupItemViewType.HEADER.viewType
    }

    data class Exam(
        val iconResId: Int,
        val nameResId: Int,
        val isExpanded: Boolean,
        val expandIconRotation: Float,
        val checkupType:String,
        val isCardEnabled: Boolean,
        val isCheckupDone: Boolean,
        val indicatorImageRes: Int?,
        val isStartBtnVisible: Boolean,
        val isRedoBtnVisible: Boolean,
        val tips: List<Int>,
        val currentTip: Int?,
        val leftIconRes: Int?,
        val rightIconRes: Int?
    ) : RecommendedCheckupItemScreen() {

        /**
         * An exam row's id is its title string resource.
         */
        override val id: Int = nameResId

        override val viewType: Int = RecommendedCheckupItemViewType.EXAM.viewType
    }

    data class OthersExams(
        override val id: Int,
        val exams: List<Exam>,
        val isExpanded: Boolean,
        val expandIconRotation: Float,
        val expandedExamsIds: List<String>
    ) : RecommendedCheckupItemScreen() {

        override val viewType: Int = RecommendedCheckupItemViewType.OTHER_EXAMS.viewType
    }

    data class Text(
        override val id: Int,
        val text: String
    ) : RecommendedCheckupItemScreen() {

        override val viewType: Int = RecommendedCheckupItemViewType.TEXT.viewType
    }

    data class VideoLink(
        override val id: Int,
        val text: String,
        val url: String,
        val paddingTop: Int = 0,
        val paddingBot: Int = 0
    ) : RecommendedCheckupItemScreen() {

        override val viewType: Int = RecommendedCheckupItemViewType.VIDEO_LINK.viewType
    }

    abstract val id: Int
    abstract val viewType: Int
}
