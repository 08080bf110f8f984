/*
 * Describes one installed browser entry, including whether it opens links through custom tabs.
 */
package com.torbevik.utils.browser

import android.graphics.drawable.Drawable

data class BrowserDescriptor(
    val packageName: String,
    val version: String,
    val label: String,
    val icon: Drawable?,
    val useCustomTab: Boolean
)
