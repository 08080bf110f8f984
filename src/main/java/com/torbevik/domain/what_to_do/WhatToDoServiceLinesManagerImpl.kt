/*
 * Builds the list of service-line cards, and the options inside each card, for the what-to-do
 * screen. getTytoServiceLinesData asks the data holder for the service lines of the current flow
 * type. It builds each line's options in the order that getOrderOfWhatToDoOptions returns, drops
 * lines that end up with no options, and appends an optional share card. Each option builder asks
 * the options manager whether its option is enabled for the line, picks texts by whether the
 * training flow is active, and reads extra texts from server resources through settingsController.
 * The training flag is read from the state holder on every access, so nothing is cached between
 * calls.
 */
package com.torbevik.domain.what_to_do

import com.torbevik.R
import com.torbevik.domain.models.WhatToDoOption
import com.torbevik.domain.models.service_selection.TytoServiceLine
import com.torbevik.domain.models.service_selection.getResourcePrefix
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder
import com.torbevik.domain.service_type_manager.TytoServiceOptionsManager
import com.torbevik.domain.settings.SettingsController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.ui.helper.getTytoStringWithPrefix
import com.torbevik.ui.service_selection.service_line_card.TytoServiceLineData
import com.torbevik.ui.service_selection.service_option.TytoServiceOption
import com.torbevik.ui.service_selection.service_option.TytoServiceOptionType

/**
 * Holds no mutable state of its own, so every call recomputes cards and options from the injected
 * collaborators.
 */
