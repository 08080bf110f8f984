/*
 * Builds the waiting-room HTML for a web view. It takes a server-provided template and fills its
 * placeholders with branding colors, a bundled font path and a localized default message, then
 * with any extra key–value pairs from settings. The result is either filled HTML or an empty
 * string.
 */
package com.torbevik.ui.online_exam

import com.torbevik.R
import com.torbevik.domain.settings.SettingsController
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.getTytoString
import com.torbevik.utils.getColorCompat
import com.torbevik.utils.makeHexColor

class WaitingRoomWebViewContent {

    companion object {
        fun getBrandedWaitingRoomTitle(settingsController: SettingsController): String {
            val brandingHelper = BrandingHelper.getInstance()
            val colorHex = makeHexColor(brandingHelper.getBrandingOrPrimaryColor())
            val bgColorHex = makeHexColor(brandingHelper.getColor("colorBackground") ?: getColorCompat(R.color.tyto_off_background))
            val textBaseColorHex = makeHexColor(getColorCompat(R.color.primary_tyto_black))

            val waitingRoomHtml = settingsController.getServerResource("WAITING_ROOM_HTML").orEmpty()

            // A null resource becomes "" through orEmpty, so a missing template and an empty one
            // both take the else branch.
            if (waitingRoomHtml.isNotEmpty()) {
                var result = waitingRoomHtml
                    .replace("TEXT_BRAND_COLOR", colorHex)
                    .replace("BG_COLOR", bgColorHex)
                    .replace("TEXT_BASE_COLOR", textBaseColorHex)
                    .replace("FONT_URL", "url('file:///android_asset/fonts/inter_regular.ttf')")
                    .replace("DEFAULT_MESSAGE", getTytoString(R.string.SESSION_START_TIME_SOON))

                // Then, dynamically replace additional variables from config
                val webViewParamsConfig = settingsController.getWaitingRoomWebViewParams()

                // Config pairs run after the fixed placeholders, so a config key that matches one
                // of those names finds nothing left to replace. Each pair also sees text inserted
                // by earlier pairs.
                for ((key, value) in webViewParamsConfig) {
                    result = result.replace(key, value)
                }

                return result
            } else {
                return ""
            }
        }
    }
}
