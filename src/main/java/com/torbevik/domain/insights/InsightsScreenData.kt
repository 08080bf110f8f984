/*
 * Sealed root for all insights screen data, so a when over it can be exhaustive.
 */
package com.torbevik.domain.insights

sealed class InsightsScreenData
