/*
 * Resolves theme attributes to plain values: a colour as an ARGB integer and a text appearance as
 * a style resource id. Each returns 0 when the theme lacks the attribute.
 */
package com.beldetro.chatuikit

import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat

/**
 * Reads the kit's colours and text styles from the theme of the given context.
 */
object BeldeTroTheme {
    fun getTextColorPrimary(context: Context): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(android.R.attr.textColorPrimary, value, true)) return 0
        // A reference attribute carries a colour resource to look up, while a literal colour
        // arrives directly in data.
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }

    fun getTextAppearanceHeading4Medium(context: Context): Int {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(android.R.attr.textAppearanceMedium, value, true)) value.resourceId else 0
    }
}
