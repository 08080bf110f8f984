package com.torbevik.domain.deeplink

import com.torbevik.domain.settings.SettingsManager

interface ExternalDeeplinkFlowHandler {
    /**
     * Analyze given [deeplinkParams] and check if flow identifier is present. If so, perform specific logic
     * e.g. basing on the flow type, determine final app navigation end link.
     */
    fun handle(deeplinkParams: Map<String, String>)

    /**
     * Default [ExternalDeeplinkFlowHandler] implementation.
     */
    class Default(
        private val settingsManager: SettingsManager,
    ) : ExternalDeeplinkFlowHandler {

        override fun handle(deeplinkParams: Map<String, String>) {
            // A missing or non-numeric flow identifier becomes null, which matches no branch, so
            // nothing is saved.
            val flowIdentifier: Int? = deeplinkParams[EXTERNAL_DEEPLINK_FLOW_IDENTIFIER_KEY]?.toIntOrNull()
            when (flowIdentifier) {
                SCHEDULED_VISIT_FLOW -> {
                    val patientFirstName = deeplinkParams[PATIENT_FIRST_NAME_KEY].orEmpty()
                    val patientLastName = deeplinkParams[PATIENT_LAST_NAME_KEY].orEmpty()

                    // Both patient names must be not empty, otherwise logic won't take place
                    if (patientFirstName.isNotEmpty() && patientLastName.isNotEmpty()) {
                        val navigationLink = "tyto://deeplink_scheduled_visit/{PATIENT_FIRST_NAME}/{PATIENT_LAST_NAME}"
                            .replace("{PATIENT_FIRST_NAME}", patientFirstName)
                            .replace("{PATIENT_LAST_NAME}", patientLastName)

                        // This is the only place a link is saved. An unknown flow or a missing
                        // name leaves the stored link untouched.
                        settingsManager.saveAppNavigationExternalLink(navigationLink)
                    }
                }
            }
        }

        companion object {
            private const val SCHEDULED_VISIT_FLOW = 1
            private const val EXTERNAL_DEEPLINK_FLOW_IDENTIFIER_KEY = "sv"
            private const val PATIENT_FIRST_NAME_KEY = "fn"
            private const val PATIENT_LAST_NAME_KEY = "ln"
        }
    }
}
