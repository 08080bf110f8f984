/*
 * Carries one consent's date and organization id and name, each nullable.
 */
package com.torbevik.data.api.exam.model

import java.util.Date

data class ExamConsent(
    var consentDate: Date? = null,
    var organizationId: Int? = null,
    var organizationName: String? = null
)
