/*
 * Describes onboarding settings and uses Gson to turn a JSON element into a code-to-content map
 * that fits the mutable onboardingResources field, which starts empty.
 */
package com.torbevik.data.api.tasks.model

import com.google.gson.Gson
import com.google.gson.JsonElement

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

/**
 * Returns an empty map for null input or when parsing throws; for duplicate codes, associate keeps
 * the last content.
 */
fun JsonElement?.toOnboardingResources(gson: Gson): Map<String, String> {
    if (this == null) {
        return emptyMap()
    }

    val fallback: Map<String, String> = HashMap()
    return try {
        gson.fromJson(this, OnboardingWelcomeResources::class.java).resources
            .associate { it.code to it.content }
    } catch (e: Exception) {
        fallback
    }
}
