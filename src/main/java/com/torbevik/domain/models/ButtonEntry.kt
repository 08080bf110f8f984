/*
 * Holds the mutable settings for one button: its title, action URL, identifier, display flags,
 * condition strings, optional image, and analytics keys for clicks and impressions, with separate
 * keys for the floating form. It implements java.io.Serializable.
 */
package com.torbevik.domain.models

import com.torbevik.domain.generated.IAnalyticsActionNames
import java.io.Serializable

data class ButtonEntry(
    var clickAnalyticsKey: IAnalyticsActionNames,
    var impressionAnalyticsKey: String,
    var clickAnalyticsKeyFloating: IAnalyticsActionNames,
    var impressionAnalyticsKeyFloating: IAnalyticsActionNames,
    var actionUrl: String,
    var identifier: String,
    var isFloatingButton: Boolean,
    var title: String,
    var withBorder: Boolean,
    var conditions: List<String>,
    var isGlobalStartVisit: Boolean,
    var image: ImageInfo?
) : Serializable {
    /**
     * Fixed identifier strings kept as compile-time constants on the companion object.
     */
    companion object {
        const val DISMISS_BUTTON_IDENTIFIER = "DISMISS_BUTTON"
        const val GET_STARTED_BUTTON_IDENTIFIER = "GET_STARTED_BUTTON"
        const val BUTTON_CTA = "BUTTON_CTA"
    }
}
