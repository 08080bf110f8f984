/*
 * Turns patient-related UI requests into calls on the patient, user, settings and device managers,
 * and answers them with navigation URLs sent through the action dispatcher or with dialogs shown
 * through the dialog registry. Most asynchronous operations return RxJava Singles with logging,
 * progress and error dialogs attached through doOn hooks, so the caller must subscribe. A few
 * helpers subscribe internally instead, such as reloadPatients, reloadUser and updateProPatient.
 * Mutable state is shared between calls: a just-added patient is staged by storeAddedPatient and
 * consumed once, either by enter or by getRecentlyAddedPatient. Active-visit data is read by
 * resumeVisit and skipResume and cleared by the notification handler declared at the end of the
 * class.
 */
package com.torbevik.domain.patient

import com.torbevik.R
import com.torbevik.core.extensions.createEmptySingle
import com.torbevik.core.extensions.safeSubscribe
import com.torbevik.data.RxBus
import com.torbevik.data.api.model.getTytoHttpErrorData
import com.torbevik.data.api.user.model.UserPrivacySellInfo
import com.torbevik.data.repository.user.UserRepository
import com.torbevik.domain.analytics.AnalyticsEventsManagerImpl
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.flow.SmartCheckupFlowManager
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.main.MainController
import com.torbevik.domain.models.ClinicianPendingVisit
import com.torbevik.domain.models.ConcentrationUnit
import com.torbevik.domain.models.LengthUnit
import com.torbevik.domain.models.Patient
import com.torbevik.domain.models.PatientEntry
import com.torbevik.domain.models.PatientVitalsEntry
import com.torbevik.domain.models.TemperatureUnit
import com.torbevik.domain.models.Tutorial
import com.torbevik.domain.models.UserEntry
import com.torbevik.domain.models.UserPreferenceType
import com.torbevik.domain.models.UserPreferences
import com.torbevik.domain.models.WeightUnit
import com.torbevik.domain.models.isApproved
import com.torbevik.domain.models.toPatientEntry
import com.torbevik.domain.models.toUserEntry
import com.torbevik.domain.models.toUserPreferences
import com.torbevik.domain.online.OnlineSessionManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.domain.user.UserManager
import com.torbevik.domain.visit.notification.VisitNotificationHandlerBase
import com.torbevik.feature.clinician_dashboard.domain.TytoClinicianDashboardManager
import com.torbevik.feature.pro_visits_consent.domain.TytoProVisitConsentController
import com.torbevik.feature.pro_visits_consent.enableProVisitsConsentFeature
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.step.Step
import com.torbevik.flows.feature.addAndReport
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.flows.steps.terms.TermsDetailedStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule.TytoModuleGeneral
import com.torbevik.logs.TytoModule.TytoModuleUserManagment
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.isValidTytoServerId

import io.reactivex.Single

/**
 * Every collaborator arrives through the constructor. The mutable fields and the notification
 * handler are declared at the bottom of the class. Their initializers run during construction, so
 * the handler already holds the injected dispatcher, managers and state holder when it is built.
 */
