/*
 * Builds the option cards shown when forwarding an exam, plus a separate prominent share card.
 * getTytoServiceLinesData reads the current flow type and the selected service line from the data
 * holder. It asks the options manager which flows each line enables and turns each enabled flow
 * into a TytoServiceOption, with strings looked up under that line's resource prefix. Share and
 * store are built apart from the per-line options, then either merged into a card or placed in
 * their own card, depending on the selection, the number of cards and the prominent share
 * privilege. Nothing is cached: every call rereads holders, settings and state.
 */
package com.torbevik.domain.exam.forward_exam

import com.torbevik.R
import com.torbevik.domain.models.Visit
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
import com.torbevik.ui.service_selection.service_line_card.TytoServiceLineData.Companion.getTytoServiceLineData
import com.torbevik.ui.service_selection.service_option.TytoServiceOption
import com.torbevik.ui.service_selection.service_option.TytoServiceOptionType

/**
 * Prefix for strings of options that have no service line; the same text is passed as a literal to
 * getTytoStringWithPrefix further down.
 */
private const val GENERAL_SERVICE_LINE_RESOURCE_PREFIX = "KEY_TYTO_SERVICE_"
/**
 * Prefix for strings of the prominent share card; getShareTytoServiceLine passes the same text as
 * a literal.
 */
const val SHARE_SERVICE_LINE_RESOURCE_PREFIX = "TYTO_SHARE_SERVICE_"

/**
 * Holds the visit it was created for, which may be null and is passed only to the share checks.
 */
