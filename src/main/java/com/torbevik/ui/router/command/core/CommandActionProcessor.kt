/*
 * Routes an action URL to the command registered under its matching template, passing the
 * placeholder values extracted from the URL.
 */
package com.torbevik.ui.router.command.core

import android.content.Context
import com.torbevik.ui.router.IActionProcessor
import com.torbevik.ui.router.UrlMatcher
import dagger.Lazy

/**
 * @suppress
 */
internal class CommandActionProcessor(
    private val commands: Lazy<Map<String, Command>>
) : IActionProcessor {

    override fun processUrl(actionUrl: String, contextToRun: Context?): Boolean {
        val templateUrl = UrlMatcher.findTemplateUrl(actionUrl, commands.get()) ?: ""
        val params = mutableMapOf<String, String>()
        UrlMatcher.extractKeys(actionUrl, templateUrl, params)
        val targetCommand = commands.get()[templateUrl]
        // Returns true only when a command is found and its canExecute accepts the params;
        // otherwise nothing runs.
        if (targetCommand?.canExecute(params) == true) {
            targetCommand.execute(params)
            return true
        }
        return false
    }

    override fun canProcess(actionUrl: String): Boolean {
        // Checks only for a template match, so processUrl may still return false when canExecute
        // rejects the params.
        return UrlMatcher.findTemplateUrl(actionUrl, commands.get()) != null
    }
}
