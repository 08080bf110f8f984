/*
 * Supplies the usage warning texts for each insight type, choosing between a pro-unguided set and
 * a standard set. The per-type getters read the inherited isProUnguided field instead of taking a
 * flag. getImportantUsageInfo reaches them through the inherited single-configuration entry point
 * and unwraps the resulting list.
 */
package com.torbevik.domain.insights

import com.torbevik.R
import com.torbevik.ui.helper.getTytoString

class InsightsImportantUsageInfomationManager : BaseInsightsScreenDataManager() {

    override fun getScreenDataForWheeze(): InsightsImportantUsageInfomation {
        // Pro-unguided gives four lines (warnings 1, 2 and 3 plus the provider note), while the
        // standard branch gives three loading warnings.
        return if (isProUnguided) {
            InsightsImportantUsageInfomation(
                listOf(
                    getTytoString(R.string.INSIGHTS_PRO_UNGUIDED_WARNING_1),
                    getTytoString(R.string.INSIGHTS_PRO_UNGUIDED_WARNING_2),
                    getTytoString(R.string.INSIGHTS_PRO_UNGUIDED_WARNING_3),
                    getTytoString(R.string.INSIGHTS_PRO_UNGUIDED_WARNING_PROVIDER_CONSIDER_RESULT_DATA)
                ))
        } else {
            InsightsImportantUsageInfomation(listOf(
                getTytoString(R.string.INSIGHTS_LOADING_WARNING_1),
                getTytoString(R.string.INSIGHTS_LOADING_WARNING_2),
                getTytoString(R.string.INSIGHTS_LOADING_WARNING_3)
            ))
        }
    }

    override fun getScreenDataForCrackles(): InsightsImportantUsageInfomation {
        // Unlike wheezes, the pro-unguided crackles set skips warning 2 and has three lines; the
        // standard set mixes crackles-specific warnings 1 and 3 with the shared warning 2.
        return if (isProUnguided) {
            InsightsImportantUsageInfomation(
                listOf(
                    getTytoString(R.string.INSIGHTS_PRO_UNGUIDED_WARNING_1),
                    getTytoString(R.string.INSIGHTS_PRO_UNGUIDED_WARNING_3),
                    getTytoString(R.string.INSIGHTS_PRO_UNGUIDED_WARNING_PROVIDER_CONSIDER_RESULT_DATA)
                ))
        } else {
            InsightsImportantUsageInfomation(listOf(
                getTytoString(R.string.INSIGHTS_LOADING_CRACKLES_WARNING_1),
                getTytoString(R.string.INSIGHTS_LOADING_WARNING_2),
                getTytoString(R.string.INSIGHTS_LOADING_CRACKLES_WARNING_3)
            ))
        }
    }

    /**
     * The obesity warning appears in both branches, so the standard rhonchi list holds only that
     * one line while the pro-unguided list has four.
     */
    override fun getScreenDataForRhonchi(): InsightsImportantUsageInfomation {
        return if (isProUnguided) {
            InsightsImportantUsageInfomation(
                listOf(
                    getTytoString(R.string.INSIGHTS_PRO_UNGUIDED_WARNING_1),
                    getTytoString(R.string.INSIGHTS_PRO_UNGUIDED_WARNING_3),
                    getTytoString(R.string.INSIGHTS_PRO_UNGUIDED_WARNING_PROVIDER_CONSIDER_RESULT_DATA),
                    getTytoString(R.string.INSIGHTS_PRO_UNGUIDED_RHONCHI_WARNING_OBESITY)
                ))
        } else {
            InsightsImportantUsageInfomation(listOf(
                getTytoString(R.string.INSIGHTS_PRO_UNGUIDED_RHONCHI_WARNING_OBESITY)
            ))
        }
    }

    /**
     * The cast requires the inherited getScreenDataForConfiguration to return an
     * InsightsImportantUsageInfomation; any other InsightsScreenData subtype throws
     * ClassCastException here.
     */
    fun getImportantUsageInfo(insightConfiguration: InsightTypeConfiguration, isProUnguided: Boolean): List<String> {
        val screenData = getScreenDataForConfiguration(
            insightConfiguration,
            isProUnguided
        ) as InsightsImportantUsageInfomation

        return screenData.importantUsageInfo
    }
}
