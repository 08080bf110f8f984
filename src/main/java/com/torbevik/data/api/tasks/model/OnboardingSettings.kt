package com.torbevik.data.api.tasks.model

/**
 * Flags default to null rather than false, so unset stays distinct from off; onboardingResources
 * is reassignable and starts empty.
 */
data class OnboardingSettings(
    val isActionPlanSupported: Boolean? = null,
    val medicalConditionId: Int? = null,
    val onboardingWelcomeResourceCode: String? = null,
    val onboardingWizardResourceCode: String? = null,
    val supportAsNeededMedicationRequests: Boolean? = null,
    val titleResourceCode: String? = null,
    val allowedUserCreateCheckups: List<String>? = null,
    val showOnboardingWelcomeScreen: Boolean? = null,
    var onboardingResources: Map<String, String> = emptyMap(),
)
