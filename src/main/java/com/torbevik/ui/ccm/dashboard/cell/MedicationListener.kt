/*
 * Callbacks a reminder cell needs from its host: formatting the server due time, handling done,
 * undone and edit taps for a task, and reporting analytics with optional extra parameters.
 */
package com.torbevik.ui.ccm.dashboard.cell

import com.torbevik.data.api.tasks.model.TaskResponse
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.ui.widget.celladapter.Cell

interface MedicationListener<T> : Cell.Listener<T> {
    fun formatServerTime(time: String?):String?
    fun onDoneClicked(task: TaskResponse)
    fun onUndoneClicked(task: TaskResponse)
    fun onEditReminderClicked(task: TaskResponse)
    fun onReportAnalytics(action: String, key: IAnalyticsActionNames, extraParams: Map<IAnalyticsExtraParamNames, String>? = null)
}