class ForwardExamServiceLinesManagerImpl(
    private val tytoServiceLinesDataHolder: TytoServiceLinesDataHolder,
    private val tytoServiceOptionsManager: TytoServiceOptionsManager,
    private val stateHolder: StateHolder,
    private val settingsController: SettingsController,
    private val settingsManager: SettingsManager,
    private val visit: Visit?
) : ForwardExamServiceLinesManager {

    /**
     * Chooses one of four layouts. Example: share and store are both available, there is no
     * selection, line A has two options and line B has none. B is dropped and A is the only card.
     * With prominent share off, share and store are appended to A, giving one card with four
     * options. With it on, A stays as it is and a headed share/store card follows it.
     */
    override fun getTytoServiceLinesData(): List<TytoServiceLineData> {
        val currentFlowType = tytoServiceOptionsManager.currentFlowType
        // Check if the list contains at least one service line
        if (tytoServiceLinesDataHolder.getServiceLines(currentFlowType).isNotEmpty()) {
            // If there is at least one service line to show:
            val selectedServiceLine = tytoServiceLinesDataHolder.getSelectedServiceLine()
            // If there is a selected line, show only this line with its options and the additional options (store+share)
            if (selectedServiceLine != null) {
                // The selected line's own options come first and share/store after, in one card
                // built with shouldHideServiceLineInfo = true, unlike the per-line cards below.
                val tytoServiceLineOptions = getTytoServiceLineOptions(selectedServiceLine)
                val additionalTytoServicesOptions = getAdditionalTytoServicesOptions()
                val mainServiceData = getTytoServiceLineData(
                    tytoServiceLine = selectedServiceLine,
                    serviceLineOptions = (tytoServiceLineOptions + additionalTytoServicesOptions),
                    shouldHideServiceLineInfo = true
                )

                // A selection always yields exactly one card, even when its option list is empty.
                return listOf(mainServiceData)
            } else {
                // If there is no selected line, Create a list of all service lines with related options
                val serviceLinesDataList = mutableListOf<TytoServiceLineData>()

                // Lines with no enabled option are dropped; getTytoServiceLineOptions runs twice
                // for each kept line, once to test it and once to fill the card.
                for (currentServiceLine in tytoServiceLinesDataHolder.getServiceLines(currentFlowType)) {
                    // Add only service lines that has options
                    if (getTytoServiceLineOptions(currentServiceLine).isNotEmpty()) {
                        serviceLinesDataList.add(
                            getTytoServiceLineData(
                                tytoServiceLine = currentServiceLine,
                                serviceLineOptions = getTytoServiceLineOptions(currentServiceLine)
                            )
                        )
                    }
                }
                // Every line was dropped: a single card with no line carries only share/store, and
                // that list can itself be empty.
                if (serviceLinesDataList.isEmpty()) {
                    // If there are no options for any service line, show only the additional options
                    val tytoServiceLineOptions = getAdditionalTytoServicesOptions()
                    val mainServiceData =
                        getTytoServiceLineData(
                            tytoServiceLine = null,
                            serviceLineOptions = tytoServiceLineOptions
                        )
                    serviceLinesDataList.add(mainServiceData)
                } else if (serviceLinesDataList.size == 1 && !settingsManager.getUserPrivileges().enableProminentShare) {
                    // If we have a single service line with additional options we will add the options to the same card.
                    // The only exception is when Prominent Share is enabled - in this case the option will be separated
                    val serviceOptions = serviceLinesDataList[0].serviceOptions
                    val additionalTytoServicesOptions = getAdditionalTytoServicesOptions()
                    // Replaces the only card with a copy whose options are the line's own followed
                    // by share/store.
                    serviceLinesDataList[0] = serviceLinesDataList[0].copy(
                        serviceOptions = serviceOptions + additionalTytoServicesOptions
                    )
                } else {
                    // More than one card, or prominent share on: share/store go into their own
                    // headed card, which is left out when there are none.
                    val additionalTytoService = getAdditionalTytoServiceLine()
                    if (additionalTytoService != null) {
                        serviceLinesDataList.add(additionalTytoService)
                    }
                }

                return serviceLinesDataList
            }
        } else {
            // If there is no service line available, there should be only a single card with the general options
            // and the additional options (store, share and so on..)
            val tytoServiceLineOptions = getTytoServiceLineOptions(null)
            val additionalTytoServicesOptions = getAdditionalTytoServicesOptions()
            // With no lines for this flow, the general options are built for a null line, so their
            // strings use the prefix getResourcePrefix gives for null, and share/store follow
            // them.
            val mainServiceData = getTytoServiceLineData(
                tytoServiceLine = null,
                serviceLineOptions = (tytoServiceLineOptions + additionalTytoServicesOptions)
            )
            return listOf(mainServiceData)
        }
    }

    /**
     * Fixed order: send to clinician, see clinician online, online support, Converge publish,
     * Teladoc, health org publish. Each builder returns null when its flow is off, and nulls are
     * skipped. See clinician online and online support need opposite answers from
     * isOnlineSupportEnabled, so with a consistent answer at most one of them is added.
     */
    private fun getTytoServiceLineOptions(tytoServiceLine: TytoServiceLine?): List<TytoServiceOption> {
        val tytoServiceOptions = mutableListOf<TytoServiceOption>()

        getSendToClinicianOption(tytoServiceLine)?.let { tytoServiceOptions.add(it) }
        getSeeClinicianOnlineOption(tytoServiceLine)?.let { tytoServiceOptions.add(it) }
        getOnlineSupportOption(tytoServiceLine)?.let { tytoServiceOptions.add(it) }
        getPublishConvergeEmbeddOption(tytoServiceLine)?.let { tytoServiceOptions.add(it) }
        getTeladocVisitOption(tytoServiceLine)?.let { tytoServiceOptions.add(it) }
        getPublishToHealthOrgOption(tytoServiceLine)?.let { tytoServiceOptions.add(it) }

        return tytoServiceOptions
    }

    /**
     * Builds the prominent share card only when the prominent share, store and share via mobile
     * privileges are all on; otherwise returns null. Unlike getShareOption and getStoreOption, it
     * does not consult isShareEnabled or isStoreEnabled, and it always holds both options, share
     * first.
     */
    override fun getShareTytoServiceLine(): TytoServiceLineData? {
        return if (settingsManager.getUserPrivileges()
                .enableProminentShare && settingsManager.getUserPrivileges().enableStore
            && settingsManager.getUserPrivileges().enableShareVisitViaMobile
        ) {

            val shareOption = TytoServiceOption(
                serviceLineId = null,
                serviceLineName = "",
                serviceOptionType = TytoServiceOptionType.SHARE,
                title = getTytoStringWithPrefix(
                    serviceLineResourcePrefix = "TYTO_SHARE_SERVICE_",
                    res = R.string.DECISION_SCREEN_SHARE
                ),
                subtitle = null,
                iconRes = R.drawable.ic_share_service_option
            )
            // The store subtitle appears only when patient search cannot be used without a line,
            // as in getStoreOption.
            val subText =
                if (tytoServiceOptionsManager.canUsePatientsSearch(null)) null else
                    getTytoStringWithPrefix(
                        serviceLineResourcePrefix = "TYTO_SHARE_SERVICE_",
                        res = R.string.SAVE_AND_EXIT_SUBTITLE
                    )
            val storeOption = TytoServiceOption(
                serviceLineId = null,
                serviceLineName = "",
                serviceOptionType = TytoServiceOptionType.STORE,
                title = getTytoStringWithPrefix(
                    serviceLineResourcePrefix = "TYTO_SHARE_SERVICE_",
                    res = R.string.KEY_SAVE_EXAM
                ),
                subtitle = subText,
                iconRes = R.drawable.ic_store_new
            )
            // This card has no title, subtitle or image, so it renders as options only.
            TytoServiceLineData(
                serviceLineId = null,
                serviceLineName = null,
                title = null,
                desc = null,
                helpText = null,
                imageAsset = null,
                serviceOptions = listOf(shareOption, storeOption),
                shouldHideServiceLineInfo = true
            )
        } else
            null
    }

    /**
     * Section card with header and sub-header that wraps the share/store options, or null when
     * there are none; the options are computed twice, once for the test and once for the card.
     */
    private fun getAdditionalTytoServiceLine(): TytoServiceLineData? {
        return if (getAdditionalTytoServicesOptions().isEmpty()) null else
            TytoServiceLineData(
                serviceLineId = null,
                serviceLineName = null,
                title = getTytoStringWithPrefix(
                    serviceLineResourcePrefix = "KEY_TYTO_SERVICE_",
                    res = R.string.SERVICE_LINE_SECTION_HEADER
                ),
                desc = getTytoStringWithPrefix(
                    serviceLineResourcePrefix = "KEY_TYTO_SERVICE_",
                    res = R.string.SERVICE_LINE_SECTION_SUB_HEADER
                ),
                helpText = null,
                imageAsset = null,
                serviceOptions = getAdditionalTytoServicesOptions(),
                shouldHideServiceLineInfo = false
            )

    }

    /**
     * There are two gates. The global flags, checked with a null line and
     * shouldIgnoreServiceLineSettings = true, decide
     * whether share or store can appear at all. Per-line checks then decide whether they apply to
     * the current selection.
     */
    private fun getAdditionalTytoServicesOptions(): List<TytoServiceOption> {
        val additionalTytoServiceOptions = mutableListOf<TytoServiceOption>()
        val isStoreAvailable = tytoServiceOptionsManager.isStoreEnabled(tytoServiceLine = null, shouldIgnoreServiceLineSettings = true)
        val isShareAvailable = tytoServiceOptionsManager.isShareEnabled(
            tytoServiceLine = null,
            visit = visit,
            shouldIgnoreServiceLineSettings = true
        )
        // Both global gates are closed, so the per-line work is skipped entirely.
        if (!isStoreAvailable && !isShareAvailable) {
            return emptyList()
        } else {
            val currentFlowType = tytoServiceOptionsManager.currentFlowType
            val selectedServiceLine = tytoServiceLinesDataHolder.getSelectedServiceLine()
            // With a selection, each globally available option must still pass that line's own
            // check inside getShareOption or getStoreOption, so an empty list is possible.
            if (selectedServiceLine != null) {
                if (isShareAvailable) {
                    getShareOption(selectedServiceLine)?.let { additionalTytoServiceOptions.add(it) }
                }
                if (isStoreAvailable) {
                    getStoreOption(selectedServiceLine)?.let { additionalTytoServiceOptions.add(it) }
                }
            } else {
                // When there is no selected service line, add the general share/store options only if there are
                // no service lines or at least one service line supports them.
                val serviceLines = tytoServiceLinesDataHolder.getServiceLines(currentFlowType)
                var noServiceLines = serviceLines.isEmpty()
                var isAnyStoreEnabled = false
                var isAnyShareEnabled = false
                // Visits every line; each flag stops being queried once it is true, but the loop
                // still runs to the end.
                for (serviceLine in serviceLines) {
                    if (!isAnyStoreEnabled && tytoServiceOptionsManager.isStoreEnabled(
                            serviceLine
                        )
                    ) {
                        isAnyStoreEnabled = true
                    }
                    if (!isAnyShareEnabled && tytoServiceOptionsManager.isShareEnabled(
                            serviceLine,
                            visit = visit
                        )
                    ) {
                        isAnyShareEnabled = true
                    }

                }
                // Example: global share and store are both on, and of two lines only the second
                // enables share while neither enables store; the result is [share]. With no lines
                // at all, both options are added, share first.
                if (isShareAvailable) {
                    if (noServiceLines || isAnyShareEnabled) {
                        // A null line skips the per-line check in getShareOption, so this call
                        // always yields an option.
                        getShareOption(null)?.let { additionalTytoServiceOptions.add(it) }
                    }
                }
                if (isStoreAvailable) {
                    if (noServiceLines || isAnyStoreEnabled) {
                        // Same as for share: a null line passes getStoreOption's check
                        // unconditionally.
                        getStoreOption(null)?.let { additionalTytoServiceOptions.add(it) }
                    }
                }

            }

            return additionalTytoServiceOptions
        }
    }

    /**
     * Title and subtitle use the prefix from the getResourcePrefix extension, which also accepts a
     * null line; serviceLineName falls back to an empty string when there is no line.
     */
    private fun getSendToClinicianOption(tytoServiceLine: TytoServiceLine?): TytoServiceOption? {
        val isFlowEnabled = tytoServiceOptionsManager.isSendToClinicianEnabled(tytoServiceLine = tytoServiceLine)
        return if (isFlowEnabled)
            TytoServiceOption(
                serviceLineId = tytoServiceLine?.serviceLineInfo?.serviceLineId,
                serviceLineName = tytoServiceLine?.serviceLineInfo?.name?:"",
                serviceOptionType = TytoServiceOptionType.SEND_TO_CLINICIAN,
                title = getTytoStringWithPrefix(tytoServiceLine.getResourcePrefix(), R.string.SEND_TO_CLINICIAN),
                subtitle = getTytoStringWithPrefix(tytoServiceLine.getResourcePrefix(), R.string.SEND_TO_CLINICIAN_SUBTITLE),
                iconRes = R.drawable.ic_exam_forward_new
            )
        else null
    }

    private fun getSeeClinicianOnlineOption(tytoServiceLine: TytoServiceLine?): TytoServiceOption? {
        val isFlowEnabled = tytoServiceOptionsManager.isOnlineAfterOfflineEnabled(tytoServiceLine = tytoServiceLine)
        // Shown only when online after offline is on and online support is off for the line, the
        // reverse of getOnlineSupportOption's second condition.
        return if (isFlowEnabled && !tytoServiceOptionsManager.isOnlineSupportEnabled(tytoServiceLine = tytoServiceLine)) {
            var title = getTytoStringWithPrefix(tytoServiceLine.getResourcePrefix(), R.string.SEE_CLINICIAN_ONLINE)
            var subtitle = getTytoStringWithPrefix(tytoServiceLine.getResourcePrefix(), R.string.SEE_ONLINE_CLINICIAN_SUBTITLE)
            // Training flow: a non-blank server message replaces only the title and keeps the
            // standard subtitle, while a blank one switches both title and subtitle to the welcome
            // visit strings.
            if (isTrainingFlow()) {
                title = getTitleForForwardOnlineTraining(tytoServiceLine.getResourcePrefix())
                if (title.isBlank()) {
                    title = getTytoStringWithPrefix(tytoServiceLine.getResourcePrefix(), R.string.WELCOME_VISIT_DECISION_TITLE)
                    subtitle = getTytoStringWithPrefix(tytoServiceLine.getResourcePrefix(), R.string.WELCOME_VISIT_DECISION_SUB)
                }
            }
            TytoServiceOption(
                serviceLineId = tytoServiceLine?.serviceLineInfo?.serviceLineId,
                serviceLineName = tytoServiceLine?.serviceLineInfo?.name?:"",
                serviceOptionType = TytoServiceOptionType.SEE_CLINICIAN_ONLINE,
                title = title,
                subtitle = subtitle,
                iconRes = R.drawable.ic_see_clinician_new
            )
        } else null
    }

    private fun getOnlineSupportOption(tytoServiceLine: TytoServiceLine?): TytoServiceOption? {
        val isFlowEnabled = tytoServiceOptionsManager.isOnlineAfterOfflineEnabled(tytoServiceLine = tytoServiceLine)
        // Server-provided title and subtitle take precedence; blank ones fall back to bundled
        // strings, while the icon's content description always comes from the bundled help button
        // text.
        return if (isFlowEnabled && tytoServiceOptionsManager.isOnlineSupportEnabled(tytoServiceLine = tytoServiceLine)) {
            val title = getSupportTitle(tytoServiceLine.getResourcePrefix())
            val subTitle = getSupportSubtitle(tytoServiceLine.getResourcePrefix())
            TytoServiceOption(
                serviceLineId = tytoServiceLine?.serviceLineInfo?.serviceLineId,
                serviceLineName = tytoServiceLine?.serviceLineInfo?.name?:"",
                serviceOptionType = TytoServiceOptionType.ONLINE_SUPPORT,
                title = title.ifBlank {
                    getTytoStringWithPrefix(
                        tytoServiceLine.getResourcePrefix(),
                        R.string.what_to_do_online_support
                    )
                },
                subtitle = subTitle.ifBlank {
                    getTytoStringWithPrefix(
                        tytoServiceLine.getResourcePrefix(),
                        R.string.NEED_HELP_BUTTON_SUBTITLE
                    )
                },
                iconRes = R.drawable.ic_online_support_new,
                iconContentDescription = getTytoStringWithPrefix(
                    tytoServiceLine.getResourcePrefix(),
                    R.string.NEED_HELP_BUTTON
                )

            )
        } else null
    }

    private fun getShareOption(tytoServiceLine: TytoServiceLine?): TytoServiceOption? {
        // A null line passes without a check, so the line-less case relies on the caller having
        // checked the global flags first.
        var isFlowEnabled = tytoServiceLine == null ||
                tytoServiceOptionsManager.isShareEnabled(
                    tytoServiceLine = tytoServiceLine,
                    visit = visit
                )
        if (!isFlowEnabled) {
            return null;
        }


        // For a null line the strings fall back to the general prefix.
        val resourcePrefix =
            tytoServiceLine?.let { it.getResourcePrefix() } ?:
            "KEY_TYTO_SERVICE_"

        return TytoServiceOption(
            serviceLineId = tytoServiceLine?.serviceLineInfo?.serviceLineId,
            serviceLineName = tytoServiceLine?.serviceLineInfo?.name?:"",
            serviceOptionType = TytoServiceOptionType.SHARE,
            title = getTytoStringWithPrefix(resourcePrefix, R.string.DECISION_SCREEN_SHARE),
            subtitle = null,
            iconRes = R.drawable.ic_share_new
        )
    }

    private fun getStoreOption(tytoServiceLine: TytoServiceLine?): TytoServiceOption? {
        var isFlowEnabled = tytoServiceLine == null || tytoServiceOptionsManager.isStoreEnabled(tytoServiceLine=tytoServiceLine)
        if (!isFlowEnabled) {
            return null;
        }

        val resourcePrefix =
            tytoServiceLine?.let { it.getResourcePrefix() }
                ?: "KEY_TYTO_SERVICE_"
        // The save-and-exit subtitle is shown only when patient search is unavailable for this
        // line.
        val canUsePatientsSearch = tytoServiceOptionsManager.canUsePatientsSearch(tytoServiceLine)
        return TytoServiceOption(
            serviceLineId = tytoServiceLine?.serviceLineInfo?.serviceLineId,
            serviceLineName = tytoServiceLine?.serviceLineInfo?.name?:"",
            serviceOptionType = TytoServiceOptionType.STORE,
            title = getTytoStringWithPrefix(resourcePrefix, R.string.KEY_SAVE_EXAM),
            subtitle =
            if (canUsePatientsSearch) null else
                getTytoStringWithPrefix(
                    resourcePrefix,
                    R.string.SAVE_AND_EXIT_SUBTITLE
                ),
            iconRes = R.drawable.ic_store_new
        )
    }

    private fun getPublishConvergeEmbeddOption(tytoServiceLine: TytoServiceLine?): TytoServiceOption? {
        val isVisitsIntegrationEnabled = tytoServiceOptionsManager.isVisitIntakeEnabled(tytoServiceLine = tytoServiceLine)
        // Needs both visit intake and publish to be enabled; the title reuses the see clinician
        // online string under the line's prefix.
        if (isVisitsIntegrationEnabled && tytoServiceOptionsManager.isPublishEnabled(tytoServiceLine = tytoServiceLine)) {
            return TytoServiceOption(
                serviceLineId = tytoServiceLine?.serviceLineInfo?.serviceLineId,
                serviceLineName = tytoServiceLine?.serviceLineInfo?.name?:"",
                serviceOptionType = TytoServiceOptionType.OFFLINE_EXAM_TO_CONVERGE,
                title = getTytoStringWithPrefix(
                    serviceLineResourcePrefix = tytoServiceLine.getResourcePrefix(),
                    res = R.string.SEE_CLINICIAN_ONLINE
                ),
                subtitle = null,
                iconRes = R.drawable.ic_see_clinician_new
            )
        }
        return null
    }

    private fun getTeladocVisitOption(tytoServiceLine: TytoServiceLine?): TytoServiceOption? {
        val isTeladocIntegrationEnabled = tytoServiceOptionsManager.isTeladocEnabled(tytoServiceLine)
        // Single gate: the option exists exactly when isTeladocEnabled returns true for the line.
        if (isTeladocIntegrationEnabled) {
            return TytoServiceOption(
                serviceLineId = tytoServiceLine?.serviceLineInfo?.serviceLineId,
                serviceLineName = tytoServiceLine?.serviceLineInfo?.name?:"",
                serviceOptionType = TytoServiceOptionType.OFFLINE_EXAM_TO_TELADOC,
                title = getTytoStringWithPrefix(
                    serviceLineResourcePrefix = tytoServiceLine.getResourcePrefix(),
                    res = R.string.TELADOC_ONLINE
                ),
                subtitle = null,
                iconRes = R.drawable.ic_see_clinician_new
            )
        }
        return null
    }

    private fun getPublishToHealthOrgOption(tytoServiceLine: TytoServiceLine?): TytoServiceOption? {
        // A line with Converge embedded integration enabled never gets this option. A null line,
        // or any null link in the chain, counts as not enabled, which leaves the decision to
        // isPublishEnabled.
        val isPublishEnabled = tytoServiceLine?.serviceLineSettings?.userParams?.enableConvergeEmbeddedIntegration == true
        if (isPublishEnabled) {
            return null
        }
        val isAllowed = tytoServiceOptionsManager.isPublishEnabled(tytoServiceLine)
        if (isAllowed) {
            return TytoServiceOption(
                serviceLineId = tytoServiceLine?.serviceLineInfo?.serviceLineId,
                serviceLineName = tytoServiceLine?.serviceLineInfo?.name ?: "",
                serviceOptionType = TytoServiceOptionType.PUBLISH,
                title = getTytoStringWithPrefix(
                    serviceLineResourcePrefix = tytoServiceLine.getResourcePrefix(),
                    res = R.string.PUBLISH_EXAM_TITLE
                ),
                subtitle = null,
                iconRes = R.drawable.ic_publish_exam_new
            )
        }
        return null
    }

    private fun isTrainingFlow(): Boolean {
        // Read from the shared state holder on each call, so the training branch follows the state
        // at the moment the list is built.
        return stateHolder.getState(StateKey.IsTrainingFlow)
    }


    private fun getTitleForForwardOnlineTraining(resourcePrefix: String?): String {
        // Looks up a server resource by code, with the line's resource prefix.
        // Callers treat a blank result as "not configured".
        return settingsController.getServerResource(
            code = "FORWARD_ONLINE_TRAINING_MSG",
            resourcePrefix = resourcePrefix
        ).orEmpty()
    }

    /**
     * Same lookup as the training message, but for the online support title; orEmpty turns a
     * missing resource into an empty string so the caller's ifBlank fallback applies.
     */
    private fun getSupportTitle(resourcePrefix: String?): String{
        return settingsController.getServerResource(
            code = "SUPPORT_TITLE",
            resourcePrefix = resourcePrefix
        ).orEmpty()
    }
    /**
     * Subtitle counterpart of getSupportTitle, with the same empty-string result for a missing
     * resource.
     */
    private fun getSupportSubtitle(resourcePrefix: String?): String{
        return settingsController.getServerResource(
            code = "SUPPORT_SUBTITLE",
            resourcePrefix = resourcePrefix
        ).orEmpty()
    }
}
