/*
 * Reflection step for smart checkups: a lost connection ends the device exam and discards, with no
 * recommendation screen and no back action.
 */
package com.torbevik.domain.offline

import com.torbevik.domain.exam.getExamObject
import com.torbevik.ui.helper.hideProgress

class SmartCheckupOfflineExamReflectionStep :
    OfflineExamReflectionStep() {

    /**
     * Closes the preview first, then ends the exam; nothing happens without an exam.
     */
    override fun connectionLostAlertPressed() {
        closeAttachmentPreview()
        val exam = model.getExamObject() ?: return
        stopExamInDeviceAndDiscard(exam.serverId)
    }

    fun stopExamInDeviceAndDiscard(examId: Int) {
        dispatcher.hideProgress()
        deviceManager.endExam(examId, true)
        onDiscard()
    }

    override fun shouldShowRecommendationScreen(): Boolean {
        return false
    }

    override fun uaBackClicked(success: () -> Unit) {
        // Do nothing
    }

    override fun shouldEnableBackButton(): Boolean = false
}
