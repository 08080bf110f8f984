/*
 * Lists the insight disclaimer kinds that the factory can build.
 */
package com.torbevik.domain.disclaimer

/**
 * Each constant carries a short label in type.
 */
enum class FeatureDisclaimerType(val type: String) {
  INSIGHTS_WHEEZE("Wheeze"),
  INSIGHTS_CRACKLES("Crackles"),
  INSIGHTS_RHONCHI("Rhonchi");
}
