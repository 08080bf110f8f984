package com.torbevik.ui.router

import android.app.Activity
import android.content.Context

interface ContextProvider {
    /** The activity in front, or null when none is tracked. */
    val activityContext: Activity?

    /** The activity in front, else the application context. */
    val context: Context
}
