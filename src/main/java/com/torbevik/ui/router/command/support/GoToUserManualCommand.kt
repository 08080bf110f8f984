package com.torbevik.ui.router.command.support

import android.content.Intent
import com.torbevik.ui.router.ContextProvider
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.router.command.core.GoToCommand
import com.torbevik.ui.router.command.core.GoToCommandFacade

class GoToUserManualCommand(
    private val contextProvider: ContextProvider,
    private val dispatcher: IActionDispatcher,
    private val goToCommandFacade: GoToCommandFacade
) : GoToCommand(goToCommandFacade) {
    public override fun onGoToAction(params: Map<String, String>) {
        super.onGoToAction(params)
        val shopUrl = Intent(Intent.ACTION_VIEW)
            .apply { data = goToCommandFacade.getUserManualUri() }
        // The main screen is dispatched before the user-manual view intent is started, so the
        // manual viewer is launched last.
        dispatcher.dispatchUrl("tyto://main_new_task")
        contextProvider.context.startActivity(shopUrl)
    }
}
