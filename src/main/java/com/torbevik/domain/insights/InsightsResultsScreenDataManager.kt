/*
 * Builds results-screen data for one or more configured insight types.
 * getScreenDataForConfiguration first stores isProUnguided on the instance. It then either hands
 * off to a per-type getter or, for any other list size, combines entries for every configuration.
 * Each per-type getter pairs one InsightsSupportedResults, built by a private create helper that
 * maps every InsightsStatus to a title and a description, with one info entry from
 * InsightInfoScreenDataFactory. The create helpers read the stored flag, so calling a per-type
 * getter directly reuses whatever value the last configuration call stored.
 */
package com.torbevik.domain.insights

import com.torbevik.R
import com.torbevik.flows.feature.wheezes.InsightsStatus
import com.torbevik.ui.helper.getTytoString

class InsightsResultsScreenDataManager : BaseInsightsScreenDataManager() {

    /**
     * One factory instance per manager supplies the info entries that sit beside the supported
     * results.
     */
    private val insightInfoFactory = InsightInfoScreenDataFactory()

    override fun getScreenDataForConfiguration(
        insightConfigurations: List<InsightTypeConfiguration>,
        isProUnguided: Boolean
    ): InsightsScreenData {
        // Must be stored before any helper runs, because the create helpers and per-type getters
        // read this property rather than taking it as a parameter.
        this.isProUnguided = isProUnguided
        // Only a list of exactly one configuration gets the type-specific screen. Zero or several
        // fall to the combined branch, so an empty list yields empty lists and only the generic
        // description.
        return when (insightConfigurations.size) {
            1 -> {
                // This when and the one in the combined branch are exhaustive over the enum with
                // no else, so adding an InsightTypeConfiguration constant stops compilation until
                // both handle it.
                when (insightConfigurations.first()) {
                    InsightTypeConfiguration.WHEEZES -> getScreenDataForWheeze()
                    InsightTypeConfiguration.CRACKLES -> getScreenDataForCrackles()
                    InsightTypeConfiguration.RHONCHI -> getScreenDataForRhonchi()
                }
            }
            else -> {
                // Both lists follow the input order one-to-one, so index i in insightInfoList and
                // insightsSupportedResults describes the same configuration. A duplicated
                // configuration appears twice, e.g. [WHEEZES, WHEEZES] gives two identical wheeze
                // entries.
                val insightInfoList = insightConfigurations.map {
                    insightInfoFactory.createInsightInfo(it, isProUnguided)
                }
                val insightsSupportedWheezeResults = insightConfigurations.map {
                    when (it) {
                        InsightTypeConfiguration.WHEEZES -> createWheezeSupportedResults()
                        InsightTypeConfiguration.CRACKLES -> createCracklesSupportedResults()
                        InsightTypeConfiguration.RHONCHI -> createRhonchiSupportedResults()
                    }
                }
                // noInsightTitle keeps its default here, and the description uses the GENERIC
                // subtitle because no single insight type applies.
                InsightsResultsScreenData(
                    noInsightDescription = if (isProUnguided) {
                        getTytoString(R.string.INSIGHTS_RESULTS_NOTHING_ANALYZED_PRO_UNGUIDED_SUBTITLE_GENERIC)
                    } else {
                        getTytoString(R.string.INSIGHTS_RESULTS_NOTHING_ANALYZED_SUBTITLE_GENERIC)
                    },
                    insightsSupportedResults = insightsSupportedWheezeResults,
                    insightInfoList = insightInfoList
                )
            }
        }
    }

    /**
     * Single-type screens leave noInsightTitle and noInsightDescription at their defaults. The
     * no-insight wording lives in the NO_INSIGHTS description entry instead.
     */
    override fun getScreenDataForWheeze(): InsightsScreenData {
        return InsightsResultsScreenData(
            insightsSupportedResults = listOf(createWheezeSupportedResults()),
            insightInfoList = listOf(
                insightInfoFactory.createWheezeInsightInfo(isProUnguided)
            )
        )
    }

    override fun getScreenDataForCrackles(): InsightsScreenData {
        return InsightsResultsScreenData(
            insightsSupportedResults = listOf(createCracklesSupportedResults()),
            insightInfoList = listOf(
                insightInfoFactory.createCracklesInsightInfo(isProUnguided)
            )
        )
    }

    override fun getScreenDataForRhonchi(): InsightsScreenData {
        return InsightsResultsScreenData(
            insightsSupportedResults = listOf(createRhonchiSupportedResults()),
            insightInfoList = listOf(
                insightInfoFactory.createRhonchiInsightInfo(isProUnguided)
            )
        )
    }

