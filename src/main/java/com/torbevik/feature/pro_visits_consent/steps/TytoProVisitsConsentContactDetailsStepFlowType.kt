/*
 * Lists the patient flows the contact details step can serve, each with a fixed string value.
 */
package com.torbevik.feature.pro_visits_consent.steps

enum class TytoProVisitsConsentContactDetailsStepFlowType(val value: String) {

    ADD_PATIENT_FLOW("add_patient_flow"),

    EDIT_PATIENT_FLOW("edit_patient_flow"),

    SEND_CONSENT_FLOW("send_consent_flow")
}
