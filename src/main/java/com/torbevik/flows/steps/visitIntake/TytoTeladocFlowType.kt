/*
 * Names three Teladoc flow types; value repeats the constant name, and valueForAnalytics gives its
 * camelCase form, such as resumeVisit.
 */
package com.torbevik.flows.steps.visitIntake

enum class TytoTeladocFlowType(val value: String) {
    VISIT_INTAKE("VISIT_INTAKE"),
    RESUME_VISIT("RESUME_VISIT"),
    VISIT_SUMMARY("VISIT_SUMMARY");

    val valueForAnalytics: String
        get() = when (this) {
            VISIT_INTAKE -> "visitIntake"
            RESUME_VISIT -> "resumeVisit"
            VISIT_SUMMARY -> "visitSummary"
        }
}
