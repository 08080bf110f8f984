/*
 * Chooses the provider for an exam flow, either a clinician or a partner organization, and stores
 * the choice as `clinicianId` or `partnerOrganizationId` before advancing. `onEnter` resets the
 * earlier choice and then takes the first path that applies: skipping through after an earlier
 * auto-selection on the way back, checking a pre-selected id, or taking the first offline partner
 * organization. If none of these applies, `refreshClinicians` loads the list, and either
 * `autoSelectProvider` picks a provider or the choose-clinician screen is dispatched.
 * `fetchProviders` builds the list from the clinician request, the training and offline flags, and
 * an id to avoid. The `providers` field carries that list from the refresh to auto-selection and
 * the screen.
 */
package com.torbevik.flows.steps

import com.torbevik.R
import com.torbevik.core.extensions.createEmptySingle
import com.torbevik.core.extensions.createErrorSingle
import com.torbevik.data.api.model.getTytoHttpErrorData
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.models.Clinician
import com.torbevik.domain.models.ClinicianEntry
import com.torbevik.domain.models.CliniciansGroupType
import com.torbevik.domain.models.ProviderEntry
import com.torbevik.domain.models.ProviderType
import com.torbevik.domain.models.headerToProviderEntry
import com.torbevik.domain.models.toProviderEntry
import com.torbevik.domain.models.service_selection.getResourcePrefix
import com.torbevik.domain.online.OnlineSessionManager
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.user.UserManager
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.core.step.navigateAccordingToFlowDirection
import com.torbevik.flows.feature.getResendExams
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.playTutorial
import com.torbevik.ui.helper.showProgress

import io.reactivex.Single

import javax.inject.Inject

open class ChooseProviderStep : DispatchNavigationStep() {

    @Inject lateinit var analyticsReporter: AnalyticsEventsManager
    @Inject lateinit var dialogRegistry: DialogStepRegistry
    @Inject lateinit var onlineSessionManager: OnlineSessionManager
    @Inject lateinit var settingsManager: SettingsManager
    @Inject lateinit var stateHolder: StateHolder
    @Inject lateinit var tytoServiceLinesDataHolder: TytoServiceLinesDataHolder
    @Inject lateinit var userManager: UserManager
    /**
     * Last list produced by `refreshClinicians`; it stays empty until a fetch succeeds, and
     * `autoSelectProvider` reads only this field, so a refresh has to finish before auto-selection
     * means anything.
     */
    var providers: List<ProviderEntry> = listOf()

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // Cleared on every entry so that only a fetch that comes back empty during this visit sets
        // it to true again.
        model.add("FlowModelConsts_CHECK_CLINICIANS_AVAILABILITY_NO_CLINICIANS", false)

        // -1 is the "nothing chosen" value used across this step (`selectProvider` falls back to
        // it too), so a re-entry never advances with an earlier choice.
        clinicianId = -1
        partnerOrganizationId = -1

        // When the user comes back to a step that picked the only provider by itself, there is no
        // list to show, so the step keeps moving in the back direction.
        if (flowDirection == FlowDirection.BACK && providerAutoSelected == true) {
            navigateAccordingToFlowDirection(flowDirection)
            return
        }

        // Handle pre-selected provider ID
        preSelectedProviderId?.takeIf { it != -1 }?.let { selectedId ->
            handlePreSelectedProviderId(selectedId)
            // Any pre-selected id other than -1 skips the list; `handlePreSelectedProviderId` then
            // decides asynchronously whether to advance, show the list or discard.
            return
        }

