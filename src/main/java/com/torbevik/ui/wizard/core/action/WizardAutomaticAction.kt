/*
 * Self-running wizard action driven only by lifecycle and start/stop calls, never by URLs.
 */
package com.torbevik.ui.wizard.core.action

import com.torbevik.core.Lifecycle

interface WizardAutomaticAction : Lifecycle {

    fun start()
    fun stop()
}
