/*
 * Collects string keys for analytics event parameters, covering app launch, visit type, patient
 * entry point, registration organization, medical condition, campaign details and a CCM flag.
 */
package com.torbevik.domain.models

object AnalyticsParams {
    const val APP_LAUNCH = "app_launch"
    const val IS_WELCOME_VISIT = "isWelcomeVisit"
    const val ADD_PATIENT_ENTRY_POINT = "addPatientEntryPoint"
    const val IS_VIDEO_TRAINING = "IsVideoTraining"
    const val REG_FLOW_ORGANIZATION_NAME = "regFlow_organizationName"
    const val REG_FLOW_ORGANIZATION_ID = "regFlow_organizationId"
    const val MEDICAL_CONDITION = "medicalCondition"
    const val CAMPAIGN_NAME = "campaignName"
    const val CAMPAIGN_SOURCE = "campaignSource"
    /**
     * These keys use the standard UTM campaign-tracking parameter names: term, campaign, content,
     * source and medium.
     */
    const val UTM_TERM = "utm_term"
    const val UTM_CAMPAIGN = "utm_campaign"
    const val UTM_CONTENT = "utm_content"
    const val UTM_SOURCE = "utm_source"
    const val UTM_MEDIUM = "utm_medium"
    const val IS_CCM = "is_ccm"
}