class WhatToDoServiceLinesManagerImpl(
    private val tytoServiceLinesDataHolder: TytoServiceLinesDataHolder,
    private val tytoServiceOptionsManager: TytoServiceOptionsManager,
    private val stateHolder: StateHolder,
    private val settingsController: SettingsController,
    private val settingsManager: SettingsManager,
) : WhatToDoServiceLinesManager {
    /**
     * A getter rather than a stored value, so a change to StateKey.IsTrainingFlow shows up in the
     * next call without rebuilding this object.
     */
    private val isTrainingFlow: Boolean get() = stateHolder.getState(StateKey.IsTrainingFlow)

    override fun getTytoServiceLinesData(): List<TytoServiceLineData> {
        // Receives at most one element, the share card, and is concatenated after the service-line
        // cards in both return branches.
        val tytoServiceLinesData: MutableList<TytoServiceLineData> = mutableListOf()

        // The share card, if shown, is appended after the service-line cards
        getShareTytoServiceLine()?.let {
            tytoServiceLinesData.add(it)
        }

        // Prepare filtered service lines list
        val actualServiceLinesData: MutableList<TytoServiceLineData> = mutableListOf()
        // The service lines depend on the options manager's currentFlowType at the moment of the
        // call, so the same instance can return different cards after the flow type changes.
        val serviceLines = tytoServiceLinesDataHolder.getServiceLines(
            tytoServiceOptionsManager.currentFlowType,
        )

        serviceLines.forEach { tytoServiceLine ->
            val tytoServiceLineOptions = getTytoServiceLineOptions(tytoServiceLine)
            // A service line for which every option is disabled yields no card at all, rather than
            // an empty card.
            if (tytoServiceLineOptions.isNotEmpty()) {
                actualServiceLinesData.add(
                    TytoServiceLineData.getTytoServiceLineData(
                        tytoServiceLine = tytoServiceLine,
                        serviceLineOptions = tytoServiceLineOptions,
                    ),
                )
            }
        }

        // The fallback runs only when the holder returned no service lines at all. If lines exist
        // but all were dropped for having no options, the result holds just the share card, or is
        // empty when the share card is hidden. The fallback card passes a null line, so each
        // enablement check receives null and the string lookups use a null prefix.
        return if (actualServiceLinesData.isEmpty() && serviceLines.isEmpty()) {
            // Fallback: show a default card with whatever options are enabled
            listOf(
                TytoServiceLineData.getTytoServiceLineData(
                    tytoServiceLine = null,
                    serviceLineOptions = getTytoServiceLineOptions(null),
                ),
            ) + tytoServiceLinesData
        } else {
            // Service-line cards keep the holder's order, and the share card, if present, always
            // comes last.
            actualServiceLinesData + tytoServiceLinesData
        }
    }

    /**
     * Walks the merged option order, and each WhatToDoOption adds zero, one or two
     * TytoServiceOption entries, so the card's option order follows the configured order.
     */
    private fun getTytoServiceLineOptions(
        tytoServiceLine: TytoServiceLine?,
    ): List<TytoServiceOption> {
        val tytoOptions: MutableList<TytoServiceOption> = mutableListOf()

        getOrderOfWhatToDoOptions(tytoServiceLine).forEach { option ->
            when (option) {
                // Exam comes before practice, and each is added only if its own enablement check
                // passes, so either can appear without the other.
                WhatToDoOption.OFFLINE -> {
                    getOfflineExamOption(tytoServiceLine)?.let { tytoOptions.add(it) }
                    getPracticeOption(tytoServiceLine)?.let { tytoOptions.add(it) }
                }

                WhatToDoOption.AMWELL -> {
                    // Intentionally left empty
                }

                // At most one of these two is added: both need online exam enabled, and they split
                // on whether online support is enabled, so support replaces the plain online exam
                // rather than joining it.
                WhatToDoOption.ONLINE -> {
                    getOnlineExamOption(tytoServiceLine)?.let { tytoOptions.add(it) }
                    getOnlineSupportOption(tytoServiceLine)?.let { tytoOptions.add(it) }
                }

                // Added only when its builder finds a non-blank subtitle, so enablement alone is
                // not enough.
                WhatToDoOption.EXTERNAL_ONLINE -> {
                    getExternalOnlineExamOption(tytoServiceLine)?.let { tytoOptions.add(it) }
                }
            }
        }
        return tytoOptions
    }

    /**
     * The card is shown only when all three privileges are true and the training flow is off. For
     * example, prominent share and store enabled but share-via-mobile disabled gives null, and no
     * share card.
     */
    private fun getShareTytoServiceLine(): TytoServiceLineData? {
        return if (settingsManager.getUserPrivileges().enableProminentShare &&
            settingsManager.getUserPrivileges().enableStore &&
            settingsManager.getUserPrivileges().enableShareVisitViaMobile &&
            !isTrainingFlow
        ) {
            // The single share option carries a null service line id and an empty name, matching
            // the card's own null line fields.
            val option = TytoServiceOption(
                serviceLineId = null,
                serviceLineName = "",
                serviceOptionType = TytoServiceOptionType.SHARE,
                title = getTytoStringWithPrefix(
                    serviceLineResourcePrefix = "TYTO_SHARE_SERVICE_",
                    res = R.string.TYTO_SHARE_SERVICE_EXAM_AND_FORWARD,
                ),
                subtitle = null,
                iconRes = R.drawable.ic_share_service_option,
            )
            // The share card belongs to no service line.
            TytoServiceLineData(
                serviceLineId = null,
                serviceLineName = null,
                title = getTytoStringWithPrefix(
                    serviceLineResourcePrefix = "TYTO_SHARE_SERVICE_",
                    res = R.string.TYTO_SHARE_SERVICE_SERVICE_LINE_SECTION_HEADER,
                ),
                desc = getTytoStringWithPrefix(
                    serviceLineResourcePrefix = "TYTO_SHARE_SERVICE_",
                    res = R.string.TYTO_SHARE_SERVICE_SERVICE_LINE_SECTION_SUB_HEADER,
                ),
                helpText = null,
                imageAsset = null,
                serviceOptions = listOf(option),
                shouldHideServiceLineInfo = false,
            )
        } else {
            null
        }
    }

    /**
     * Options named by the manager come first in its order, then any missing ones in the fixed
     * order ONLINE, OFFLINE, AMWELL, EXTERNAL_ONLINE. For example, a configured [OFFLINE] becomes
     * [OFFLINE, ONLINE, AMWELL, EXTERNAL_ONLINE], and an empty configuration gives the fixed
     * order.
     */
    private fun getOrderOfWhatToDoOptions(tytoServiceLine: TytoServiceLine?): List<WhatToDoOption> {
        val availableOptions = mutableListOf(
            WhatToDoOption.ONLINE,
            WhatToDoOption.OFFLINE,
            WhatToDoOption.AMWELL,
            WhatToDoOption.EXTERNAL_ONLINE,
        )

        val orderOfOptions = tytoServiceOptionsManager
            .getWtdOptionsOrder(tytoServiceLine)
            .toMutableList()

        // Only removes defaults already present. Entries repeated in the configured list are kept,
        // so such an option is visited once per occurrence.
        val remainingOptions = availableOptions.filterNot { it in orderOfOptions }

        orderOfOptions.addAll(remainingOptions)

        return orderOfOptions
    }

    /**
     * Returns null when offline is disabled for the line. Otherwise builds the exam-and-forward
     * option, whose texts depend on training mode and server resources.
     */
    private fun getOfflineExamOption(
        tytoServiceLine: TytoServiceLine? = null,
    ): TytoServiceOption? {
        return if (tytoServiceOptionsManager.isOfflineEnabled(tytoServiceLine)) {
            val serviceLineId: Int? = tytoServiceLine?.serviceLineInfo?.serviceLineId
            val serviceLineName: String = tytoServiceLine?.serviceLineInfo?.name ?: ""
            val tytoServiceOptionType = TytoServiceOptionType.OFFLINE
            // getResourcePrefix is called on a possibly null line, and the nullable prefix is
            // passed on to every string and server resource lookup below.
            val resourcePrefix: String? = tytoServiceLine.getResourcePrefix()

            // Fetched before the branch because, when non-empty, it overrides whatever subtitle
            // the training branch picks.
            val offlineDescription = getOfflineDescription(resourcePrefix)

            var title: String
            var offlineExamDescription: String? = null
            var availabilityHoursTitle: String? = null

            // In training the title and subtitle depend on video versus live training, and no
            // availability header is set.
            if (isTrainingFlow) {
                val isVideoTraining = tytoServiceOptionsManager
                    .isVideoTraining(tytoServiceLine = tytoServiceLine)

                if (isVideoTraining) {
                    title = getTytoStringWithPrefix(
                        serviceLineResourcePrefix = resourcePrefix,
                        res = R.string.WELCOME_VISIT_START_OFFLINE_VIDEO,
                    )
                    offlineExamDescription = getTytoStringWithPrefix(
                        serviceLineResourcePrefix = resourcePrefix,
                        res = R.string.WELCOME_VISIT_START_OFFLINE_VIDEO_SUB,
                    )
                } else {
                    title = getTytoStringWithPrefix(
                        serviceLineResourcePrefix = resourcePrefix,
                        res = R.string.WELCOME_VISIT_START_OFFLINE_LIVE,
                    )
                    offlineExamDescription = getTytoStringWithPrefix(
                        serviceLineResourcePrefix = resourcePrefix,
                        res = R.string.WELCOME_VISIT_START_OFFLINE_LIVE_SUB,
                    )
                }
            } else {
                title = getTytoStringWithPrefix(
                    serviceLineResourcePrefix = resourcePrefix,
                    res = R.string.EXAM_AND_FORWARD,
                )
                // Outside training no subtitle is chosen here, so the subtitle comes only from the
                // server offline description.
                availabilityHoursTitle = getAvailabilityHoursHeader(resourcePrefix)

                // The hours message only decides whether the header is shown and is not stored in
                // the option. Support hours are checked when online support is enabled, general
                // hours otherwise.
                val availabilityHours =
                    if (tytoServiceOptionsManager.isOnlineSupportEnabled(tytoServiceLine)) {
                        getSupportHoursMessage(resourcePrefix)
                    } else {
                        getAvailabilityHoursMessage(resourcePrefix)
                    }

                // The header survives only if it is non-empty, the chosen hours message is
                // non-empty and offline exams are for online only. For example, header "Hours"
                // with an empty support-hours message gives a null availability.
                if (!(availabilityHoursTitle.isNotEmpty() &&
                        availabilityHours.isNotEmpty() &&
                        this.shouldShowAvailableHoursInOfflineCell(
                            tytoServiceLine = tytoServiceLine,
                        ))
                ) {
                    availabilityHoursTitle = null
                }
            }

            // Publishing switches only the icon. Title and subtitle are unaffected.
            val image = if (tytoServiceOptionsManager.isPublishEnabled(tytoServiceLine)) {
                R.drawable.ic_publish_exam_new
            } else {
                R.drawable.ic_exam_forward_new
            }

            // An empty server description falls back to the training subtitle, which is null
            // outside training, so a non-training offline option can have a null subtitle.
            val description =
                if (offlineDescription.isNotEmpty()) offlineDescription else offlineExamDescription

            TytoServiceOption(
                serviceLineId = serviceLineId,
                serviceLineName = serviceLineName,
                serviceOptionType = tytoServiceOptionType,
                title = title,
                subtitle = description,
                iconRes = image,
                availability = availabilityHoursTitle,
            )
        } else {
            null
        }
    }

    /**
     * Returns null unless practice is enabled for the line. The option has a fixed title and icon
     * and never any subtitle or availability.
     */
    private fun getPracticeOption(tytoServiceLine: TytoServiceLine? = null): TytoServiceOption? {
        return if (tytoServiceOptionsManager.isPracticeEnabled(tytoServiceLine)) {
            val serviceLineId: Int? = tytoServiceLine?.serviceLineInfo?.serviceLineId
            val serviceLineName: String = tytoServiceLine?.serviceLineInfo?.name ?: ""
            val tytoServiceOptionType = TytoServiceOptionType.PRACTICE
            val resourcePrefix: String? = tytoServiceLine.getResourcePrefix()

            TytoServiceOption(
                serviceLineId = serviceLineId,
                serviceLineName = serviceLineName,
                serviceOptionType = tytoServiceOptionType,
                title = getTytoStringWithPrefix(
                    serviceLineResourcePrefix = resourcePrefix,
                    res = R.string.PRACTICE_MODE_TITLE,
                ),
                subtitle = null,
                iconRes = R.drawable.ic_practice_mode_new,
                availability = null,
            )
        } else {
            null
        }
    }

    /**
     * Needs online exam enabled and online support disabled. With support enabled,
     * getOnlineSupportOption builds the online entry instead.
     */
    private fun getOnlineExamOption(tytoServiceLine: TytoServiceLine? = null): TytoServiceOption? {
        return if (
            tytoServiceOptionsManager.isOnlineExamEnabled(tytoServiceLine) &&
            !tytoServiceOptionsManager.isOnlineSupportEnabled(tytoServiceLine)
        ) {
            val resourcePrefix: String? = tytoServiceLine.getResourcePrefix()

            val title: String
            var description: String? = null
            var availabilityHoursTitle: String? = null

            // As in the offline option, training picks video or live texts and leaves the
            // availability header null.
            if (isTrainingFlow) {
                val isVideoTraining: Boolean = tytoServiceOptionsManager
                    .isVideoTraining(tytoServiceLine = tytoServiceLine)

                if (isVideoTraining) {
                    title = getTytoStringWithPrefix(
                        serviceLineResourcePrefix = resourcePrefix,
                        res = R.string.WELCOME_VISIT_START_ONLINE_VIDEO,
                    )
                    description = getTytoStringWithPrefix(
                        serviceLineResourcePrefix = resourcePrefix,
                        res = R.string.WELCOME_VISIT_START_ONLINE_VIDEO_SUB,
                    )
                } else {
                    title = getTytoStringWithPrefix(
                        serviceLineResourcePrefix = resourcePrefix,
                        res = R.string.WELCOME_VISIT_START_ONLINE_LIVE,
                    )
                    description = getTytoStringWithPrefix(
                        serviceLineResourcePrefix = resourcePrefix,
                        res = R.string.WELCOME_VISIT_START_ONLINE_LIVE_SUB,
                    )
                }
            } else {
                title = getTytoStringWithPrefix(
                    serviceLineResourcePrefix = resourcePrefix,
                    res = R.string.SEE_CLINICIAN_ONLINE,
                )
                availabilityHoursTitle = getAvailabilityHoursHeader(
                    resourcePrefix = resourcePrefix,
                )

                val availabilityHours = getAvailabilityHoursMessage(
                    resourcePrefix = resourcePrefix,
                )

                // Outside training the header is kept only when both it and the general hours
                // message are non-empty. This option checks general hours only, never support
                // hours.
                if (!(availabilityHoursTitle.isNotEmpty() && availabilityHours.isNotEmpty())) {
                    availabilityHoursTitle = null
                }
            }

            val serviceLineId: Int? = tytoServiceLine?.serviceLineInfo?.serviceLineId
            val serviceLineName: String = tytoServiceLine?.serviceLineInfo?.name ?: ""
            val tytoServiceOptionType = TytoServiceOptionType.ONLINE

            TytoServiceOption(
                serviceLineId = serviceLineId,
                serviceLineName = serviceLineName,
                serviceOptionType = tytoServiceOptionType,
                title = title,
                subtitle = description,
                iconRes = R.drawable.ic_see_clinician_new,
                availability = availabilityHoursTitle,
            )
        } else {
            null
        }
    }

    /**
     * Never offered in the training flow, whatever the manager reports.
     */
    private fun getExternalOnlineExamOption(tytoServiceLine: TytoServiceLine?): TytoServiceOption? {
        return if (
            !isTrainingFlow &&
            tytoServiceOptionsManager.isOnlineExternalEnabled(tytoServiceLine)
        ) {
            val resourcePrefix: String? = tytoServiceLine.getResourcePrefix()
            val description = getTytoStringWithPrefix(
                serviceLineResourcePrefix = resourcePrefix,
                res = R.string.WTD_EXTERNAL_ONLINE_SUBTITLE,
            )
            // A blank external subtitle for this prefix hides the option even though it is
            // enabled.
            if (description.isBlank()) {
                null
            } else {
                val title = getTytoStringWithPrefix(
                    serviceLineResourcePrefix = resourcePrefix,
                    res = R.string.WTD_EXTERNAL_ONLINE_TITLE,
                )
                TytoServiceOption(
                    serviceLineId = tytoServiceLine?.serviceLineInfo?.serviceLineId,
                    serviceLineName = tytoServiceLine?.serviceLineInfo?.name ?: "",
                    serviceOptionType = TytoServiceOptionType.ONLINE_EXTERNAL,
                    title = title,
                    subtitle = description,
                    iconRes = R.drawable.ic_see_clinician_new,
                    availability = null,
                )
            }
        } else {
            null
        }
    }

    /**
     * Needs both online exam and online support enabled, which makes it the exact complement of
     * getOnlineExamOption's condition.
     */
    private fun getOnlineSupportOption(tytoServiceLine: TytoServiceLine?): TytoServiceOption? {
        return if (
            tytoServiceOptionsManager.isOnlineExamEnabled(tytoServiceLine) &&
            tytoServiceOptionsManager.isOnlineSupportEnabled(tytoServiceLine)
        ) {
            val resourcePrefix: String? = tytoServiceLine.getResourcePrefix()

            val supportTitle = getSupportTitle(resourcePrefix)

            // A non-empty server SUPPORT_TITLE wins, otherwise the local what_to_do_online_support
            // string is used.
            val title = if (supportTitle.isEmpty()) {
                getTytoStringWithPrefix(
                    serviceLineResourcePrefix = resourcePrefix,
                    res = R.string.what_to_do_online_support,
                )
            } else {
                supportTitle
            }

            var availabilityHoursTitle: String? = null

            // The availability header is only computed outside training, and it is gated by the
            // support-hours message rather than the general one.
            if (!isTrainingFlow) {
                availabilityHoursTitle = getAvailabilityHoursHeader(
                    resourcePrefix = resourcePrefix,
                )
                val availabilityHours = getSupportHoursMessage(
                    resourcePrefix = resourcePrefix,
                )

                if (!(availabilityHoursTitle.isNotEmpty() && availabilityHours.isNotEmpty())) {
                    availabilityHoursTitle = null
                }
            }

            val serviceLineId: Int? = tytoServiceLine?.serviceLineInfo?.serviceLineId
            val serviceLineName: String = tytoServiceLine?.serviceLineInfo?.name ?: ""
            val tytoServiceOptionType = TytoServiceOptionType.SUPPORT
            // Taken as is from the server resource, so the subtitle can be an empty string instead
            // of null.
            val subtitle = getSupportSubtitle(resourcePrefix)

            TytoServiceOption(
                serviceLineId = serviceLineId,
                serviceLineName = serviceLineName,
                serviceOptionType = tytoServiceOptionType,
                title = title,
                subtitle = subtitle,
                iconRes = R.drawable.ic_online_support_new,
                availability = availabilityHoursTitle,
            )
        } else {
            null
        }
    }

    /**
     * Returns the options manager's answer directly. It is used only to gate the offline option's
     * availability header.
     */
    private fun shouldShowAvailableHoursInOfflineCell(
        tytoServiceLine: TytoServiceLine?,
    ): Boolean {
        return tytoServiceOptionsManager
            .offlineExamsAreForOnlineOnly(tytoServiceLine = tytoServiceLine)
    }

    /**
     * Like the other server resource helpers below, this turns a missing resource into an empty
     * string with orEmpty, so callers test emptiness instead of null.
     */
    private fun getAvailabilityHoursHeader(resourcePrefix: String?): String {
        return settingsController
            .getServerResource(code = "GENERAL_AVAILABILITY_HOURS_TITLE", resourcePrefix = resourcePrefix).orEmpty()
    }

    private fun getAvailabilityHoursMessage(resourcePrefix: String?): String {
        return settingsController
            .getServerResource(code = "GENERAL_AVAILABILITY_HOURS_MESSAGE", resourcePrefix = resourcePrefix).orEmpty()
    }

    private fun getSupportHoursMessage(resourcePrefix: String?): String {
        return settingsController
            .getServerResource(code = "GENERAL_SUPPORT_AVAILABILITY_HOURS_MESSAGE", resourcePrefix = resourcePrefix).orEmpty()
    }

    /**
     * A non-empty result replaces the offline option's subtitle in both training and normal flow.
     */
    private fun getOfflineDescription(resourcePrefix: String?): String {
        return settingsController
            .getServerResource(code = "OFFLINE_DESCRIPTION", resourcePrefix = resourcePrefix).orEmpty()
    }

    /**
     * An empty result makes getOnlineSupportOption fall back to the local title string.
     */
    private fun getSupportTitle(resourcePrefix: String?): String {
        return settingsController
            .getServerResource(code = "SUPPORT_TITLE", resourcePrefix = resourcePrefix).orEmpty()
    }

    private fun getSupportSubtitle(resourcePrefix: String?): String {
        return settingsController
            .getServerResource(code = "SUPPORT_SUBTITLE", resourcePrefix = resourcePrefix).orEmpty()
    }
}
