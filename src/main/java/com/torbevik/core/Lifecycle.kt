/*
 * Declares callbacks for start, resume, pause and stop lifecycle events.
 */
package com.torbevik.core

interface Lifecycle {
    fun onResume()

    fun onPause()

    fun onStop()

    fun onStart()
}
