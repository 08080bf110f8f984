/*
 * Configures the shared attachments screen for previewing exams before they are sent. It forces
 * the next button to show and turns off back navigation, tutorials, resend, externals and
 * autoplay. It discards the exam once every attachment is removed and supplies a no-attachments
 * error dialog for that discard. The button text and the analytics screen name come from the
 * attach flow type stored in the flow model, so the appointment flow reads differently from the
 * waiting-room and untyped flows. Closing from the review menu reports a click and then discards,
 * and resend simply proceeds.
 */
package com.torbevik.flows.steps.attach_exams

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.offline.AttachmentsStep
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.getTytoString

/**
 * A Step that inherits from [AttachmentsStep] in order to preview the exams that will be attached
 * and send them on.
 *
 * If all attachments are deleted, the Exam will be discarded.
 */
class AttachExamsAttachmentsPreviewStep : AttachmentsStep() {

    override fun forceShowNextButton(): Boolean = true

    override fun showCloseButton(): Boolean = false

    override fun closeExamReviewMenuSelected() {
        analyticsReporter.analyticsClick(
            category = analyticsCategoryName,
            actionName = AnalyticsActionNames.CLOSE,
            screenName = getAnalyticsScreenName()
        )
        // Set before onDiscard so the flag is already true while that call runs.
        ignoreDiscardCall = true
        onDiscard()
    }

    override fun processResendExam() {
        proceedButtonPressed()
    }

    /**
     * APPOINTMENT gets the send-to-clinician label, while WAITINGROOM and an unset type (read back
     * as NONETYPE) get the share label.
     */
    override fun nextButtonText(): String =
        when (model.getAttachFlowType()) {
            AttachFlowType.APPOINTMENT -> getTytoString(R.string.SEND_TO_CLINICIAN)
            else -> getTytoString(R.string.WAITING_ROOM_CHOOSE_EXAM_SHARE_BUTTON)
        }

    override fun showToolbarCloseButton(): Boolean = true

    override fun getToolbarCloseText(): String {
        return getTytoString(R.string.KEY_DONT_SEND)
    }

    override fun shouldDiscardExamAfterRemoveAllAttachments(flModel: FlowModel): Boolean = true

    override fun enableTutorials(): Boolean {
        return false
    }

    override fun shouldEnableBackButton(): Boolean {
        return false
    }

    override fun getSubscriptionKey(): String {
        return "AttachExamsAttachmentsPreviewStep"
    }

    override fun buildDiscardEmptyExamDialog(): DialogUrlBuilder {
        return DialogUrlBuilder("tyto://general/error") {
            title(R.string.NO_ATTACHMENTS_POPUP_TITLE)
            message(R.string.NO_ATTACHMENTS_POPUP_DESC)
            parameter("positive_button_text", R.string.NO_ATTACHMENTS_POPUP_BUTTON)
        }
    }

    override fun enableResendExam(): Boolean = false

    override fun tryAutoplayVideo() {
        //don't autoplay
    }

    override fun areExternalsEnabled(): Boolean = false

    /**
     * Does nothing, so dispatching from this step discards nothing here.
     */
    override fun discardExamIfEmptyOnDispatch(){
        //don't discard here
    }

    override fun reportAnalyticsForProceedButton() {
        analyticsReporter.analyticsClick(
            category = analyticsCategoryName,
            actionName = AnalyticsActionNames.FINISH_EXAM_BTN,
            screenName = getAnalyticsScreenName()
        )
    }

    private val analyticsCategoryName: AnalyticsCategoryNames
        get() = AnalyticsCategoryNames.ADD_RECENT_EXAMS

    /**
     * Both the close and the proceed click reports use this value, so each is tagged with the
     * flow's screen.
     */
    override fun getAnalyticsScreenName(): AnalyticsScreenNames {
        return when (model.getAttachFlowType()) {
            AttachFlowType.APPOINTMENT -> AnalyticsScreenNames.APPOINTMENT_SCREEN
            else -> {
                AnalyticsScreenNames.WAITING_ROOM_ADD_EXAM_SCREEN
            }
        }
    }
}
