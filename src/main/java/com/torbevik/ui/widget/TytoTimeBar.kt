package com.torbevik.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.media3.ui.DefaultTimeBar

/**
 * The seek bar of the app's video controller; it takes the branding colours like the player's own
 * time bar.
 */
class TytoTimeBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : DefaultTimeBar(context, attrs)
