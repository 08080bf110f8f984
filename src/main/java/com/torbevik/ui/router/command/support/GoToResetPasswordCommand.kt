/*
 * Sends the user to a password screen chosen by login state. A logged-in user gets change
 * password, and anyone else gets forgot password.
 */
package com.torbevik.ui.router.command.support

import com.torbevik.ui.base.ActivityUrlBuilder
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.router.command.core.GoToCommand
import com.torbevik.ui.router.command.core.GoToCommandFacade

class GoToResetPasswordCommand(private val dispatcher: IActionDispatcher,
                               private val goToCommandFacade: GoToCommandFacade) : GoToCommand(goToCommandFacade) {


    override fun onGoToAction(params: Map<String, String>) {
        super.onGoToAction(params)
        // Both branches yield an unprepared builder, and prepare is called once at dispatch.
        // Logged in: change_password with finish_url main_new_task. Logged out: forgot_password
        // with finish_url login.
        val url = if (goToCommandFacade.isUserLoggedIn()) {
            val finishUrl = "tyto://main_new_task"
            ActivityUrlBuilder("tyto://change_password")
                .apply {
                    parameter("finish_url", finishUrl)
                }
        } else {
            val finishUrl = "tyto://login"
            ActivityUrlBuilder("tyto://forgot_password")
                .apply {
                    parameter("finish_url", finishUrl)
                }
        }

        dispatcher.dispatchUrl(url.prepare())
    }

    override fun canExecute(params: Map<String, String>): Boolean {
        // A logged-out user may always use this route. A logged-in one may use it only when the
        // facade says the external URL refers to the current user. The base canExecute is never
        // consulted here.
        return if (!goToCommandFacade.isUserLoggedIn()) {
            true
        } else {
            goToCommandFacade.isExternalUrlRefersToCurrentUser(params)
        }
    }

}
