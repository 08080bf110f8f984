package com.torbevik.ui.ccm.health_profile.cell

import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.ui.widget.celladapter.Cell

abstract class CcmCustomizedPlanCellListener : Cell.Listener<CcmCustomPlanItem> {
    /**
     * Clicks are ignored by default; subclasses only have to supply analytics reporting.
     */
    override fun onCellClicked(item: CcmCustomPlanItem) {}

    /** Number of cards shown in the row; a lone card is stretched to the full width. */
    abstract fun getItemsCount(): Int

    abstract fun onReportAnalytics(
        action: String,
        actionName: IAnalyticsActionNames,
        extraParams: Map<IAnalyticsExtraParamNames, String>? = null
    )
}
