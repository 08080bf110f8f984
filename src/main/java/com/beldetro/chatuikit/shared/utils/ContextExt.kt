package com.beldetro.chatuikit.shared.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** The activity this context belongs to, looking through context wrappers. */
internal fun Context.findActivity(): Activity? {
    var current: Context? = this
    while (current != null) {
        if (current is Activity) return current
        current = (current as? ContextWrapper)?.baseContext
    }
    return null
}
