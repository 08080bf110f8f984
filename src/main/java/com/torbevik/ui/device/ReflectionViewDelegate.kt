/*
 * Supplies a reflection view with the patient and with attachment upload states, looked up by exam
 * id and checkup type or by record id. The insights tip is off by default, and its data defaults
 * to a new offline exam tip object, so implementers override these two methods only to change that
 * behaviour.
 */
package com.torbevik.ui.device

import com.torbevik.domain.insights.InsightsProOfflineExamTipScreenData
import com.torbevik.domain.insights.InsightsScreenData
import com.torbevik.domain.models.AttachmentUploadStateEntry
import com.torbevik.domain.models.Patient

interface ReflectionViewDelegate {
    fun patient(): Patient?
    fun shouldShowInsightsTip(): Boolean = false
    fun getInsightsTipData(): InsightsScreenData = InsightsProOfflineExamTipScreenData()
    fun getAttachmentByExamIdAndCheckupType(examId: String, checkupType: String): List<AttachmentUploadStateEntry>
    fun getAttachmentStatusByRecordId(id: String): AttachmentUploadStateEntry?
}
