/*
 * Configures the attachments screen for previewing the exams chosen to share. It turns off
 * externals, tutorials, resend, video autoplay and the back button, and turns on the toolbar close
 * button and an always-shown next button with its own text. Removing every attachment discards the
 * exam, with the dialog for an empty exam built here.
 */
package com.torbevik.flows.steps.choose_exams

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.offline.AttachmentsStep
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.getTytoString

class ChooseShareExamsAttachmentsPreviewStep : AttachmentsStep() {
    override fun tryAutoplayVideo() = Unit

    override fun areExternalsEnabled(): Boolean = false
    override fun enableTutorials(): Boolean = false
    override fun enableResendExam(): Boolean = false

    /**
     * Returning true lets the base step discard the exam once its last attachment is removed.
     */
    override fun shouldDiscardExamAfterRemoveAllAttachments(flModel: FlowModel): Boolean = true

    override fun shouldEnableBackButton(): Boolean = false
    override fun showCloseButton(): Boolean = false
    override fun showToolbarCloseButton(): Boolean = true

    override fun getSubscriptionKey(): String = "ChooseShareExamsAttachmentsPreviewStep"

    override fun nextButtonText(): String = getTytoString(R.string.CHOOSE_EXAMS_TO_SHARE_EXAM_BUTTON)
    override fun forceShowNextButton(): Boolean = true

    override fun buildDiscardEmptyExamDialog(): DialogUrlBuilder =
        DialogUrlBuilder("tyto://general/error") {
            title(R.string.NO_ATTACHMENTS_POPUP_TITLE)
            message(R.string.NO_ATTACHMENTS_POPUP_DESC)
            // The button text is passed as the string resource id
            parameter("positive_button_text", R.string.OK.toString())
        }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames = AnalyticsScreenNames.ATTACHMENTS_LIST_ADD_RECENT_EXAMS_SCREEN

    override fun closeExamReviewMenuSelected() {
        // The flag is set before onDiscard so that onDiscard already sees it for this close.
        ignoreDiscardCall = true
        onDiscard()
    }

    override fun proceedButtonPressed() {
        onNext()
    }

    /**
     * Resend takes the same onNext path as the proceed button, so it moves the flow forward.
     */
    override fun processResendExam() {
        proceedButtonPressed()
    }
}
