/*
 * Serves as the base for deep-link commands that ask the user before acting. canExecute requires a
 * logged-in user whose id matches the URL's userId. execute shows a yes/no dialog with the decoded
 * title and message. A confirmed choice reaches onGoToAction, after a second confirmation when the
 * user is in an important flow.
 */
package com.torbevik.ui.router.command.core

import com.torbevik.R
import com.torbevik.flows.steps.isPositive
import com.torbevik.ui.helper.getTytoString

/**
 * @suppress
 */
abstract class GoToCommand(
    private val goToCommandFacade: GoToCommandFacade
) : Command {

    override fun execute(params: Map<String, String>) {
        val title = goToCommandFacade.decodeToString(params["title"] ?: "")
        val message = goToCommandFacade.decodeToString(params["message"] ?: "")

        goToCommandFacade.showAlertDialog(title, message) { dialogAction ->
            goToCommandFacade.clearAppNavigationExternalLink()
            if (dialogAction.isPositive()) {
                if (goToCommandFacade.isUserInImportantFlow()) {
                    showWarningDialog(params)
                } else {
                    onGoToAction(params)
                }
            }
        }
    }

    override fun canExecute(params: Map<String, String>): Boolean {
        return goToCommandFacade.isUserLoggedIn() && goToCommandFacade.isExternalUrlRefersToCurrentUser(params)
    }

    private fun showWarningDialog(params: Map<String, String>) {
        goToCommandFacade.showAlertDialog(
            getTytoString(R.string.SUPPORT_DEEPLINK_R_U_SURE_POP_TITLE),
            getTytoString(R.string.SUPPORT_DEEPLINK_R_U_SURE_POP_BODY)
        ) {
            if (it.isPositive()) {
                onGoToAction(params)
            }
        }
    }

    /**
     * Subclasses override this; an override that skips super leaves the state holder unreset.
     */
    open fun onGoToAction(params: Map<String, String>) {
        goToCommandFacade.resetStateHolder()
    }
}
