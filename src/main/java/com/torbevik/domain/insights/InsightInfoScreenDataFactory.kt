/*
 * Builds the information panel model for wheezes, crackles or rhonchi. createInsightInfo sets the
 * flag on the factory's own usage-info manager and dispatches to one of three builders. Each
 * builder gets its usage list from that manager, takes its icon from the matching legend item, and
 * resolves its texts through getTytoString.
 */
package com.torbevik.domain.insights

import com.torbevik.R
import com.torbevik.ui.helper.getTytoString

class InsightInfoScreenDataFactory {
    /**
     * Owned by this factory and reused across calls, so its isProUnguided field keeps the last
     * value set by createInsightInfo.
     */
    private val usageInfoManager = InsightsImportantUsageInfomationManager()

    fun createInsightInfo(
        configuration: InsightTypeConfiguration,
        isProUnguided: Boolean,
        isExpanded: Boolean = false,
        customTitle: String? = null
    ): InsightInfoScreenData {
        // Set before dispatch so the manager's field agrees with the flag passed to
        // getImportantUsageInfo. Calling a create method directly skips this assignment and passes
        // the flag only as an argument.
        usageInfoManager.isProUnguided = isProUnguided
        return when (configuration) {
            InsightTypeConfiguration.WHEEZES -> createWheezeInsightInfo(isProUnguided, isExpanded)
            InsightTypeConfiguration.CRACKLES -> createCracklesInsightInfo(isProUnguided, isExpanded)
            InsightTypeConfiguration.RHONCHI -> createRhonchiInsightInfo(isProUnguided, isExpanded)
        }
    }

    fun createWheezeInsightInfo(isProUnguided: Boolean, isExpanded: Boolean = false): InsightInfoScreenData {
        // The list depends on both the insight type and the flag, so a guided and an unguided call
        // can give different entries.
        val usageInfoList = usageInfoManager.getImportantUsageInfo(InsightTypeConfiguration.WHEEZES, isProUnguided)
        // The legend item supplies the icon, so the panel shows the same icon as the wheeze legend
        // entry.
        val legendItemData = WheezeDetectedLegendItem()
        return InsightInfoScreenData(
            title = getTytoString(R.string.INSIGHTS_WHEEZE_DISCLAIMER_TITLE),
            iconResId = legendItemData.iconId,
            description = getTytoString(R.string.INSIGHTS_WHEEZE_DISCLAIMER_SUBTITLE),
            descriptionBold = getTytoString(R.string.INSIGHTS_WHEEZE_DISCLAIMER_SUBTITLE_BOLD),
            importantHeader = getTytoString(R.string.INSIGHTS_IMPORTANT_USAGE_INFORMATION),
            importantSubheading = getTytoString(R.string.INSIGHTS_WHEEZE_DISCLAIMER_INFO_SUBTITLE),
            usageInfoList = usageInfoList,
            isExpanded = isExpanded
        )
    }

    fun createCracklesInsightInfo(isProUnguided: Boolean, isExpanded: Boolean = false): InsightInfoScreenData {
        val usageInfoList = usageInfoManager.getImportantUsageInfo(InsightTypeConfiguration.CRACKLES, isProUnguided)
        // Only iconId is read, but constructing the item also resolves its label string.
        val legendItemData = CracklesDetectedLegendItem()
        return InsightInfoScreenData(
            title = getTytoString(R.string.INSIGHTS_CRACKLES_DISCLAIMER_TITLE),
            iconResId = legendItemData.iconId,
            description = getTytoString(R.string.INSIGHTS_CRACKLES_DISCLAIMER_SUBTITLE),
            descriptionBold = getTytoString(R.string.INSIGHTS_CRACKLES_DISCLAIMER_SUBTITLE_BOLD),
            importantHeader = getTytoString(R.string.INSIGHTS_IMPORTANT_USAGE_INFORMATION),
            importantSubheading = getTytoString(R.string.INSIGHTS_CRACKLES_DISCLAIMER_INFO_SUBTITLE),
            usageInfoList = usageInfoList,
            isExpanded = isExpanded
        )
    }

    /**
     * Same as the wheeze and crackles builders, using the rhonchi strings, usage list and legend
     * icon.
     */
    fun createRhonchiInsightInfo(isProUnguided: Boolean, isExpanded: Boolean = false): InsightInfoScreenData {
        val usageInfoList = usageInfoManager.getImportantUsageInfo(InsightTypeConfiguration.RHONCHI, isProUnguided)
        val legendItemData = RhonchiDetectedLegendItem()
        return InsightInfoScreenData(
            title = getTytoString(R.string.INSIGHTS_RHONCHI_DISCLAIMER_TITLE),
            iconResId = legendItemData.iconId,
            description = getTytoString(R.string.INSIGHTS_RHONCHI_DISCLAIMER_SUBTITLE),
            descriptionBold = getTytoString(R.string.INSIGHTS_RHONCHI_DISCLAIMER_SUBTITLE_BOLD),
            importantHeader = getTytoString(R.string.INSIGHTS_IMPORTANT_USAGE_INFORMATION),
            importantSubheading = getTytoString(R.string.INSIGHTS_RHONCHI_DISCLAIMER_INFO_SUBTITLE),
            usageInfoList = usageInfoList,
            isExpanded = isExpanded
        )
    }
}
