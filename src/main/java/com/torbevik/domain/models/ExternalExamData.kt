/*
 * Carries one external checkup's results and units, comment and attachments; attachmentData and
 * ocrResults are optional and default to null.
 */
package com.torbevik.domain.models

data class ExternalExamData(
    var checkupType: String,
    var comment: String,
    var resultUnit: String,
    var result1Unit: String,
    var result: String,
    var result1: String,
    var attachments: List<FileAttachment>,
    var isManual: Boolean,
    var attachmentData: Measurements? = null,
    var ocrResults: String? = null,
)
