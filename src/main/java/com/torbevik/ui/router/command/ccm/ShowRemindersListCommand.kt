/*
 * Fills a flow model from optional params and runs a one-step reminders list flow. On completion
 * it dispatches the finish URL. Each param is added to the model only when present, so an absent
 * param leaves its key out of the model entirely.
 */
package com.torbevik.ui.router.command.ccm

import com.torbevik.core.extensions.decodeOrNull
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.feature.ccm.reminders.list.CcmRemindersListStep
import com.torbevik.ui.ccm.dashboard.cell.ReminderType
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.router.command.core.Command
import java.net.URLDecoder

class ShowRemindersListCommand(
    private val dispatcher: IActionDispatcher
) : Command {

    override fun canExecute(params: Map<String, String>): Boolean {
        return super.canExecute(params)
    }

    override fun execute(params: Map<String, String>) {
        val flowModel = FlowModelImpl()

        // toBoolean is true only for "true", ignoring case, so any other value stores false.
        params["DISABLE_AS_NEEDED_MEDICATION"]?.let {
            flowModel.add("CcmFlowModelConsts_DISABLE_AS_NEEDED_MEDICATION", it.toBoolean())
        }
        // The value is URL-decoded before it is split into reminder types.
        params["reminderTypes"] /* Pass this param only if filtration should be applied */?.takeIf { it.isNotEmpty() }
            ?.let {
                flowModel.add(
                    "CcmFlowModelConsts_LIST_REMINDER_TYPES",
                    getRemindersFilter(URLDecoder.decode(it, "UTF-8"))
                )
            }
        // A missing or non-numeric patientId is left out of the model.
        val patientId = params["patientId"]?.toIntOrNull()
        patientId?.let {
            flowModel.add("patient_id", it)
        }
        // Without a finish_url, or if decoding gives null, the flow returns to the dashboard tab.
        val finishUrl =
            params["finish_url"]?.decodeOrNull() ?: "tyto://main?active_feeds_tab=dashboardTab"
        flowBuilder {
            step {
                CcmRemindersListStep()
            }
        }.runFlow(flowModel) { _, _ ->
            dispatcher.dispatchUrl(finishUrl)
        }
    }

    /**
     * The string is split on commas and only exact enum name matches are kept. Unknown names,
     * different case and padded entries such as " X" are dropped, so an input of only unknown
     * names gives an empty list.
     */
    private fun getRemindersFilter(filterRaw: String): List<ReminderType> {
        return filterRaw.split(",")
            .mapNotNull { type ->
                ReminderType.entries.find { it.name == type }
            }
    }
}