        // Skip choose provider step
        if (isOffline()) {
            // Only the first organization with offline integration enabled is used, and the flow
            // advances at once; if none qualifies, the clinician list is fetched as usual.
            val organizations = userManager.getPartnerOrganizations()
            organizations.forEach {
                if (it.isOfflineIntegrationEnabled) {
                    partnerOrganizationId = it.id
                    onNext()
                    return
                }
            }
        }
        // On success, the screen is shown only when auto-selection did not already advance; on
        // failure the screen is still dispatched, after any error dialog from `fetchProviders`.
        addDisposable(refreshClinicians().subscribe({
                                                        if (!autoSelectProvider()) {
                                                            dispatchScreen("tyto://exam?extra_screen=CHOOSE_CLINICIAN")
                                                        }
                                                    }, {
                                                        dispatchScreen("tyto://exam?extra_screen=CHOOSE_CLINICIAN")
                                                    }))
    }

    /**
     * Builds the display list from one `getClinicianList` call. Partner organizations come first
     * when offline, training flows see only training clinicians, the id to avoid is removed, and
     * an empty result opens a no-clinicians dialog. Errors are turned into the partner list when
     * one exists.
     */
    open fun fetchProviders(
    ): Single<List<ProviderEntry>> {
        TytoLogger.d(TytoModule.TytoModuleGeneral, "ChooseProviderStep::getProviders()")
        val patientId = model.get<Int>("patient_id") ?: -1
        val resendExams = model.getResendExams()
        val offline = isOffline()
        // Filled only when offline; it is put at the head of the offline list and is the fallback
        // result if the request fails.
        val partnerProviders = mutableListOf<ProviderEntry>()
        if (offline) {
            userManager.getPartnerOrganizations().forEach {
                if (it.isOfflineIntegrationEnabled) {
                    partnerProviders.add(it.toProviderEntry())
                }
            }
        }
        return onlineSessionManager.getClinicianList(patientId, !offline, true, resendExams)
            .map { clinicians ->
                TytoLogger.d(TytoModule.TytoModuleGeneral, "ChooseProviderStep::getProviders() successCallback")
                // Training flow with a closing video, not offline: the fetched clinicians and
                // partners are ignored and the result is one header plus the fake training
                // clinician. The count 1 makes `formatGroupHeader` return the bare title.
                if ((settingsManager.getGeneralParams().trainingVisitWithVideoAtTheEnd && isTrainingFlow == true) && (isOffline != true)) {
                    val fakeClinician = Clinician.fakeTrainingClinician
                    return@map mutableListOf<ProviderEntry>().apply {
                        add(
                            formatGroupHeader(getTytoString(R.string.AVAILABLE_CLINICIANS_TITLE), 1)
                                .headerToProviderEntry(
                                    CliniciansGroupType.ONLINE
                                )
                        )
                        add(fakeClinician.toProviderEntry())
                    }
                }

                //Get new incoming list
                clinicians.filter {
                    // Training flows keep only training clinicians, and every other flow keeps
                    // only non-training ones.
                    if (isTrainingFlow == true) {
                        it.isTraining
                    } else {
                        !it.isTraining
                    }
                }.let {
                    var providers = mutableListOf<ProviderEntry>()
                    providers.addAll(partnerProviders)
                    //Remove the blacklisted Clinician from the list
                    val blacklistedClinician =
                        model.get<Int>("FlowModelConsts_CLINICIAN_ID_TO_AVOID") ?: -1
                    // Offline produces a flat list with no group headers. Online replaces the list
                    // with the grouped one, which loses nothing because `partnerProviders` is
                    // filled only when offline.
                    if (offline) {
                        it.forEach { clinician ->
                            if (clinician.serverId != blacklistedClinician) {
                                providers.add(clinician.toProviderEntry())
                            }
                        }
                    } else {
                        providers = formatOnlineCliniciansList(
                            clinicians = it, clinicianIdToAvoid = blacklistedClinician
                        ).toMutableList()
                    }
                    // The empty list is still emitted. The dialog's callback discards the flow
                    // when it is a forward-exam flow and goes back otherwise.
                    if (providers.isEmpty()) {
                        val selectedServiceLine = tytoServiceLinesDataHolder.getSelectedServiceLine()
                        val builder = DialogUrlBuilder("tyto://clinician_list/empty") {
                            title(getTytoString(R.string.EXAM_CLINICIANS_NO_AVAILABLE_CLINICIANS_TITLE))
                            analyticsDialogInfo(AnalyticsScreenNames.DIALOG_NO_AVAILABLE_PROVIDERS)
                            fullTextMessage(getNoCliniciansMessage(selectedServiceLine.getResourcePrefix()))
                            parameter("positive_button_text", getTytoString(R.string.KEY_OK))
                        }
                        // Stored so that other code reading the model can see that no clinicians
                        // were offered.
                        model.add(
                            "FlowModelConsts_CHECK_CLINICIANS_AVAILABILITY_NO_CLINICIANS",
                            true
                        )
                        dialogRegistry.show(builder) {
                            if (model.get("FlowModelConsts_IS_FORWARD_EXAM_FLOW", false)) {
                                onDiscard()
                            } else onBack()
                        }
                    }
                    // Emits a read-only copy so the mutable builder list does not escape.
                    providers.toList()
                }
            }.onErrorResumeNext { error ->
                val errorData = error.getTytoHttpErrorData()
                TytoLogger.d(TytoModule.TytoModuleGeneral, "ChooseProviderStep::getProviders() failCallback ${errorData?.code}")
                // Without partner organizations, the error dialog is shown and the error is passed
                // on, so `onEnter` runs its error branch. Otherwise the partner list is used in
                // place of the failure.
                if (partnerProviders.isEmpty()) {
                    val builder = DialogUrlBuilder("tyto://general/error") {
                        title(R.string.Failed_to_load_clinician_list)
                        asCancelable()
                    }
                    dialogRegistry.show(builder) {}
                    createErrorSingle(error)
                } else {
                    createEmptySingle(partnerProviders)
                }
            }
    }

    /**
     * Progress is shown when this method is called, not when it is subscribed, and it is hidden on
     * both outcomes. `doOnSuccess` runs before the subscriber's success callback, so `providers`
     * is already set when `onEnter` calls `autoSelectProvider`.
     */
    open fun refreshClinicians(): Single<List<ProviderEntry>> {
        dispatcher.showProgress()
        return fetchProviders()
            .doOnSuccess {
                dispatcher.hideProgress()
                providers = it
            }
            .doOnError {
                dispatcher.hideProgress()
            }
    }

    /**
     * Clinician entries set `clinicianId` and organization entries set `partnerOrganizationId`,
     * with -1 if the entry lacks its object. Any other type changes neither id, yet the click is
     * still reported and the flow advances.
     */
    open fun selectProvider(provider: ProviderEntry) {
        TytoLogger.d(TytoModule.TytoModuleGeneral, "ChooseProviderStep::selectProvider()")
        when (provider.type) {
            ProviderType.CLINICIAN -> {
                clinicianId = provider.clinician?.id ?: -1
            }

            ProviderType.ORGANIZATION -> {
                partnerOrganizationId = provider.partnerOrganization?.id ?: -1
            }

            else -> {}
        }
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.ONLINE_FLOW,
            AnalyticsActionNames.CLINICIAN_CELL,
            AnalyticsScreenNames.CLINICIAN_LIST_ONLINE
        )
        onNext()
    }

    open fun playTutorial() {
        TytoLogger.d(TytoModule.TytoModuleGeneral, "ChooseProviderStep::playTutorial()")
        val videoTutorialUrl =
            settingsManager.getVideoTutorialUrl("patient_online_visit")
        // The URL is handed over as returned, without a check for empty.
        dispatcher.playTutorial(videoTutorialUrl)
    }


    /**
     * Returns false without playing anything when tutorials are skipped, the forward-exam flag
     * asks to send to a clinician, or the device ownership is "no device". Otherwise the result is
     * the auto-play setting, and when it is true the video plays and is marked seen, ignoring any
     * error from that update.
     */
    open fun tryAutoContinue(): Boolean {
        TytoLogger.d(TytoModule.TytoModuleGeneral, "ChooseProviderStep::tryAutoContinue()")
        if (settingsManager.getUserPrivileges().skipTutorials) return false
        if (checkIsForwardExamGoOnlineOrSendToClinicianFlagPresent()) return false
        if (settingsManager.isDeviceOwnershipNoDevice()) return false
        val autoPlay =
            settingsManager.shouldAutoPlayVideo("patient_online_visit")
        if (autoPlay) {
            playTutorial()
            addDisposable(
                userManager.updateSeenVideo("patient_online_visit", true)
                    .subscribe({}, {})
            )
        }
        return autoPlay
    }

    /**
     * Reads the model through `modelSafe`, so a missing model or a missing key both count as
     * online.
     */
    fun isOffline(): Boolean {
        return modelSafe?.get<Boolean>("FlowModelConsts_IS_OFFLINE") ?: false
    }

    @FlowSerialize(key = "pre_selected_provider_id")
    private var preSelectedProviderId: Int? = null

    @FlowSerialize(key = "FlowModelConsts_IS_OFFLINE")
    private var isOffline: Boolean? = null

    @FlowSerialize(key = "FlowModelConsts_is_training")
    private var isTrainingFlow: Boolean? = null

    /**
     * Set to true only by `autoSelectProvider`; `onEnter` reads it to pass straight through on
     * back navigation.
     */
    @FlowSerialize(key = "FlowModelConsts_CHOOSE_PROVIDER_AUTO_SELECTED", allowClear = true)
    private var providerAutoSelected: Boolean? = null

    @FlowSerialize(key = "FlowModelConsts_CLINICIAN_ID")
    private var clinicianId: Int? = null

    @FlowSerialize(key = "FlowModelConsts_PARTNER_ORGANIZATION_ID")
    private var partnerOrganizationId: Int? = null

    /**
     * Available clinicians form the first group and unavailable ones with availability notes form
     * the second; unavailable ones without notes are dropped. Header counts are taken before the
     * avoided id is removed, so with three available clinicians, one of them avoided, the header
     * reads "title (3)" above two rows.
     */
    private fun formatOnlineCliniciansList(
        clinicians: List<Clinician>,
        clinicianIdToAvoid: Int
    ): List<ProviderEntry> {
        val providers = mutableListOf<ProviderEntry>()
        val availableClinicians = clinicians.filter { it.isAvailable }
        val unavailableClinicians = clinicians.filter { !it.isAvailable && it.availabilityNotes.isNotEmpty() }
        if (availableClinicians.isNotEmpty()) {
            providers.add(
                formatGroupHeader(
                    getTytoString(R.string.AVAILABLE_CLINICIANS_TITLE),
                    availableClinicians.size
                ).headerToProviderEntry(CliniciansGroupType.ONLINE)
            )

            availableClinicians.forEach {
                if (it.serverId != clinicianIdToAvoid) {
                    providers.add(it.toProviderEntry())
                }
            }
        }
        if (unavailableClinicians.isNotEmpty()) {
            providers.add(
                formatGroupHeader(
                    getTytoString(R.string.UNAVAILABLE_CLINICIANS_TITLE),
                    unavailableClinicians.size
                ).headerToProviderEntry(CliniciansGroupType.OFFLINE)
            )

            unavailableClinicians.forEach {
                if (it.serverId != clinicianIdToAvoid) {
                    providers.add(it.toProviderEntry())
                }
            }
        }
        return providers
    }

    /**
     * Shows the clinician's own availability notes in the same dialog route used for the empty
     * list.
     */
    fun showAvailableHoursDialog(entry: ClinicianEntry) {
        val builder = DialogUrlBuilder("tyto://clinician_list/empty") {
            title(R.string.VISIT_CLINICIANS_ONLINE_AVAILABILITY)
            fullTextMessage(entry.availabilityNotes)
            parameter("positive_button_text", R.string.KEY_OK)
            analyticsDialogInfo(AnalyticsScreenNames.DIALOG_VISIT_CLINICIANS_ONLINE_AVAILABILITY)
        }
        dialogRegistry.show(builder) {}
    }

    /**
     * Example: count 4 gives "title (4)", while 1 or 0 gives the bare title.
     */
    private fun formatGroupHeader(title: String, count: Int): String {
        return if (count > 1) {
            "$title ($count)"
        } else {
            title
        }
    }

    /**
     * True only when the key exists and its value is exactly "ForwardExamSendToClinician"; any
     * other value, or no key at all, gives false.
     */
    private fun checkIsForwardExamGoOnlineOrSendToClinicianFlagPresent(): Boolean {
        val forwardExamGoOnlineOrSendToClinicianFlag =
            modelSafe?.exists("FlowModelConsts_FORWARD_EXAM_GO_ONLINE_OR_SEND_TO_CLINICIAN")
        if (forwardExamGoOnlineOrSendToClinicianFlag == true) {
            return when (modelSafe?.get("FlowModelConsts_FORWARD_EXAM_GO_ONLINE_OR_SEND_TO_CLINICIAN", "")) {
                "ForwardExamGoOnline" -> false
                "ForwardExamSendToClinician" -> true
                else -> false
            }
        } else {
            return false
        }
    }

    /**
     * The support-hours resource is used when user online support is shown, and the general one
     * otherwise. If the chosen resource is empty, the generic "try again later" string is
     * returned; the other key is never tried as a fallback.
     */
    private fun getNoCliniciansMessage(resourcePrefix: String?): String {
        if (settingsManager.showUserOnlineSupport()) {
            settingsManager.getServerResource(
                "GENERAL_SUPPORT_AVAILABILITY_HOURS_MESSAGE", resourcePrefix
            ).let {
                if (it.isNotEmpty()) return it
            }
        } else {
            settingsManager.getServerResource(
                "GENERAL_AVAILABILITY_HOURS_MESSAGE", resourcePrefix
            ).let {
                if (it.isNotEmpty()) return it
            }
        }
        return getTytoString(R.string.EXAM_CLINICIANS_PLEASE_TRY_AGAIN_LATER)
    }

    /**
     * Makes the same clinician request as `fetchProviders`, but without its filtering. The id is
     * matched against `serverId`, and the clinician must be available before the step advances.
     */
    private fun handlePreSelectedProviderId(selectedId: Int) {
        val patientId = model.get<Int>("patient_id") ?: -1
        val resendExams = model.getResendExams()
        dispatcher.showProgress()

        addDisposable(onlineSessionManager.getClinicianList(patientId, !isOffline(), true, resendExams)
            .subscribe({ clinicians ->
                dispatcher.hideProgress()
                TytoLogger.d(TytoModule.TytoModuleGeneral, "ChooseProviderStep::handlePreSelectedProviderId() successCallback")
                val selectedClinician = clinicians.find { it.serverId == selectedId }
                if (selectedClinician != null && selectedClinician.isAvailable) {
                    clinicianId = selectedId
                    onNext()
                } else {
                    val builder = DialogUrlBuilder("tyto://clinician_list/empty") {
                        title(R.string.PRE_SELECTED_PROVIDER_NOT_AVAILABLE_TITLE)
                        message(R.string.PRE_SELECTED_PROVIDER_NOT_AVAILABLE_MSG)
                        parameter("positive_button_text", R.string.PRE_SELECTED_PROVIDER_NOT_AVAILABLE_BUTTON)
                        parameter("negative_button_text", R.string.KEY_CANCEL)
                    }
                    dialogRegistry.show(builder) {
                        // The positive button opens the full list so the user can pick someone
                        // else; any other action discards the flow.
                        if (it == DialogStepAction.POSITIVE) {
                            dispatchScreen(
                                "tyto://exam?extra_screen=CHOOSE_CLINICIAN"
                            )
                        } else {
                            onDiscard()
                        }
                    }
                }
            }, { error ->
                dispatcher.hideProgress()
                val errorData = error.getTytoHttpErrorData()
                TytoLogger.d(TytoModule.TytoModuleGeneral, "ChooseProviderStep::getProviders() failCallback ${errorData?.code}")

                val builder = DialogUrlBuilder("tyto://general/error") {
                    title(R.string.Failed_to_load_clinician_list)
                    parameter("positive_button_text", R.string.KEY_OK)
                    asCancelable()
                }
                // A failed load here always ends by discarding the flow, unlike the list path,
                // which still shows the screen.
                dialogRegistry.show(builder) {
                    onDiscard()
                }
            }))
    }

    /**
     * Training flows never auto-select. Online selection needs the online privilege, and offline
     * selection needs the offline privilege. Offline, every clinician entry counts; online, only
     * available ones count, and partner organization entries are never counted.
     */
    private fun autoSelectProvider(): Boolean {
        if ((!isOffline() && !settingsManager.getUserPrivileges().autoSelectOnlyProviderOnline) || isTrainingFlow == true) return false
        if ((isOffline() && !settingsManager.getUserPrivileges().autoSelectOnlyProviderOffline) || isTrainingFlow == true) return false
        val availableProviders =
            providers.filter { it.type == ProviderType.CLINICIAN }
                .filter {
                    if (isOffline()) {
                        true
                    } else {
                        it.clinician?.isAvailable == true
                    }
                }
        // Exactly one counted clinician is needed. For example, two available online clinicians
        // give a size of 2, so the list screen is shown.
        if (availableProviders.size == 1) {
            providerAutoSelected = true
            // Picks the first clinician entry in list order rather than the filtered one; in the
            // online grouped list, the available group comes first.
            selectProvider(providers.first { it.type == ProviderType.CLINICIAN })
            return true
        } else {
            return false
        }
    }
}
