/*
 * Records the given patient as the last active CCM patient, then always opens the main screen on
 * the dashboard tab.
 */
package com.torbevik.ui.router.command.ccm

import com.torbevik.domain.data_store.DataStore
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.router.command.core.Command

class ShowPatientDashboardCommand(
    private val dataStore: DataStore,
    private val dispatcher: IActionDispatcher
) : Command {

    override fun canExecute(params: Map<String, String>): Boolean {
        return super.canExecute(params)
    }

    override fun execute(params: Map<String, String>) {
        val patientId = params["patientId"]?.toIntOrNull()
        // A missing or non-numeric patientId leaves the stored id unchanged, but navigation still
        // happens.
        patientId?.let {
            dataStore.lastActiveCcmPatientId = patientId
        }
        dispatcher.dispatchUrl("tyto://main?active_feeds_tab=dashboardTab")
    }
}
