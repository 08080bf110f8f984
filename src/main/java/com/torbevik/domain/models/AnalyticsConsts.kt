/*
 * Holds one string constant that serves as the analytics key for a dialog's name.
 */
package com.torbevik.domain.models

object AnalyticsConsts {
    const val DIALOG_NAME = "alert_name"
}
