/*
 * Holds a single shortened analytics action string, "CL_Select".
 */
package com.torbevik.domain.models

object AnalyticsShortAction {
    const val SELECT = "CL_Select"
}
