/*
 * Implements the go-to facade by delegating to the settings manager, state holder, Base64 wrapper,
 * URI parser and dialog registry. showAlertDialog builds a yes/no alert URL and hands it to the
 * dialog registry together with the listener.
 */
package com.torbevik.ui.router.command.core

import android.net.Uri
import android.util.Base64
import com.torbevik.R
import com.torbevik.core.base64.Base64Wrapper
import com.torbevik.core.uri.UriParser
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler

/**
 * @suppress
 */
internal class GoToCommandFacadeImpl(
    private val base64Wrapper: Base64Wrapper,
    private val settingsManager: SettingsManager,
    private val dialogStepRegistry: DialogStepRegistry,
    private val dispatchUtilHandler: DispatchUtilHandler,
    private val stateHolder: StateHolder,
    private val uriParser: UriParser
) : GoToCommandFacade {

    override fun showAlertDialog(title: String, message: String, listener: (DialogStepAction) -> Unit) {
        // Hides any alert already open under this URL before building the new one.
        dispatchUtilHandler.hideDialog("tyto://showAlert")
        val dialogUrl = DialogUrlBuilder("tyto://showAlert") {
            fullTextTitle(title)
            fullTextMessage(message)
            positiveButton(R.string.KEY_YES)
            negativeButton(R.string.KEY_NO)
            priority("3")
        }.prepare()
        dialogStepRegistry.show(dialogUrl, listener)
    }

    override fun isUserLoggedIn(): Boolean {
        return settingsManager.isUserLoggedIn()
    }

    override fun decodeToString(str: String): String {
        // Decodes the URL-safe alphabet, which uses '-' and '_' in place of '+' and '/', and
        // accepts input without trailing '=' padding.
        return base64Wrapper.decodeToString(str, Base64.URL_SAFE or Base64.NO_PADDING)
    }

    override fun isUserInImportantFlow(): Boolean {
        return stateHolder.isUserInImportantFlow()
    }

    override fun getVideoUrlByName(name: String): String {
        return settingsManager.getVideoTutorialUrl(name)
    }

    override fun clearAppNavigationExternalLink() {
        // Saving an empty string is how the stored external link is cleared.
        settingsManager.saveAppNavigationExternalLink("")
    }

    override fun isExternalUrlRefersToCurrentUser(params: Map<String, String>): Boolean {
        val userId = params["userId"] ?: ""
        // A missing userId becomes an empty string, which never equals an Int's text; with a
        // stored id of 42, only "42" matches.
        return settingsManager.getUserIdInt().toString() == userId.toString()
    }

    override fun resetStateHolder() {
        stateHolder.reset()
    }

    override fun getUserManualUri(): Uri {
        // A null manual URL is parsed as an empty string rather than failing here.
        return uriParser.parse(settingsManager.getUserManualUrl().orEmpty())
    }

    override fun canAddPatient(): Boolean {
        return settingsManager.canAddPatient()
    }
}
