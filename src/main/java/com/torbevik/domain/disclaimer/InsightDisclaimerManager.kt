/*
 * Wraps one or several feature disclaimers behind one interface so callers can ask whether to
 * skip, mark everything shown and list the insight disclaimer types involved. Single delegates
 * straight to its disclaimer, while Multiple combines the answers of its list. Both map only the
 * wheeze, crackles and rhonchi variants to a type and drop any other disclaimer.
 */
package com.torbevik.domain.disclaimer

sealed class InsightDisclaimerManager {
    abstract fun shouldSkip(): Boolean

    abstract fun markAsShown()

    abstract val disclaimerTypes: List<FeatureDisclaimerType>

    data class Single(val disclaimer: FeatureDisclaimer) : InsightDisclaimerManager() {
        override fun shouldSkip() = disclaimer.shouldSkip()

        override fun markAsShown() = disclaimer.markAsShown()

        // Always a list of zero or one element, and any disclaimer outside the three insight
        // variants gives an empty list.
        override val disclaimerTypes: List<FeatureDisclaimerType>
            get() = listOfNotNull(
                when (disclaimer) {
                    is FeatureDisclaimer.InsightsWheeze -> FeatureDisclaimerType.INSIGHTS_WHEEZE
                    is FeatureDisclaimer.InsightsCrackles -> FeatureDisclaimerType.INSIGHTS_CRACKLES
                    is FeatureDisclaimer.InsightsRhonchi -> FeatureDisclaimerType.INSIGHTS_RHONCHI
                    else -> null
                }
            )
    }

    data class Multiple(val disclaimers: List<FeatureDisclaimer>) : InsightDisclaimerManager() {
        /**
         * An empty list counts as skip; otherwise a single disclaimer that should not be skipped
         * is enough to show the group.
         */
        override fun shouldSkip() = disclaimers.isEmpty() || disclaimers.all { it.shouldSkip() }

        override fun markAsShown() = disclaimers.forEach { it.markAsShown() }

        override val disclaimerTypes: List<FeatureDisclaimerType>
            get() = disclaimers.mapNotNull {
                when (it) {
                    is FeatureDisclaimer.InsightsWheeze -> FeatureDisclaimerType.INSIGHTS_WHEEZE
                    is FeatureDisclaimer.InsightsCrackles -> FeatureDisclaimerType.INSIGHTS_CRACKLES
                    is FeatureDisclaimer.InsightsRhonchi -> FeatureDisclaimerType.INSIGHTS_RHONCHI
                    else -> null
                }
            }
    }
}
