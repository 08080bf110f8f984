/*
 * Builds a VISIT_STATUS_CHANGE message from two string fields in params. build() sets this name as
 * the method, with no URL, before deferring to GeneralRequestBuilder.
 */
package com.torbevik.domain.device.requests

class VisitStatusChangeRequestBuilder : GeneralRequestBuilder() {

    fun setPatientStatus(status: String): VisitStatusChangeRequestBuilder {  params["PATIENT_STATUS"] = status; return this }

    fun setConsentDate(consentDate: String): VisitStatusChangeRequestBuilder {params["CONSENT_DATE"] = consentDate; return this }

    override fun build(): String {
        method = "VISIT_STATUS_CHANGE"
        return super.build()
    }
}
