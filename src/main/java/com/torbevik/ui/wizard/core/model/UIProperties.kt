/*
 * Groups the optional styling and accessibility settings of one UI element into an immutable
 * value; every field is nullable, so any subset may be given.
 */
package com.torbevik.ui.wizard.core.model

data class UIProperties(
    val margins: Margins?,
    val size: Size?,
    val fontSize: Dimension?,
    val isBold: Boolean?,
    val textColor: String?,
    val textColorBranded: Boolean?,
    val bgColor: String?,
    val bgColorBranded: Boolean?,
    val hasRoundedCorners: Boolean?,
    val textAlignment: String?,
    val fontStyle: String?,
    val hasShadow: Boolean?,
    val accessibilityData: AccessibilityData?
)
