/*
 * Describes an image from a local name or URL, with scaling, branding, animation and size options;
 * every field is nullable.
 */
package com.torbevik.ui.wizard.core.model

data class Image(
    val localImage: String?,
    val imageUrl: String?,
    val scaleType: String?,
    val brandImageColor: Boolean?,
    val partiallyBranded: Boolean?,
    val animate: Boolean?,
    val repeatAnimation: Boolean?,
    val size: Size?,
)
