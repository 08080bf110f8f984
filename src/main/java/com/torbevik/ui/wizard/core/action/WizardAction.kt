package com.torbevik.ui.wizard.core.action

import com.torbevik.ui.router.UrlMatcher

abstract class WizardAction {

    fun execute(url: String): Boolean {
        val keys = mutableMapOf<String, String>()
        val result = UrlMatcher.extractKeys(url, getTemplate(), keys)
        // A URL that does not match getTemplate() returns false, and executeInternal never runs.
        if (!result)
            return false
        return executeInternal(keys)
    }

    protected abstract fun getTemplate(): String

    protected abstract fun executeInternal(params: Map<String, String>): Boolean

}
