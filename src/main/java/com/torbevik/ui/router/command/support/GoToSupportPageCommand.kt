package com.torbevik.ui.router.command.support

import com.torbevik.ui.base.ActivityUrlBuilder
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.router.command.core.GoToCommand
import com.torbevik.ui.router.command.core.GoToCommandFacade

class GoToSupportPageCommand(
    private val dispatcher: IActionDispatcher,
    goToCommandFacade: GoToCommandFacade
) : GoToCommand(goToCommandFacade) {
    public override fun onGoToAction(params: Map<String, String>) {
        super.onGoToAction(params)
        val supportUrl = ActivityUrlBuilder("tyto://about")
            .parameter("finish_url", "tyto://main_new_task")
            .prepare()
        dispatcher.dispatchUrl(supportUrl)
    }
}
