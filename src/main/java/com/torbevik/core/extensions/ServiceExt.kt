/*
 * Unbinds a service and discards any exception, such as when it was not bound.
 */
package com.torbevik.core.extensions

import android.content.Context
import android.content.ServiceConnection

fun Context.safeUnbindService(serviceConnection: ServiceConnection) {
    kotlin.runCatching { unbindService(serviceConnection) }
}
