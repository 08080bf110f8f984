/*
 * Describes an announcement by its text, animation name and action label.
 */
package com.torbevik.ui.onboarding.experience.model

data class Announcement(
    val text: String,
    val lottieName: String,
    val actionText: String
)
