/*
 * Wraps welcome resources in one list; the list may be empty.
 */
package com.torbevik.data.api.tasks.model

data class OnboardingWelcomeResources(
    val resources: List<OnboardingWelcomeResource>
)
