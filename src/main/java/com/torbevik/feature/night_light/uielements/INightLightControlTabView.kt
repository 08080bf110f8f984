package com.torbevik.feature.night_light.uielements

import com.torbevik.domain.generated.IAnalyticsActionNames

/**
 * Interactive tab content.
 *
 * Contract:
 *  - [refreshFromData] rebinds UI to the current data.
 *  - [analyticsAction] is the analytics action name associated with the tab.
 */
interface INightLightControlTabView : INightLightTabPage {
    /**
     * Rebinds the view only; implementations keep whatever manager setManager last supplied.
     */
    fun refreshFromData()
    val analyticsAction: IAnalyticsActionNames
}
