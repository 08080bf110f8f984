/*
 * Copies each field of an ExternalExamData onto an existing Attachment in place, replacing
 * whatever values the attachment held before.
 */
package com.torbevik.domain.exam

import com.torbevik.domain.models.Attachment
import com.torbevik.domain.models.ExternalExamData

fun Attachment.setExternalExamData(data: ExternalExamData) {
    comment = data.comment
    result = data.result
    result1 = data.result1
    checkupType = data.checkupType
    resultUnit = data.resultUnit
    result1Unit = data.result1Unit
    attachmentData = data.attachmentData
    isManual = data.isManual
    ocrResults = data.ocrResults
}
