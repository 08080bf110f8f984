/*
 * Holds display and analytics data for one checkup tip, including branding flags.
 */
package com.torbevik.domain.models

data class CheckupTip(
    val tipId: String,
    val title: String,
    val subtitle: String,
    val image: String,
    val impressionAnalyticsKey: String,
    val partlyBranded: Boolean,
    val branded: Boolean
)
