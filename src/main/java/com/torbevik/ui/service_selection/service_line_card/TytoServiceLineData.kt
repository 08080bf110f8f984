/*
 * Holds the display data for one service-line card and builds it from a TytoServiceLine that may
 * be null, plus that line's options. The factory resolves the title, subtitle and help label from
 * string resources under the line's resource prefix. It hides the info block when the caller asks,
 * or when the resolved title is blank. The help label is only filled when the help dialog's title
 * and description both resolve to nonempty strings.
 */
package com.torbevik.ui.service_selection.service_line_card

import com.torbevik.R
import com.torbevik.domain.models.service_selection.TytoServiceLine
import com.torbevik.domain.models.service_selection.getResourcePrefix
import com.torbevik.ui.helper.getTytoStringWithPrefix
import com.torbevik.ui.service_selection.service_option.TytoServiceOption

/**
 * desc holds the resolved sub-header, and helpText is an empty string rather than null when there
 * is no help dialog text.
 */
data class TytoServiceLineData (
        val serviceLineId: Int?,
        val serviceLineName: String?,
        val title: String?,
        val desc: String?,
        val helpText: String?,
        val imageAsset: String?,
        val serviceOptions: List<TytoServiceOption>,
        val shouldHideServiceLineInfo: Boolean
) {
        companion object {
                /**
                 * Shorthand for the three-argument overload with shouldHideServiceLineInfo set to
                 * false.
                 */
                fun getTytoServiceLineData(tytoServiceLine: TytoServiceLine?, serviceLineOptions: List<TytoServiceOption>): TytoServiceLineData {
                        return getTytoServiceLineData(tytoServiceLine, serviceLineOptions, false)
                }

                fun getTytoServiceLineData(tytoServiceLine: TytoServiceLine?, serviceLineOptions: List<TytoServiceOption>,  shouldHideServiceLineInfo: Boolean): TytoServiceLineData {
                        // A null tytoServiceLine gives a null id, name and image;
                        // getResourcePrefix is called on the nullable value, so it accepts null.
                        val serviceLineId: Int? = tytoServiceLine?.serviceLineInfo?.serviceLineId
                        val serviceLineName = tytoServiceLine?.serviceLineInfo?.name
                        val title: String = getTytoStringWithPrefix(tytoServiceLine.getResourcePrefix(), R.string.SERVICE_LINE_SECTION_HEADER, isPrefixForced = true)
                        val subTitle: String = getTytoStringWithPrefix(tytoServiceLine.getResourcePrefix(), R.string.SERVICE_LINE_SECTION_SUB_HEADER, isPrefixForced = true)
                        val helpText: String = getHelpText(tytoServiceLine)
                        val imageUrl: String? = tytoServiceLine?.serviceLineInfo?.imageUrl
                        // Example: shouldHideServiceLineInfo is false but the header resolves to
                        // "", so the hide flag becomes true and the card shows only its options.
                        return TytoServiceLineData(serviceLineId, serviceLineName, title, subTitle, helpText, imageUrl, serviceLineOptions, shouldHideServiceLineInfo || title.isBlank())
                }

                private fun getHelpText(tytoServiceLine: TytoServiceLine?): String {
                        val title: String = getTytoStringWithPrefix(tytoServiceLine.getResourcePrefix(), "SERVICE_SELECTION_HOW_TO_DO_A_VISIT_POPUP_TITLE", isPrefixForced = true)
                        val desc: String = getTytoStringWithPrefix(tytoServiceLine.getResourcePrefix(), "SERVICE_SELECTION_HOW_TO_DO_A_VISIT_POPUP_SUB_TITLE", isPrefixForced = true)

                        // Both popup strings must exist, because showHelpDialog uses these same
                        // keys for the dialog that the label opens.
                        if (title.isNotEmpty() && desc.isNotEmpty()) {
                                return getTytoStringWithPrefix(tytoServiceLine.getResourcePrefix(), R.string.SERVICE_LINE_SECTION_INTERACTIVE_LABEL)
                        }
                        return ""
                }
        }

}