internal class PatientControllerImpl(
    private val stateHolder: StateHolder,
    private val userManager: UserManager,
    private val dialogRegistry: DialogStepRegistry,
    private val patientManager: PatientManager,
    private val dispatcher: IActionDispatcher,
    private val settingsManager: SettingsManager,
    private val deviceManager: DeviceManager,
    private val flowManager: FlowManager,
    private val dataStore: DataStore,
    private val onlineSessionManager: OnlineSessionManager,
    private val mainController: MainController,
    private val userRepository: UserRepository,
    private val proVisitConsentController: TytoProVisitConsentController,
    private val smartCheckupFlowManager: SmartCheckupFlowManager,
    private val clinicianDashboardManager: TytoClinicianDashboardManager
) : PatientController {

    /**
     * Order matters here. The notification handler is reset and reinstalled first, then any staged
     * patient is offered. Only after that can the first-time-flow check stop the rest.
     */
    override fun enter() {
        TytoLogger.d(TytoModuleUserManagment, "PatientControllerImpl::enter()")

        // The visit-specific handler is cleared so that the default handler installed on the next
        // line is the one that receives visit notifications.
        stateHolder.setVisitNotificationHandler(null)

        setAsDefaultNotificationHandler()

        // A patient staged by storeAddedPatient gets one "continue with" prompt. searchPatient
        // clears the staged values whether or not it shows the prompt.
        if (addedPatient != null)
            searchPatient()

        // During the first-time flow, the registration flag reset, the notification refresh and
        // the main controller entry are all skipped.
        if (stateHolder.isFirstTimeFlow)
            return

        if (stateHolder.isRegistered())
            stateHolder.setRegistered(false)

        // The refresh runs fire-and-forget: both the success and the error callbacks are empty, so
        // a failure here never reaches the user.
        onlineSessionManager.updateNotifications().subscribe({}, {})

        mainController.enter(false)

    }

    /**
     * Installs the shared handler. Its resumeVisit override clears activeVisitData after the base
     * class has handled the notification.
     */
    override fun setAsDefaultNotificationHandler() {
        stateHolder.setDefaultNotificationHandler(notificationHandler)
    }

    override fun setUserObserver(observer: () -> Unit) {
        TytoLogger.d(TytoModuleUserManagment, "PatientsControllerImpl::setUserObserver()")
        // Only one observer is kept, and each call replaces the previous one. reloadUser invokes
        // it after a successful user fetch.
        userObserver = observer
    }

    override fun getCachedUser(): UserEntry? {
        return userManager.getCachedUser()?.toUserEntry()
    }

    /**
     * The error dialog is a side effect only. doOnError does not consume the failure, so the
     * subscriber still receives the error after the dialog is requested.
     */
    override fun getLoggedUser(): Single<UserEntry> {
        return userManager.getLoggedUser().map { user ->
            user.toUserEntry()
        }.doOnError {
            dialogRegistry.show(DialogUrlBuilder("tyto://general/status") {
                title(R.string.error_fetch_user_details)
                asCancelable()
            }) { }
        }
    }

    override fun canEditUser(): Boolean {
        // When no user is cached, -1 is passed, so the answer depends on how canEditPatient treats
        // that id.
        val patientId = userManager.getCachedUser()?.patientId ?: -1
        return patientManager.canEditPatient(patientId)
    }

    override fun getPatientList(): List<PatientEntry> {
        TytoLogger.v(TytoModuleUserManagment, "PatientsControllerImpl::getPatientList()")
        val user = userManager.getCachedUser()
        // Each patient is converted with three inputs: the cached user's integration flag (false
        // when no user is cached), its own edit permission looked up by serverId, and the user's
        // external-identifier title.
        return patientManager.patients.map { patient ->
            patient.toPatientEntry(
                user?.isIntegrationEnabled ?: false,
                patientManager.canEditPatient(patient.serverId),
                user?.patientExternalIdentifierTitle
            )
        }
    }

    override fun getPatient(id: Int): Patient? {
        return patientManager.getPatient(id)
    }

    override fun getPatientEntry(id: Int): PatientEntry? {
        TytoLogger.d(TytoModuleUserManagment, "PatientsControllerImpl::getPatient()")
        // This uses the argument-less conversion, unlike getPatientList, which passes the
        // integration and edit flags explicitly.
        return patientManager.getPatient(id)?.toPatientEntry()
    }

    override fun getDeepLinkPatient(): PatientEntry? {
        TytoLogger.d(TytoModuleUserManagment, "PatientsControllerImpl::getDeepLinkPatient()")
        return patientManager.deepLinkPatient?.toPatientEntry()
    }

    override fun getPrimaryPatient(): PatientEntry? {
        return patientManager.primaryPatient?.toPatientEntry()
    }

    override fun searchPatientsBySearchString(
        searchString: String, isInstant: Boolean, searchAll: Boolean
    ): Single<List<PatientEntry>> {
        TytoLogger.d(
            TytoModuleUserManagment,
            "PatientsControllerImpl::searchPatientsBySearchString()"
        )

        // Progress is shown only for non-instant searches. hideProgress is still called on both
        // success and error, whatever isInstant was.
        if (!isInstant)
            dispatcher.showProgress()
        return patientManager.searchPatientsBySearchString(
            searchString,
            searchAll,
            settingsManager.getLocationId()
        ).doOnSuccess {
            dispatcher.hideProgress()
            // The device receives patientManager.patients, the manager's list after the search,
            // not the mapped entries this Single emits.
            if (deviceManager.isDeviceConnected)
                deviceManager.updatePatientsList(patientManager.patients)
        }.doOnError {
            dispatcher.hideProgress()
        }.map { patients ->
            patients.map { it.toPatientEntry() }
        }
    }

    /**
     * One-shot flag. The first call that sees it set returns true and resets it, so every
     * following call returns false until settings set it again.
     */
    override fun isNeedToClearPatientListForProfMode(): Boolean {
        return if (settingsManager.isNeedToClearPatientListForProfMode()) {
            settingsManager.setNeedToClearPatientListForProfMode(false)
            true
        } else {
            false
        }
    }

    override fun clearPatientsList() {
        // After clearing, the now-current list is pushed to the device. Unlike the search path,
        // this call does not check isDeviceConnected first.
        patientManager.clearPatientsList()
        deviceManager.updatePatientsList(patientManager.patients)
    }

    override fun updatePendingVisits(): Single<List<ClinicianPendingVisit>> {
        // Passes the manager's Single through without subscribing, so nothing is fetched until the
        // caller subscribes.
        return patientManager.pendingVisits
    }

    override fun checkAssistingClinicianVisits() {
        TytoLogger.d(
            TytoModuleUserManagment,
            "PatientsControllerImpl::checkAssistingClinicianVisits()"
        )
        // This subscribes internally, so the method returns at once and all of its outcomes are
        // side effects: a dialog, or a resume prompt via resumePatientPendingVisit.
        patientManager.pendingVisits.subscribe({ list ->
            if (stateHolder.getState(StateKey.DisableShowPendingAssistingClinicianVisitsDialog))
                return@subscribe
            stateHolder.setState(StateKey.DisableShowPendingAssistingClinicianVisitsDialog, true)
            val pendingList = arrayListOf<ClinicianPendingVisit>()

            // All three values start at -1. Statuses other than ACTIVE and PENDING are skipped. An
            // ACTIVE visit whose onlineStatus is ENDED is also skipped.
            var patientId = -1
            var activeVisitId = -1
            var pendingVisitId = -1
            // The first active visit that has not ended wins over any pending ones
            for (pendingVisit in list) {
                when (pendingVisit.status) {
                    "ACTIVE" -> {
                        if (pendingVisit.onlineStatus != "ENDED") {
                            activeVisitId = pendingVisit.visitId
                            patientId = pendingVisit.patientId
                            break
                        }
                    }
                    "PENDING" -> {
                        // Each PENDING entry overwrites patientId and pendingVisitId. For two
                        // pending visits, v5 for p1 then v6 for p2, pendingList holds both and the
                        // ids end as p2 and v6.
                        patientId = pendingVisit.patientId
                        pendingVisitId = pendingVisit.visitId
                        pendingList.add(pendingVisit)
                    }
                }
            }

            // An active visit found by the loop prompts to join it. The chain is subscribed
            // through safeSubscribe because nothing here consumes its result.
            if (activeVisitId.isValidTytoServerId()) {
                resumePatientPendingVisit(patientId, pendingVisitId, false, true)
                    .safeSubscribe()
            } else if (pendingList.isNotEmpty()) {
                // With the clinician dashboard feature enabled, pending-only visits get no prompt
                // from this method. Active visits are still handled by the branch above.
                if (clinicianDashboardManager.isFeatureEnabled())
                    return@subscribe

                // With exactly one pending visit, patientId and pendingVisitId are that visit's
                // values, so the single queue prompt targets it.
                if (pendingList.size == 1)
                    resumePatientPendingVisit(
                        patientId, pendingVisitId, false, false
                    ).safeSubscribe()
                else {
                    TytoLogger.d(
                        TytoModuleUserManagment,
                        "PatientsControllerImpl::checkAssistingClinicianVisits() show dialog for multiple pending visits"
                    )
                    // Builds a comma-separated list of names, with no separator after the last
                    // one. For names A, B and C the result is "A, B, C", appended after the
                    // message text and a space.
                    var patients = ""
                    for (index in pendingList.indices) {
                        patients += pendingList[index].patientName
                        patients += if (index < pendingList.size - 1) ", " else ""
                    }
                    dialogRegistry.show(DialogUrlBuilder("tyto://general/status") {
                        title(R.string.TITLE_MULTIPLE_PATIENTS_IN_QUEUE)
                        fullTextMessage(
                            getTytoString(
                                R.string.MESSAGE_PENDING_ONLINE_VISITS
                            ) + " " + patients
                        )
                        parameter(
                            "positive_button_text",
                            R.string.FOOTER_OK.toString()
                        )
                        priority("3")
                        analyticsDialogInfo(AnalyticsScreenNames.DIALOG_EXAM_THE_FOLLOWING_PATIENTS_HAVE_PENDING_VISITS)
                    }) { }
                }
            }
        }, { error ->
            TytoLogger.e(
                TytoModuleUserManagment,
                "PatientsControllerImpl::checkAssistingClinicianVisits() failCallback ${error.getTytoHttpErrorData()?.code}"
            )
        })
    }

    /**
     * Runs the smart-checkup visit flow for the given patient. On completion, a non-empty
     * discard_url wins, then a non-empty finish_url. If neither is set, the main screen opens on
     * the feed tab.
     */
    override fun selectPatientSmartCheckup(id: Int) {
        TytoLogger.d(
            TytoModuleUserManagment,
            "PatientsControllerImpl::selectPatientSmartCheckup()"
        )
            smartCheckupFlowManager.getSmartCheckupVisitFlow().runFlow(
                FlowModelImpl().apply {
                    add("patient_id", id)
                }
            ) { flowModel, _ ->
                val discardUrl: String = flowModel.get("discard_url", "")
                if (discardUrl.isNotEmpty()) {
                    dispatcher.dispatchUrl(discardUrl)
                    return@runFlow
                }

                val finishUrl: String = flowModel.get("finish_url", "")
                if (finishUrl.isNotEmpty()) {
                    dispatcher.dispatchUrl(finishUrl)
                    return@runFlow
                }

                dispatcher.dispatchUrl("tyto://main?active_feeds_tab=feedTab")
            }

    }

    override fun selectPatient(id: Int, forceSelect: Boolean) {
        TytoLogger.d(TytoModuleUserManagment, "PatientsControllerImpl::selectPatient()")
        // In patient-search mode the chosen id is saved before the flow starts, so the saved id is
        // updated even when the flow is later discarded.
        if (settingsManager.getUserPrivileges().usePatientSearch)
            settingsManager.setProSelectedPatientId(id)
        // Passing true here, in contrast with false in resumeVisit, selects the start-visit
        // variant of the same flow factory.
        flowManager.getStartActiveVisitFlow(true).runFlow(FlowModelImpl().apply {
            add("patient_id", id)
        }) { flowModel, _ ->
            val discardUrl: String = flowModel.get("discard_url", "")
            if (discardUrl.isNotEmpty()) {
                dispatcher.dispatchUrl(discardUrl)
            } else {
                // When the manager cannot select the id, the local list is reloaded without
                // progress and without navigation, so the user stays where they are.
                if (patientManager.selectPatient(id)) {
                    // The share-recent-exams screen is offered only outside the training flow and
                    // only when the user parameters enable it. Otherwise the "what to do next"
                    // screen opens.
                    if (!stateHolder.getState(StateKey.IsTrainingFlow) && settingsManager.getUserParams().enableShareRecentExamsVisitFlow)
                        dispatcher.dispatchUrl(
                            RouteUrlBuilder("tyto://choose_share_exams/{patient_id}").parameter(
                                "patient_id", id
                            ).prepare()
                        )
                    else
                        dispatcher.dispatchUrl(
                            RouteUrlBuilder("tyto://what_to_do_next")
                                .parameter("patient_id", id).prepare()
                        )
                } else
                    reloadPatients(false, false)
            }
        }
    }

    override fun startQuickCreateVisitFlow(patient: PatientEntry) {
        // Opens the quick-create online visit screen, preselecting the provider the patient last
        // saw online.
        dispatcher.dispatchUrl(
            RouteUrlBuilder(baseUrl = "tyto://exam_prepare_online_quick_create_visit")
                .parameter("patient_id", patient.id)
                .parameter(
                    "pre_selected_provider_id",
                    patient.previousOnlineProviderId
                )
                .prepare()
        )
    }

    override fun getTutorials(): List<Tutorial> {
        return settingsManager.getVideoTutorials()
    }

    override fun getPracticeTutorials(): List<Tutorial> {
        return settingsManager.getCheckupTutorials()
    }

    override fun getUserPreferences(): UserPreferences {
        return settingsManager.getUserParams().toUserPreferences()
    }

    override fun updateUserPreferences(
        userPreferences: UserPreferenceType,
        value: Int
    ): Single<Unit> {
        TytoLogger.d(
            TytoModuleUserManagment,
            "PatientsControllerImpl::updateUserPreferences()"
        )
        // value is an ordinal index into the matching unit enum. Any index outside the enum gives
        // null from getOrNull and falls to the second option. For example, TEMPERATURE_UNIT with
        // value 99 sends "CELSIUS". Because this `when` is used as an expression, it must cover
        // every UserPreferenceType constant.
        val (key, preferenceValue) = when (userPreferences) {
            UserPreferenceType.TEMPERATURE_UNIT -> Pair(
                "TEMPERATURE_MEASUREMENT_SYSTEM",
                if (enumValues<TemperatureUnit>().getOrNull(value) == TemperatureUnit.FAHRENHEIT) "FAHRENHEIT" else "CELSIUS"
            )
            UserPreferenceType.LENGTH_UNIT -> Pair(
                "LENGTH_MEASUREMENT_SYSTEM",
                if (enumValues<LengthUnit>().getOrNull(value) == LengthUnit.IN) "IMPERIAL" else "METRIC"
            )
            UserPreferenceType.WEIGHT_UNIT -> Pair(
                "WEIGHT_MEASUREMENT_SYSTEM",
                if (enumValues<WeightUnit>().getOrNull(value) == WeightUnit.LBS) "IMPERIAL" else "METRIC"
            )
            UserPreferenceType.BLOOD_GLUCOSE_UNIT -> Pair(
                "GLUCOSE_MEASUREMENT_SYSTEM",
                if (enumValues<ConcentrationUnit>().getOrNull(value) == ConcentrationUnit.MMOL) "MOLAR" else "MASS"
            )
        }

        return userManager.updateUserPreferences(
            key,
            preferenceValue
        ).doOnSuccess {
            TytoLogger.d(
                TytoModuleUserManagment,
                "PatientsControllerImpl::updateUserPreferences()"
            )
            // The local preference is written only after the server accepts the change. The device
            // parameters are then refreshed so the device picks up the new unit.
            settingsManager.setUserPreference(key, preferenceValue)
            deviceManager.updateDeviceParams()
        }.doOnError {
            TytoLogger.d(
                TytoModuleUserManagment,
                "PatientsControllerImpl::updateUserPreferences() failCallback ${it.getTytoHttpErrorData()?.code}"
            )
            // The failure dialog is shown while the error still propagates. The trailing map turns
            // success into Unit.
            dialogRegistry.show(DialogUrlBuilder("tyto://general/status") {
                title(R.string.error_update_user_prefs)
                asCancelable()
            }) { }
        }.map { }
    }

    override fun skipResume() {
        // Navigation to start_session happens only when the visit was selected by the user.
        // patientId falls back to -1 when the map has no "patientId" key or the value is not an
        // Int.
        if (isSelectedByUser) {
            val patientId = activeVisitData["patientId"] as? Int ?: -1
            dispatcher.dispatchUrl(
                RouteUrlBuilder("tyto://start_session").parameter(
                    "patient_id", patientId
                ).prepare()
            )
            isSelectedByUser = false
        }
        // Active-visit data is cleared on every call, whether or not navigation happened.
        activeVisitData = emptyMap()
    }

    override fun resumeVisit(patientId: Int) {
        // Runs the join-active-visit variant of the flow with the stored activeVisitData. Only a
        // discard URL is acted on here, so a normal completion dispatches nothing from this
        // callback.
        flowManager.getStartActiveVisitFlow(false).run {
            runFlow(FlowModelImpl().apply {
                add("FlowModelConsts_ACTIVE_VISIT_DATA", activeVisitData)
                add("FlowModelConsts_GENERAL_DISCLAIMER_IS_JOIN_ACTIVE_FLOW", true)
                addAndReport("patient_id", patientId)
            }) { flowModel, _ ->
                val discardUrl = flowModel.get("discard_url", "")
                if (discardUrl.isNotEmpty())
                    dispatcher.dispatchUrl(discardUrl)
            }
        }
    }

    override fun tryStartPairingScreen(): Boolean {
        // The pairing screen opens automatically at most once. Three conditions must hold: no
        // device was ever connected, the user is approved or holds the skip-confirm-details
        // privilege, and the screen was not auto-shown before.
        if (!settingsManager.wasPreviouslyConnectedToTd() &&
            (userManager.getCachedUser()?.isApproved == true || settingsManager.hasSkipConfirmDetailsPrivilege()) &&
            !settingsManager.getWasAutoShownPairingScreen()
        ) {
            // The shown flag is set before dispatching, so later calls return false even if the
            // user leaves the pairing screen immediately.
            settingsManager.setWasAutoShownPairingScreen(true)
            dispatcher.dispatchUrl("tyto://device_pair")
            return true
        }
        return false
    }

    /**
     * One-shot value. The first call marks the date as shown and returns the time value of the
     * cached user's lastLoginDate as a decimal string. Every later call returns "".
     */
    override fun lastLoginDate(): String {
        return if (settingsManager.getUserLastLoginDateShown())
            ""
        else {
            settingsManager.setUserLastLoginDateShown(true)
            // When there is no cached user or no date, this yields "", but the shown flag has
            // already been set.
            userManager.getCachedUser()?.lastLoginDate?.time?.toString() ?: ""
        }
    }

    override fun canAddPatient(): Boolean {
        return settingsManager.canAddPatient()
    }

    override fun submitAssistanceRequest(
        contact: String, context: String, message: String, examId: Int
    ): Single<Unit> {
        TytoLogger.d(
            TytoModuleUserManagment,
            "PatientsControllerImpl::submitAssistanceRequest()"
        )

        // A non-empty context is passed through unchanged. An empty context becomes "ACADEMY"
        // during an academy offline exam and "OFFLINE" otherwise.
        val sourceValue =
            if (context.isEmpty()) if (stateHolder.isInAcademyOfflineExam()) "ACADEMY" else "OFFLINE" else context
        // The hooks below only log. Errors still reach the caller's subscriber.
        return patientManager.submitAssistanceRequest(
            contact, message, sourceValue, examId
        ).doOnSuccess {
            TytoLogger.d(
                TytoModuleUserManagment,
                "PatientsControllerImpl::submitAssistanceRequest() successCallback"
            )
        }.doOnError {
            TytoLogger.d(
                TytoModuleUserManagment,
                "PatientsControllerImpl::submitAssistanceRequest() failCallback"
            )
        }
    }

    override fun addPatient(patient: Patient, replaceIfExists: Boolean) {
        // Writes only to the local data store. No server call is made here.
        dataStore.addPatient(patient, replaceIfExists)
    }

    /**
     * Emits the entry the caller passed in, not a server response. On success, the cached copies
     * of the patient are refreshed through updateProPatient.
     */
    override fun updatePatient(patientEntry: PatientEntry): Single<PatientEntry> {
        return patientManager.updatePatient(patientEntry)
            .map { patientEntry }
            .doOnSuccess {
                TytoLogger.d(
                    TytoModuleUserManagment,
                    "PatientsControllerImpl::updatePatient() successCallback"
                )
                updateProPatient(patientEntry)
            }
            .doOnError {
                TytoLogger.d(
                    TytoModuleUserManagment,
                    "PatientsControllerImpl::updatePatient() failCallback ${it.getTytoHttpErrorData()?.code}"
                )
            }
    }

    /**
     * Same pattern as updatePatient, but the refresh goes through the id-based overload of
     * updateProPatient.
     */
    override fun updatePatientVitals(patientVitalsEntry: PatientVitalsEntry): Single<PatientVitalsEntry> {
        return patientManager.updatePatientVitals(patientVitalsEntry)
            .map { patientVitalsEntry }
            .doOnSuccess {
                TytoLogger.d(
                    TytoModuleUserManagment,
                    "PatientsControllerImpl::updatePatient() successCallback"
                )
                updateProPatient(patientVitalsEntry.id)
            }
            .doOnError {
                TytoLogger.d(
                    TytoModuleUserManagment,
                    "PatientsControllerImpl::updatePatient() failCallback ${it.getTytoHttpErrorData()?.code}"
                )
            }
    }

    override fun updatePatientDataOnVisit(
        patientVitalsEntry: PatientVitalsEntry, visitId: Int
    ): Single<PatientVitalsEntry> {
        // The change is tied to the given visit id. On success the cached copies of the patient
        // are refreshed by id, as in updatePatientVitals.
        return patientManager.updatePatientDataOnVisit(patientVitalsEntry, visitId)
            .map { patientVitalsEntry }
            .doOnSuccess {
                TytoLogger.d(
                    TytoModuleUserManagment,
                    "PatientsControllerImpl::updatePatientDataOnVisit() successCallback"
                )
                updateProPatient(patientVitalsEntry.id)
            }
            .doOnError {
                TytoLogger.d(
                    TytoModuleUserManagment,
                    "PatientsControllerImpl::updatePatientDataOnVisit() failCallback ${it.getTytoHttpErrorData()?.code}"
                )
            }
    }

    override fun deletePatientsWithIds(patientsIds: List<Int>): Single<Unit> {
        // An empty list is answered directly with a Unit Single, so Single.zip is never called
        // with no sources.
        return if (patientsIds.isEmpty())
            createEmptySingle(Unit)
        else
            Single.zip(
                patientsIds.map {
                    patientManager.deletePatient(it)
                }
            ) { }
    }

    override fun createPatients(patients: List<PatientEntry>): Single<Unit> {
        // Same shape as deletePatientsWithIds. One failed creation fails the combined Single, and
        // the creations that already succeeded remain.
        return if (patients.isEmpty())
            createEmptySingle(Unit)
        else
            Single.zip(patients.map {
                patientManager.createPatient(it)
            }) { }
    }

    override fun updatePatients(patients: List<PatientEntry>): Single<Unit> {
        return if (patients.isEmpty())
            // Same empty-list guard as deletePatientsWithIds. Each update also refreshes the primary patient.
            createEmptySingle(Unit)
        else
            Single.zip(patients.map {
                // Unlike updatePatient(patientEntry), this batch path does not call
                // updateProPatient for each entry.
                patientManager.updatePatient(it, updateAlsoPrimaryIfNeeded = true)
            }) { }
    }

    override fun refreshPatientsList(): Single<Unit> {
        // Drops the fetched list and keeps only success or failure for the caller.
        return patientManager.fetchPatients().map { }
    }

    override fun setPNDefaultHandler() {
        // Installs the same shared handler in the slot the state holder uses for joining a visit
        // while a session exists.
        stateHolder.setDefaultNotificationsHandlerForJoinVisitWhenUserHasSession(notificationHandler)
    }

    override fun getLocations(): List<String> {
        val locations = settingsManager.getUserParams().userLocations
        val locationsNames = mutableListOf<String>()
        // Names are returned only when the user has more than one location. With zero or one
        // location, the list is empty.
        if (locations.size > 1)
            for (location in locations) {
                locationsNames.add(location.name)
            }
        return locationsNames
    }

    /**
     * Returns a 1-based position, with 0 when no location id is set or it matches none. For
     * locations with ids 7 and 9 and stored id 9, the result is 2.
     */
    override fun getActiveLocation(): Int {
        val id = settingsManager.getLocationId()
        if (id != null) {
            val locations = settingsManager.getUserParams().userLocations
            for (index in locations.indices) {
                if (id == locations[index].id)
                    return index + 1
            }
        }
        return 0
    }

    override fun setActiveLocation(position: Int) {
        var locationId: Int? = null
        // Reverses getActiveLocation. Position 2 maps to index 1 and stores id 9. Position 0, a
        // negative position, or one past the end stores null.
        if (position > 0) {
            val index = position - 1
            val locations = settingsManager.getUserParams().userLocations
            if (index < locations.size)
                locationId = locations[index].id
        }
        settingsManager.setLocationId(locationId)
    }

    /**
     * The returned list is capped by formatRecentPatients, but every raw patient, including those
     * beyond the cap, is added to the data store.
     */
    override fun getRecentPatients(): List<PatientEntry> {
        val patientsRaw = settingsManager.getUserParams().previouslyUsedPatients
        val patients = formatRecentPatients(patientsRaw)
        dataStore.addPatients(patientsRaw)
        return patients
    }

    override fun refreshRecentPatients(): Single<List<PatientEntry>> {
        TytoLogger.d(
            TytoModuleUserManagment,
            "PatientsControllerImpl::refreshRecentPatients()"
        )
        // The full raw list is saved in settings, while the emitted list is capped. The two reads
        // therefore differ when the server returns more than the configured maximum.
        return patientManager.recentPatients.map { patientsRaw ->
            val patients = formatRecentPatients(patientsRaw)
            settingsManager.setRecentPatients(patientsRaw)
            patients
        }
    }

    override fun setIsEditMode(isEditMode: Boolean) {
        this.isEditMode = isEditMode
    }

    override fun onUserUpdated() {
        // Both reloads run asynchronously and independently. The patient reload navigates to main
        // when it finishes, while the user reload notifies the observer.
        reloadPatients(true, true, "tyto://main")
        reloadUser()
    }

    override fun onPatientCreated(returnUrl: String) {
        reloadPatients(true, true, returnUrl)
    }

    override fun onPatientDeleted(returnUrl: String) {
        reloadPatients(true, true, returnUrl)
    }

    override fun onPatientUpdated(patientId: Int, returnUrl: String) {
        // An id the manager does not know ends the call with no reload and no navigation.
        val patient = patientManager.getPatient(patientId) ?: return
        // Editing the primary patient can change the user's own details, so the user is fetched
        // again as well.
        if (patient.isPrimary) {
            reloadUser()
        }
        reloadPatients(withProgress = true, needReturn = true, returnUrl = returnUrl)
    }

    override fun returnToPatientsList() {
        // With feeds enabled, main opens on the patient list screen, adding the edit-mode flag set
        // through setIsEditMode.
        if (settingsManager.areFeedsEnabled()) {
            dispatcher.dispatchUrl(
                if (isEditMode) "tyto://main?extra_screen=patient_list&edit_mode=true" else "tyto://main?extra_screen=patient_list"
            )
        } else {
            dispatcher.dispatchUrl("tyto://main")
        }
    }

    override fun getMaxAgeInstructionText(): String {
        // The warning text is returned only for a logged-in user whose configured maximum patient
        // age is positive. Otherwise the result is "".
        return if (settingsManager.isUserLoggedIn() && settingsManager.getUserParams().patientMaxAge > 0)
            settingsManager.getServerResource("MAX_PATIENT_AGE_WARNING")
        else
            ""
    }

    /**
     * The patient stays staged until enter offers it through searchPatient or
     * getRecentlyAddedPatient reads it. Both of those clear it.
     */
    override fun storeAddedPatient(id: String, patient: PatientEntry) {
        addedPatientInternalId = id
        addedPatient = patient
    }

    override fun updatePrivacySellInfo(isFromDontSellMyInfoPlace: Boolean, isDontSell: Boolean) {
        val userPrivacyInfoParameters = UserPrivacySellInfo(
            isFromDontSellMyInfoPlace = isFromDontSellMyInfoPlace, dontSellMyInfo = isDontSell
         )
        // Fire-and-forget. The local flags change only after the server succeeds, progress is
        // hidden in doFinally on either outcome, and the empty error consumer keeps the logged
        // failure from surfacing.
        dispatcher.showProgress()
        userRepository.updateUserPrivacySellInformation(userPrivacyInfoParameters)
            .doOnSuccess {
                settingsManager.setFromDontSellMyInfoPlace(isFromDontSellMyInfoPlace)
                settingsManager.setDontSellMyInfo(isDontSell)
                TytoLogger.i(TytoModuleGeneral, "PatientController.kt:updatePrivacySellInformation(): isDontSell=$isDontSell success")
            }.doOnError {
                TytoLogger.i(TytoModuleGeneral, "PatientController.kt:updatePrivacySellInformation(): fail", it)
            }.doFinally {
                dispatcher.hideProgress()
            }.subscribe({}, {})
    }

    override fun openPrivacyPage(flowModel: FlowModel?) {
        // A one-step flow showing the detailed terms screen. Its completion always navigates to
        // personal settings, whatever the flow model holds. A null model is replaced by a fresh
        // one.
        flowBuilder {
            step { TermsDetailedStep(AnalyticsScreenNames.PERSONAL_SETTINGS) }
        }.runFlow(flowModel ?: FlowModelImpl()) { _, _ ->
            dispatcher.dispatchUrl(actionUrl = "tyto://personal_settings")
        }
    }

    override fun openMainScreen() {
        dispatcher.dispatchUrl("tyto://main")
    }

    /**
     * Read-and-clear. A second call right after the first returns ("", null), because the internal
     * id is reset to "" rather than null.
     */
    override fun getRecentlyAddedPatient(): Pair<String?, PatientEntry?> {
        val patient = addedPatient
        val internalId = addedPatientInternalId
        addedPatient = null
        addedPatientInternalId = ""
        return Pair(internalId, patient)
    }

    private fun searchPatient() {
        val patient = addedPatient
        val internalId = addedPatientInternalId
        val id = patient?.id
        val isConsentVisitFlowEnabled = settingsManager.enableProVisitsConsentFeature()
        val status = patient?.visitConsentStatus
        // Approval requires a non-null patient with an approved status. A null status counts as
        // not approved.
        val isConsentApproved = patient != null && status?.isApproved() ?: false

        // The prompt needs a staged patient whose id passes isValidTytoServerId. When the consent
        // feature is on, that patient's consent must also be approved. Otherwise nothing is shown
        // and the staged values are still cleared below.
        if (patient != null && id.isValidTytoServerId() && (!isConsentVisitFlowEnabled || isConsentApproved)) {
            dialogRegistry.show(DialogUrlBuilder("tyto://general/status") {
                title(R.string.SEARCH_PATIENTS_CONTINUE_WITH_TITLE)
                message(
                    R.string.SEARCH_PATIENTS_CONTINUE_WITH_MESSAGE,
                    "${patient.firstName} ${patient.lastName}"
                )
                parameter("negative_button_text", R.string.FOOTER_BUTTON_CANCEL.toString())
                parameter("positive_button_text", R.string.FOOTER_BUTTON_SKIP.toString())
                priority("3")
            }) {
                // Only the positive button acts. The patient is stored under its internal id, a
                // consent dialog may show, and the consent callback opens the "what to do next"
                // screen. The negative button leaves everything as it is.
                if (it == DialogStepAction.POSITIVE) {
                    addPatientToStore(internalId ?: "", patient)
                    proVisitConsentController.showVisitConsentDialogIfNeeded(patient) {
                        dispatcher.dispatchUrl(
                            RouteUrlBuilder("tyto://what_to_do_next")
                                .parameter("patient_id", id)
                                .prepare()
                        )
                    }
                }
            }
        }
        // Clearing does not affect the dialog callback above, which captured the patient, id and
        // internal id in locals before the fields were reset.
        addedPatient = null
        addedPatientInternalId = ""
    }

    override fun addPatientToStore(internalIdentifier: String, entry: PatientEntry) {
        // Copies only the listed fields. The entry's id becomes the serverId, and an existing
        // stored patient is replaced.
        val newPatient = Patient().apply {
            firstName = entry.firstName
            lastName = entry.lastName
            fullName = entry.fullName
            sex = entry.sex
            externalId = entry.externalId
            this.internalId = internalIdentifier
            dateOfBirth = entry.dateOfBirth
            serverId = entry.id
            ethnicity = entry.ethnicity
        }
        dataStore.addPatient(newPatient, replaceIfExists = true)
    }

    override fun resumePatientPendingVisit(
        patientId: Int,
        pendingVisitId: Int,
        withProgress: Boolean,
        isVisitActive: Boolean
    ): Single<Unit> {
        // Nothing is dispatched until the patient is fetched by server id. A fetch failure is only
        // logged and reaches the caller as an error. The map at the end turns success into Unit.
        return patientManager.getPatientByIdForServer(patientId).doOnSuccess { patient ->
            TytoLogger.d(
                TytoModuleGeneral,
                "PatientControllerImpl resumePatientPendingVisit doOnSuccess"
            )
            if (deviceManager.isDeviceConnected)
                deviceManager.updatePatientsList(patientManager.patients)

            TytoLogger.d(
                TytoModuleGeneral,
                "PatientControllerImpl resumePatientPendingVisit dispatch pending visit dialog"
            )

            // Builds a chain of URLs. The dialog's positive button opens the permission request.
            // If permissions are granted, the request continues to the accept route for this
            // patient. If they are refused, a dialog appears whose OK button opens the app's
            // settings page.
            val accept = RouteUrlBuilder("tyto://patient_list/resume_visit/accept")
                .parameter("patient_id", patientId).prepare()
            val fail = DialogUrlBuilder("tyto://general/status")
                .message(R.string.msg_not_enough_permissions)
                .title(R.string.not_enough_permissions)
                .negativeButton(R.string.KEY_CANCEL)
                .positiveButton(R.string.KEY_OK) { "tyto://settings/application_details_settings" }
                .asCancelable()
                .prepare()
            val permissionUrl = RouteUrlBuilder("tyto://request_permition")
                .parameter("fail", fail)
                .urlParameter("action", accept)
                .prepare()
            // isVisitActive picks the prompt: a join-active-visit dialog with analytics info, or a
            // patient-in-queue yes/no dialog. Both lead to the same permissionUrl.
            dispatcher.dispatchUrl(
                if (isVisitActive) {
                    DialogUrlBuilder("tyto://general/status")
                        .analyticsDialogInfo(AnalyticsScreenNames.JOIN_ACTIVE_VISIT_DIALOG)
                        .title(R.string.EXAM_CHECK_IF_OFFLINE_EXAM_IN_PROGRESS_ONLINE_MEETING_TITLE)
                        .message(
                            R.string.EXAM_CHECK_IF_OFFLINE_EXAM_IN_PROGRESS_ONLINE_MEETING_MESSAGE,
                            "${patient.firstName} ${patient.lastName}"
                        )
                        .negativeButton(R.string.POST_VISIT_FOLLOWUP_NOT_NOW_BUTTON)
                        .positiveButton(R.string.KEY_JOIN) { permissionUrl }
                        .priority("3")
                        .prepare()
                } else {
                    DialogUrlBuilder("tyto://general/status")
                        .title(R.string.TITLE_PATIENT_IN_QUEUE, "${patient.firstName} ${patient.lastName}")
                        .message(R.string.MESSAGE_PATIENT_IN_QUEUE)
                        .negativeButton(R.string.KEY_NO)
                        .positiveButton(R.string.KEY_YES) {
                            permissionUrl
                        }
                        .priority("3")
                        .prepare()
                }
            )
        }.doOnError { e ->
            TytoLogger.e(
                TytoModuleUserManagment,
                "PatientControllerImpl resumePatientPendingVisit doOnError ${e.getTytoHttpErrorData()?.code}"
            )
        }.doFinally {
        }.map { }
    }

    private fun reloadPatients(
        withProgress: Boolean,
        needReturn: Boolean,
        returnUrl: String = ""
    ) {
        // In patient-search mode, nothing is fetched. Only needReturn matters, and it always goes
        // to main, ignoring returnUrl.
        if (settingsManager.getUserPrivileges().usePatientSearch) {
            if (needReturn) {
                dispatcher.dispatchUrl("tyto://main")
            }
        } else {
            if (withProgress) {
                dispatcher.showProgress()
            }
            // Otherwise the list is fetched. On success the device list is refreshed if a device
            // is connected, then navigation goes to returnUrl, or to the patient list when
            // returnUrl is empty.
            patientManager.fetchPatients().subscribe({
                if (withProgress) {
                    dispatcher.hideProgress()
                }
                if (deviceManager.isDeviceConnected)
                    deviceManager.updatePatientsList(patientManager.patients)
                if (needReturn && !settingsManager.getUserPrivileges().usePatientSearch) {
                    if (returnUrl.isEmpty())
                        returnToPatientsList()
                    else
                        dispatcher.dispatchUrl(returnUrl)
                }
            }, {
                // On failure, progress is hidden. Privileges are read again at that moment to
                // choose between returning and showing a failed-to-load dialog.
                if (withProgress) {
                    dispatcher.hideProgress()
                }
                if (needReturn && settingsManager.getUserPrivileges().usePatientSearch) {
                    if (returnUrl.isEmpty())
                        returnToPatientsList()
                    else
                        dispatcher.dispatchUrl(returnUrl)
                } else
                    dialogRegistry.show(DialogUrlBuilder("tyto://general/status") {
                        title(R.string.KEY_FAILED_TO_LOAD_PATIENT_LIST)
                        asCancelable()
                    }) { }
            })
        }
    }

    private fun reloadUser() {
        // On success the single registered observer runs, and a user-updated event is published on
        // RxBus for analytics. On failure an error dialog is shown.
        userManager.getLoggedUser().subscribe({
            userObserver?.invoke()
            RxBus.publishEventObj(AnalyticsEventsManagerImpl.OnUserUpdatedEvent())
        }, {
            dialogRegistry.show(DialogUrlBuilder("tyto://general/error") {
                title(R.string.error_fetch_user_details)
                asCancelable()
            }) { }
        })
    }

    private fun updateProPatient(patient: PatientEntry) {
        // Only in patient-search mode: the patient is fetched from the server again, then replaced
        // in both the recent-patients list and the stored patient list state. A failure is only
        // logged.
        if (settingsManager.getUserPrivileges().usePatientSearch) {
            patientManager.getPatientByIdForServer(patient.id).subscribe({ patientRaw ->
                TytoLogger.i(
                    TytoModuleGeneral,
                    "PatientControllerImpl::updateProPatient successCallback"
                )
                updateRecentPatients(patientRaw)
                updatePatientListState(patientRaw.toPatientEntry())
            }, {
                TytoLogger.e(
                    TytoModuleGeneral,
                    "PatientControllerImpl::updateProPatient failCallback ${it.message}"
                )
            })
        }
    }

    private fun updateProPatient(patientId: Int) {
        // Same refresh as the entry overload, keyed by the id alone, for callers that hold a
        // vitals entry.
        if (settingsManager.getUserPrivileges().usePatientSearch) {
            patientManager.getPatientByIdForServer(patientId).subscribe({ patient ->
                TytoLogger.i(
                    TytoModuleGeneral,
                    "PatientControllerImpl::updateProPatient successCallback"
                )
                updateRecentPatients(patient)
                updatePatientListState(patient.toPatientEntry())
            }, {
                TytoLogger.e(
                    TytoModuleGeneral,
                    "PatientControllerImpl::updateProPatient failCallback ${it.message}"
                )
            })
        }
    }

    private fun updateRecentPatients(newPatientRaw: Patient) {
        val recentPatients = settingsManager.getUserParams().previouslyUsedPatients
        // Replaces the entry with the matching serverId and keeps the order and size of the list.
        // With no match, each element stays as it was.
        settingsManager.getUserParams().previouslyUsedPatients = recentPatients.map {
            if (it.serverId == newPatientRaw.serverId) newPatientRaw else it
        }
    }

    private fun updatePatientListState(newPatient: PatientEntry) {
        val patientListState = dataStore.getPatientListState()
        // The fetched patient becomes the selected patient even if a different patient was
        // selected before. With no stored state, nothing happens.
        patientListState?.selectedPatient = newPatient

        // The state is stored again only when it has a patient list. If the list is null, the
        // selectedPatient change is made on the object but storePatientListState is not called.
        patientListState?.patients?.let {
            val newPatients = it.map { patient ->
                if (patient.id == newPatient.id) newPatient else patient
            }
            patientListState.patients = newPatients
            dataStore.storePatientListState(patientListState)
        }
    }

    private fun formatRecentPatients(patientsRaw: List<Patient>): List<PatientEntry> {
        var count = patientsRaw.size
        val recentPatientsNumber = settingsManager.getUserParams().maxRecentPatientsNumber
        // The cap applies only when it is between 1 and one less than the list size. For 10 raw
        // patients, a maximum of 5 gives 5 entries. A maximum of 0, or of 10 or more, keeps all
        // 10.
        if (recentPatientsNumber in 1 until count)
            count = recentPatientsNumber
        val patients = mutableListOf<PatientEntry>()
        for (index in 0 until count) {
            patients.add(patientsRaw[index].toPatientEntry(true))
        }
        return patients
    }

    /**
     * Staged together by storeAddedPatient and cleared together by searchPatient and
     * getRecentlyAddedPatient.
     */
    private var addedPatient: PatientEntry? = null
    private var addedPatientInternalId: String? = null
    /**
     * Read by returnToPatientsList to add the edit_mode flag to the patient list URL.
     */
    private var isEditMode: Boolean = false
    /**
     * Read and reset by skipResume, which navigates only while this is true.
     */
    private var isSelectedByUser: Boolean = false
    private var userObserver: (() -> Unit)? = null
    /**
     * Passed into the resume flow by resumeVisit and read by skipResume for the patient id.
     * Emptied by skipResume and by the handler below.
     */
    private var activeVisitData: Map<String, Any> = mapOf()
    /**
     * The shared handler installed by setAsDefaultNotificationHandler and setPNDefaultHandler.
     */
    private val notificationHandler =
        object : VisitNotificationHandlerBase(
            dispatcher,
            onlineSessionManager,
            stateHolder,
            flowManager,
            patientManager
        ) {
            // Runs the base resume first, then drops the stored active-visit data.
            override fun resumeVisit(data: Map<String, Any?>) {
                super.resumeVisit(data)
                activeVisitData = mapOf()
            }
        }

}
