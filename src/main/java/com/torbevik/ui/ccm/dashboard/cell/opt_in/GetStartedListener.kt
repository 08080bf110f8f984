/*
 * Extends the cell listener so opt-in cells can report analytics events with an action string, an
 * event key and optional extra parameters.
 */
package com.torbevik.ui.ccm.dashboard.cell.opt_in

import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.ui.widget.celladapter.Cell

interface GetStartedListener<T> : Cell.Listener<T> {
    fun onReportAnalytics(action: String, key: IAnalyticsActionNames, extraParams: Map<IAnalyticsExtraParamNames, String>? = null )
}
