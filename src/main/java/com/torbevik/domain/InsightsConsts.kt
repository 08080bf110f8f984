/*
 * Lowercase lung sound labels, matched by exact string value.
 */
package com.torbevik.domain

object InsightsConsts {
    const val insightsWheezes = "wheezes"
    const val insightsRhonchi = "rhonchi"
    const val insightsCrackles = "crackles"
}
