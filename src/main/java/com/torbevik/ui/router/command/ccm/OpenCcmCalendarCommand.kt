package com.torbevik.ui.router.command.ccm

import com.torbevik.domain.data_store.DataStore
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.feature.addAndReport
import com.torbevik.flows.feature.ccm.diary.CcmCalendarStep
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.router.IActionDispatcher

/**
 * Launches the CCM calendar flow for the patient identified by the `patientId` action parameter.
 *
 * When the flow ends, the user is returned to the dashboard tab.
 *
 * @param selectedTab Optional tab id forwarded to the calendar url via `SELECTED_TAB`.
 */
fun openCalendar(
    params: Map<String, String>,
    dataStore: DataStore,
    dispatcher: IActionDispatcher,
    selectedTab: String? = null,
) {
    // A missing or non-numeric patientId, such as "12a", stops here before any flow starts.
    val patientId = params["patientId"]?.toIntOrNull() ?: return
    val rawUrl = dataStore.dashboardSettings?.calendarUrl
    // If the dashboard settings give no calendar url, there is no calendar to open.
    if (rawUrl.isNullOrEmpty()) return
    val calendarUrl = if (selectedTab != null) {
        // If prepare() yields null, the plain url is used without the tab rather than aborting.
        RouteUrlBuilder(rawUrl).parameter("SELECTED_TAB", selectedTab).prepare() ?: rawUrl
    } else {
        rawUrl
    }

    val model = FlowModelImpl()
    // patient_id goes through addAndReport, while the calendar link is only added.
    model.addAndReport("patient_id", patientId)
    model.add("CcmFlowModelConsts_CALENDAR_LINK", calendarUrl)

    flowBuilder {
        step { CcmCalendarStep() }
    }.runFlow(model) { _, _ ->
        dispatcher.dispatchUrl("tyto://main?active_feeds_tab=dashboardTab")
    }
}
