/*
 * Adds readable checks on the flow type. isAddPatientOrEditPatientFlow is true for the add and
 * edit flows and false only for SEND_CONSENT_FLOW.
 */
package com.torbevik.feature.pro_visits_consent.steps

fun TytoProVisitsConsentContactDetailsStepFlowType.isAddPatientFlow() =
    this == TytoProVisitsConsentContactDetailsStepFlowType.ADD_PATIENT_FLOW

fun TytoProVisitsConsentContactDetailsStepFlowType.isEditPatientFlow() =
    this == TytoProVisitsConsentContactDetailsStepFlowType.EDIT_PATIENT_FLOW

fun TytoProVisitsConsentContactDetailsStepFlowType.isAddPatientOrEditPatientFlow() =
    isAddPatientFlow() || isEditPatientFlow()
