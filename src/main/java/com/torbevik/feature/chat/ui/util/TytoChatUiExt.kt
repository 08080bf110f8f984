package com.torbevik.feature.chat.ui.util

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.torbevik.R

internal fun LayoutInflater.toTytoChatInflater(lifecycle: Lifecycle): LayoutInflater {
    return this.cloneInContext(context.getBeldeTroContextThemeWrapper(lifecycle))
}

/**
 * Themed with TytoBeldeTroTheme and acting as LifecycleOwner, so inflated views can reach the
 * given lifecycle through their context.
 */
internal fun Context.getBeldeTroContextThemeWrapper(lifecycle: Lifecycle): ContextThemeWrapper {
    return object : ContextThemeWrapper(
        this,
        R.style.TytoBeldeTroTheme
    ), LifecycleOwner {
        override val lifecycle: Lifecycle = lifecycle
    }
}
