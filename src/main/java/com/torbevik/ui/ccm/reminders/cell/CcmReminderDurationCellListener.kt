/*
 * Callbacks the duration cell needs from its host: analytics reporting, the date pattern for the
 * end date label, and notice when the end type changes.
 */
package com.torbevik.ui.ccm.reminders.cell

import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.flows.feature.ccm.reminders.CcmReminderDuration
import com.torbevik.flows.feature.ccm.reminders.DurationEndType
import com.torbevik.ui.widget.celladapter.Cell

interface CcmReminderDurationCellListener<T> : Cell.Listener<T> {
    fun onReportAnalytics(
        action: String,
        key: IAnalyticsActionNames,
        extraParams: Map<IAnalyticsExtraParamNames, String>? = null,
    )

    fun getDateFormat(): String

    /**
     * Receives the model as it is bound; the cell itself does not change it.
     */
    fun onDurationEndTypeChanged(
        endType: DurationEndType,
        model: CcmReminderDuration,
    )
}
