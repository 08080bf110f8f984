package com.torbevik.ui.widget.celladapter.common

import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.ui.widget.celladapter.Cell

/**
 * Listener of [EmptyStateCell]: the cell click plus the analytics the cell reports.
 */
abstract class EmptyStateListener<T> : Cell.Listener<T> {
    abstract fun reportAnalytics(
        action: String,
        actionName: IAnalyticsActionNames,
        extraParams: Map<IAnalyticsExtraParamNames, String>?
    )
}
