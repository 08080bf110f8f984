/*
 * Produces the offline exam tip for pro users. A single configuration gets its type's own tip, and
 * any other count gets a generic tip. Every variant uses the same asset name; only the title and
 * subtitle change.
 */
package com.torbevik.domain.insights

import com.torbevik.R
import com.torbevik.ui.helper.getTytoString

class InsightsProOfflineExamTipScreenDataManager : BaseInsightsScreenDataManager() {

    override fun getScreenDataForConfiguration(insightConfigurations: List<InsightTypeConfiguration>, isProUnguided: Boolean): InsightsScreenData {
        // Stored on the inherited field, although none of this class's getters read it.
        this.isProUnguided = isProUnguided

        // Dispatch depends only on size, so an empty list also reaches the generic tip below.
        if (insightConfigurations.size == 1 ) {
            return when (insightConfigurations.first()) {
                InsightTypeConfiguration.WHEEZES -> getScreenDataForWheeze()
                InsightTypeConfiguration.CRACKLES -> getScreenDataForCrackles()
                InsightTypeConfiguration.RHONCHI -> getScreenDataForRhonchi()
            }
        }

        // The generic tip pairs the generic title with the wheeze subtitle, the same pair the
        // rhonchi getter returns.
        return InsightsProOfflineExamTipScreenData(
            title = getTytoString(R.string.INSIGHTS_DETECTION_TIP_TITLE),
            subtitle = getTytoString(R.string.INSIGHTS_WHEEZE_DETECTION_TIP_SUBTITLE),
            assetName = "ic_insights_detection"
        )
    }

    override fun getScreenDataForWheeze(): InsightsScreenData {
        return InsightsProOfflineExamTipScreenData(
            title = getTytoString(R.string.INSIGHTS_WHEEZE_DETECTION_TIP_TITLE),
            subtitle = getTytoString(R.string.INSIGHTS_WHEEZE_DETECTION_TIP_SUBTITLE),
            assetName = "ic_insights_detection"
        )
    }

    /**
     * Crackles, like wheezes, gets a title and a subtitle of its own.
     */
    override fun getScreenDataForCrackles(): InsightsScreenData {
        return InsightsProOfflineExamTipScreenData(
            title = getTytoString(R.string.INSIGHTS_CRACKLES_DETECTION_TIP_TITLE),
            subtitle = getTytoString(R.string.INSIGHTS_CRACKLES_DETECTION_TIP_SUBTITLE),
            assetName = "ic_insights_detection"
        )
    }

    override fun getScreenDataForRhonchi(): InsightsScreenData {
        return InsightsProOfflineExamTipScreenData(
            title = getTytoString(R.string.INSIGHTS_DETECTION_TIP_TITLE),
            subtitle = getTytoString(R.string.INSIGHTS_WHEEZE_DETECTION_TIP_SUBTITLE), // Rhonchi reuses the generic title and the wheeze subtitle
            assetName = "ic_insights_detection"
        )
    }
}
