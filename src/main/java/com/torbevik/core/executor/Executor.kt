/*
 * Declares posting of actions to the main thread, either at once or after a delay in milliseconds.
 */
package com.torbevik.core.executor

interface Executor {
    fun postOnMain(action: () -> Unit)
    fun postOnMainDelayed(action: () -> Unit, delayMillis: Long)
}
