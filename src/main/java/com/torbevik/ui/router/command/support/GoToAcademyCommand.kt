/*
 * Opens the academy: it first runs the base class's go-to handling, then starts the academy flow
 * with syncing to the academy turned on.
 */
package com.torbevik.ui.router.command.support

import com.torbevik.ui.academy_new.AcademyNewFlowManager
import com.torbevik.ui.router.command.core.GoToCommand
import com.torbevik.ui.router.command.core.GoToCommandFacade

class GoToAcademyCommand(private val academyNewFlowManager: AcademyNewFlowManager,
                         goToCommandFacade: GoToCommandFacade) : GoToCommand(goToCommandFacade) {

    override fun onGoToAction(params: Map<String, String>) {
        super.onGoToAction(params)
        academyNewFlowManager.startAcademyFlow(syncToAcademy = true)
    }

}
