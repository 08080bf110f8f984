package com.torbevik.utils

import android.app.PendingIntent
import android.os.Build
import android.os.Build.VERSION.SDK_INT

// Prefer this approach when needs to create PendingIntent
internal fun pendingIntentGetDefaultFlag() =
    if (SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
