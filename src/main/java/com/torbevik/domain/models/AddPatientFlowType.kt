/*
 * Lists the screens from which the add-patient flow can start, each mapped to the fixed string
 * used to tag that flow in analytics.
 */
package com.torbevik.domain.models

enum class AddPatientFlowType {
    MAIN, SETTINGS, FAMILY_MEMBERS, CCM, DASHBOARD, SCHEDULED_VISIT;

    /**
     * The exhaustive when means any new constant fails to compile until it is given a string here.
     */
    val analytics: String
        get() = when(this) {
            MAIN -> "patient_list"
            SETTINGS -> "patient_list_settings_menu"
            FAMILY_MEMBERS -> "patient_list_family_members"
            CCM -> "Optin_flow_ccm_select_patient"
            DASHBOARD -> "ccm_dashboard"
            SCHEDULED_VISIT -> "scheduled_visit_patient_not_found"
        }
}
