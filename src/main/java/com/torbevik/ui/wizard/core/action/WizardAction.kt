package com.torbevik.ui.wizard.core.action

import com.torbevik.ui.router.UrlMatcher

abstract class WizardAction {

    fun execute(url: String): Boolean {
        val keys = mutableMapOf<String, String>()
        val result = UrlMatcher.extractKeys(url, template, keys)
        // A URL that does not match template returns false, and executeInternal never runs.
        if (!result)
            return false
        return executeInternal(keys)
    }

    protected abstract val template: String

    protected abstract fun executeInternal(params: Map<String, String>): Boolean

}
