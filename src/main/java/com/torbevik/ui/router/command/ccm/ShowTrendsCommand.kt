/*
 * Handles the trends route by handing its params, data store and dispatcher to openCalendar with
 * "TRENDS" as the extra argument.
 */
package com.torbevik.ui.router.command.ccm

import com.torbevik.domain.data_store.DataStore
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.router.command.core.Command

class ShowTrendsCommand(
    private val dataStore: DataStore,
    private val dispatcher: IActionDispatcher
) : Command {

    override fun canExecute(params: Map<String, String>): Boolean {
        return super.canExecute(params)
    }

    override fun execute(params: Map<String, String>) {
        openCalendar(params, dataStore, dispatcher, "TRENDS")
    }
}
