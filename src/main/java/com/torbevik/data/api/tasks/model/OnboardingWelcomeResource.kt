/*
 * Holds one welcome resource as a code paired with its text content.
 */
package com.torbevik.data.api.tasks.model

data class OnboardingWelcomeResource(
    val code: String,
    val content: String
)
