/*
 * Routes a wizard URL to the registered WizardAction handlers and falls back to the app-wide
 * IActionDispatcher when none claims it. A second list holds automatic actions, which never see
 * URLs and only receive the forwarded lifecycle and start/stop calls, in insertion order. clear()
 * stops the automatic actions before dropping both lists.
 */
package com.torbevik.ui.wizard.core.action

import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.router.IActionDispatcher

class WizardActionExcecutorImpl(private val actionDispatcher: IActionDispatcher) : WizardActionExecutor {

    private val actions: MutableList<WizardAction> = mutableListOf()
    private val automaticActions: MutableList<WizardAutomaticAction> = mutableListOf()

    override fun execute(url: String): Boolean {

        //go over a copy of the actions. may have exception
        try {
            // Iterating a snapshot lets an action add or remove actions while it runs without a
            // ConcurrentModificationException on the live list.
            val actionsCopy = actions.toList();
            var handlerFound = false;
            // A match does not end the loop, so every action whose template matches the URL runs.
            actionsCopy.forEach {
                val wasHandled = it.execute(url);
                if(wasHandled) {
                    handlerFound = true;
                }
            }

            if(handlerFound) {
                return true;
            }
        }
        catch (exception: Exception) {
            // A throwing action ends the loop; after logging, the URL goes on to the dispatcher
            // check below.
            TytoLogger.e(TytoModule.TytoModuleGeneral, "WizardActionExcecutorImpl::execute() Exception: ${exception}")
        }

        // For example, a URL that matches no action's template is dispatched if the dispatcher
        // supports it; otherwise the method returns false.
        if(actionDispatcher.isUrlSupported(url)) {
            actionDispatcher.dispatchUrl(url)
            return true;
        }
        return false;
    }

    override fun execute(urls: List<String>) {
        // Results are discarded, and each URL is handled independently of the others.
        urls.forEach {
            execute(it)
        }
    }

    override fun addAction(action: WizardAction) {
        actions.add(action)
    }

    override fun addActions(actions: List<WizardAction>) {
        this.actions.addAll(actions)
    }

    override fun removeAction(action: WizardAction) {
        actions.remove(action)
    }

    override fun addAutomaticAction(action: WizardAutomaticAction) {
        automaticActions.add(action)
    }

    override fun addAutomaticActions(actions: List<WizardAutomaticAction>) {
        this.automaticActions.addAll(actions)
    }

    override fun removeAutomaticAction(action: WizardAutomaticAction) {
        automaticActions.remove(action)
    }

    override fun start() {
        automaticActions.forEach { it.start() }
    }

    override fun stop() {
        automaticActions.forEach { it.stop() }
    }

    override fun onResume() {
        automaticActions.forEach { it.onResume() }
    }

    override fun onPause() {
        automaticActions.forEach { it.onPause() }
    }

    override fun onStart() {
        automaticActions.forEach { it.onStart() }
    }

    override fun onStop() {
        automaticActions.forEach { it.onStop() }
    }

    override fun clear() {
        actions.clear()
        // stop() must run before the list is emptied, or automatic actions that are running would
        // never be stopped.
        stop()
        automaticActions.clear()
    }
}
