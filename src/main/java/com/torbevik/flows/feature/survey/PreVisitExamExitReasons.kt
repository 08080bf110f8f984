/*
 * Gives each pre-visit exam exit reason its string, which toString returns.
 */
package com.torbevik.flows.feature.survey

/**
 * Exit reasons for the pre-visit exam flow.
 */
enum class PreVisitExamExitReasons(val reasonString: String) {
    OfflineExamBackFromUA("app-back"),
    OfflineExamBackFromTD("device-back"),
    OfflineExamDiscardFromDisconnectedAlertUA("discard-from-disconnection-alert"),
    /**
     * Shares "app-back" with OfflineExamBackFromUA, so the string alone cannot tell them apart.
     */
    AttachmentListBackFromUA("app-back"),
    AttachmentListNoAttachments("no-attachments"),
    DecisionScreenSaveAction("save");

    override fun toString(): String = reasonString
}