    /**
     * Every InsightsStatus gets a key in both maps. NO_INSIGHTS has no title text, so its wording
     * comes only from the description map. Strings are looked up through getTytoString on each
     * call, not kept between calls.
     */
    private fun createWheezeSupportedResults(): InsightsSupportedResults {
        return InsightsSupportedResults(
            insightType = InsightType.WHEEZE,
            supportedResultMap = mapOf(
                InsightsStatus.NO_INSIGHTS to "",
                InsightsStatus.INSIGHTS_FAILED to getTytoString(R.string.INSIGHTS_RESULTS_RECORDING_NOT_ANALYZED_TITLE),
                InsightsStatus.INSIGHTS_DETECTED to getTytoString(R.string.INSIGHTS_RESULTS_WHEEZES_DETECTED_TITLE),
                InsightsStatus.INSIGHTS_NOT_DETECTED to getTytoString(R.string.INSIGHTS_RESULTS_NO_WHEEZES_DETECTED_TITLE)
            ),
            supportedResultsDescriptionMap = mapOf(
                InsightsStatus.NO_INSIGHTS to if (isProUnguided) {
                    // The NO_INSIGHTS description is the only entry that depends on isProUnguided;
                    // with the flag true, this PRO_UNGUIDED subtitle is chosen.
                    getTytoString(R.string.INSIGHTS_RESULTS_NOTHING_ANALYZED_PRO_UNGUIDED_SUBTITLE)
                } else {
                    getTytoString(R.string.INSIGHTS_RESULTS_NOTHING_ANALYZED_SUBTITLE)
                },
                InsightsStatus.INSIGHTS_FAILED to getTytoString(R.string.INSIGHTS_RESULTS_RECORDING_NOT_ANALYZED_SUBTITLE),
                InsightsStatus.INSIGHTS_DETECTED to getTytoString(R.string.INSIGHTS_RESULTS_WHEEZES_DETECTED_SUBTITLE),
                InsightsStatus.INSIGHTS_NOT_DETECTED to getTytoString(R.string.INSIGHTS_RESULTS_NO_WHEEZES_DETECTED_SUBTITLE)
            )
        )
    }

    /**
     * Same key layout as the wheeze helper, with crackles-specific strings for every status.
     */
    private fun createCracklesSupportedResults(): InsightsSupportedResults {
        return InsightsSupportedResults(
            insightType = InsightType.CRACKLES,
            supportedResultMap = mapOf(
                InsightsStatus.NO_INSIGHTS to "",
                InsightsStatus.INSIGHTS_FAILED to getTytoString(R.string.INSIGHTS_RESULTS_CRACKLES_RECORDING_NOT_ANALYZED_TITLE),
                InsightsStatus.INSIGHTS_DETECTED to getTytoString(R.string.INSIGHTS_RESULTS_CRACKLES_DETECTED_TITLE),
                InsightsStatus.INSIGHTS_NOT_DETECTED to getTytoString(R.string.INSIGHTS_RESULTS_NO_CRACKLES_DETECTED_TITLE)
            ),
            supportedResultsDescriptionMap = mapOf(
                InsightsStatus.NO_INSIGHTS to if (isProUnguided) {
                    getTytoString(R.string.INSIGHTS_RESULTS_CRACKLES_NOTHING_ANALYZED_PRO_UNGUIDED_SUBTITLE)
                } else {
                    getTytoString(R.string.INSIGHTS_RESULTS_CRACKLES_NOTHING_ANALYZED_SUBTITLE)
                },
                InsightsStatus.INSIGHTS_FAILED to getTytoString(R.string.INSIGHTS_RESULTS_CRACKLES_RECORDING_NOT_ANALYZED_SUBTITLE),
                InsightsStatus.INSIGHTS_DETECTED to getTytoString(R.string.INSIGHTS_RESULTS_CRACKLES_DETECTED_SUBTITLE),
                InsightsStatus.INSIGHTS_NOT_DETECTED to getTytoString(R.string.INSIGHTS_RESULTS_NO_CRACKLES_DETECTED_SUBTITLE)
            )
        )
    }

    /**
     * Same key layout as the other helpers. The NO_INSIGHTS description reuses the GENERIC
     * subtitles that the combined branch also uses, while the other statuses get rhonchi-specific
     * text.
     */
    private fun createRhonchiSupportedResults(): InsightsSupportedResults {
        return InsightsSupportedResults(
            insightType = InsightType.RHONCHI,
            supportedResultMap = mapOf(
                InsightsStatus.NO_INSIGHTS to "",
                InsightsStatus.INSIGHTS_FAILED to getTytoString(R.string.INSIGHTS_RESULTS_RHONCHI_RECORDING_NOT_ANALYZED_TITLE),
                InsightsStatus.INSIGHTS_DETECTED to getTytoString(R.string.INSIGHTS_RESULTS_RHONCHI_DETECTED_TITLE),
                InsightsStatus.INSIGHTS_NOT_DETECTED to getTytoString(R.string.INSIGHTS_RESULTS_NO_RHONCHI_DETECTED_TITLE)
            ),
            supportedResultsDescriptionMap = mapOf(
                InsightsStatus.NO_INSIGHTS to if (isProUnguided) {
                    getTytoString(R.string.INSIGHTS_RESULTS_NOTHING_ANALYZED_PRO_UNGUIDED_SUBTITLE_GENERIC)
                } else {
                    getTytoString(R.string.INSIGHTS_RESULTS_NOTHING_ANALYZED_SUBTITLE_GENERIC)
                },
                InsightsStatus.INSIGHTS_FAILED to getTytoString(R.string.INSIGHTS_RESULTS_RHONCHI_RECORDING_NOT_ANALYZED_SUBTITLE),
                InsightsStatus.INSIGHTS_DETECTED to getTytoString(R.string.INSIGHTS_RESULTS_RHONCHI_DETECTED_SUBTITLE),
                InsightsStatus.INSIGHTS_NOT_DETECTED to getTytoString(R.string.INSIGHTS_RESULTS_NO_RHONCHI_DETECTED_SUBTITLE)
            )
        )
    }
}
