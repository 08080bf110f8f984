/*
 * Drives the clinician's patient list screen in one of two modes: a dashboard or a patient search
 * list. The mode is re-read from the dashboard feature flag on every getViewMode call. onCreate
 * must run first, because it builds searchHandler, which onDestroy later disposes. onTakeView
 * fills the view, subscribes to pending visits and push notifications, and sets the title for the
 * mode. Other methods forward to the controller, settings, the data store or the consent
 * controller, and gate visit-starting actions behind the consent dialog. A separate one-step
 * search flow can run in a bottom sheet, tracked in currentBottomSheetDialog so that only one is
 * open at a time.
 */
package com.torbevik.ui.main.patient

import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.torbevik.R
import com.torbevik.core.extensions.createEmptyObservable
import com.torbevik.core.extensions.safeExtract
import com.torbevik.core.extensions.safeSubscribe
import com.torbevik.data.PushNotificationReceivedEvent
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.TytoBus
import com.torbevik.domain.models.ClinicianPendingVisit
import com.torbevik.domain.models.PatientEntry
import com.torbevik.domain.models.isApproved
import com.torbevik.domain.models.UserEntry
import com.torbevik.domain.patient.PatientController
import com.torbevik.domain.unidentified_exams.UnidentifiedExamsState
import com.torbevik.domain.visit.quick_visit.QuickOnlineVisitMode
import com.torbevik.feature.clinician_dashboard.domain.TytoClinicianDashboardManager
import com.torbevik.feature.patient_search.steps.PatientSearchStandaloneStep
import com.torbevik.feature.pro_visits_consent.domain.TytoProVisitConsentController
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.presentation.bottom_sheet.TytoFlowBottomSheetDialogFragment
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.main.patient.patient_search.DefaultPatientSearchListHandler
import com.torbevik.ui.main.patient.patient_search.PatientSearchListHandler
import com.torbevik.utils.isNotValidTytoServerId
import com.torbevik.utils.isValidTytoServerId

import io.reactivex.Observable

import javax.inject.Inject

class PatientListSearchPresenter : PatientListPresenterBase<PatientListSearchPresenter.View>() {

    @Inject
    lateinit var clinicianDashboardManager: TytoClinicianDashboardManager

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    @Inject
    lateinit var flowManager: FlowManager

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var tytoBus: TytoBus

    @Inject
    lateinit var patientController: PatientController

    @Inject
    lateinit var proVisitConsentController: TytoProVisitConsentController

    /**
     * Built in onCreate and disposed in onDestroy; reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var searchHandler: PatientSearchListHandler
        private set

    /**
     * Set when the search sheet opens and cleared when its flow ends or stopCurrentBottomSheetFlow
     * runs, so reopening or destroying the presenter dismisses the old sheet.
     */
    private var currentBottomSheetDialog: TytoFlowBottomSheetDialogFragment? = null

    interface View : PatientListPresenterBase.ViewBase {
        fun setClinicianData(user: UserEntry)
        fun setupViewMode(mode: PatientListSearchViewMode)
        fun updateViewTitle(title: String)
        fun createPatientIconSetVisible(isVisible: Boolean)
        fun setClinicianPendingVisits(visits: List<ClinicianPendingVisit>)
        fun onPatientSelectedExternally(patient: PatientEntry, wasOptionsMenuSelected: Boolean)
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // The mode is captured once here, while onTakeView and the analytics methods call
        // getViewMode again each time.
        val isSearchActive = getViewMode() == PatientListSearchViewMode.PATIENT_SEARCH

        searchHandler = DefaultPatientSearchListHandler(controller, isSearchActive)
    }

    override fun onDestroy() {
        // The sheet is dismissed first so its flow cannot report back after the handler is
        // disposed and super tears down.
        stopCurrentBottomSheetFlow()
        searchHandler.dispose()
        super.onDestroy()
    }

    override fun onTakeView(view: PatientListSearchPresenter.View) {
        super.onTakeView(view)
        val viewMode = getViewMode()
        applyIsEditMode()
        view.showCreatePatientButton(controller.canAddPatient())

        showLastLoginDate()

        controller.getCachedUser()?.let { view.setClinicianData(it) }

        view.createPatientIconSetVisible(settingsManager.getUserPrivileges().canCreatePatient)

        // The pending-visit list is fed only in search mode; dashboard mode never subscribes to
        // it.
        if (viewMode == PatientListSearchViewMode.PATIENT_SEARCH) {
            addDisposable(
                dataStore.assistingClinicianVisitsObservable.subscribe { pendingVisits ->
                    view.setClinicianPendingVisits(pendingVisits)
                }
            )
        }

        // Refresh pending visits only when the push concerns a visit or patient currently being assisted
        addDisposable(
            tytoBus.listen(PushNotificationReceivedEvent::class.java)
                .flatMap { event ->
                    val visitId: Int? = event.data.safeExtract("visitId", "").toIntOrNull()
                    // toIntOrNull turns any non-numeric value into null, so a malformed id is
                    // treated the same as a missing one.
                    val patientId: Int? = event.data.safeExtract("patientId", "").toIntOrNull()

                    // A push carrying neither a valid visit id nor a valid patient id triggers no
                    // refresh, and the inner observable emits nothing.
                    if (visitId.isNotValidTytoServerId() && patientId.isNotValidTytoServerId()) {
                        return@flatMap createEmptyObservable(emptyList<ClinicianPendingVisit>())
                    }

                    val assistingVisits = dataStore.assistingClinicianVisits
                    // For example, visitId 42 with an assisting visit whose visitId is 42 counts
                    // as a match here, even when the patient id is invalid.
                    val isAssistingCurrentVisit = assistingVisits.find { it.visitId == visitId } != null

                    // The patient check demands a valid id first, so a null or invalid patientId
                    // never matches an assisting entry.
                    val isAssistingCurrentPatient = patientId.isValidTytoServerId() &&
                        assistingVisits.find { it.patientId == patientId } != null

                    if (!isAssistingCurrentVisit && !isAssistingCurrentPatient) {
                        return@flatMap createEmptyObservable(emptyList<ClinicianPendingVisit>())
                    }

                    // Errors become an empty stream so one failed refresh cannot terminate the bus
                    // subscription; the emitted result is ignored by the empty subscriber.
                    return@flatMap patientController.updatePendingVisits()
                        .toObservable()
                        .onErrorResumeNext(Observable.empty())
                }
                .subscribe { }
        )

        view.setupViewMode(mode = viewMode)

        // In dashboard mode the title is blanked, then rewritten on every dashboard emission, and
        // the early return skips the patient-list title.
        if (viewMode == PatientListSearchViewMode.DASHBOARD) {
            view.updateViewTitle("")

            addDisposable(
                clinicianDashboardManager.currentDashboardObservable
                    .doOnNext { dashboard ->
                        val count = dashboard.items.size
                        // For example, 3 dashboard items give the active title formatted with 3,
                        // while 0 items give the empty title.
                        view.updateViewTitle(
                            title = if (count > 0) {
                                getTytoString(R.string.PRO_HOME_ACTIVE_TITLE, count)
                            } else {
                                getTytoString(R.string.PRO_HOME_EMPTY_TITLE)
                            }
                        )
                    }
                    .safeSubscribe()
            )

            return
        }

        view.updateViewTitle(getTytoString(R.string.PATIENT_LIST))
    }

    /**
     * The saved list state lives in the data store rather than in this presenter, so it outlives
     * the presenter instance.
     */
    fun storeCurrentState(state: PatientListState) {
        dataStore.storePatientListState(state)
    }

    fun getSavedPatientListState(): PatientListState? {
        return dataStore.getPatientListState()
    }

    fun clearSavedPatientListState() {
        // Storing null is how the saved state is cleared.
        dataStore.storePatientListState(null)
    }

    fun isNeedToClearPatientListForProfMode(): Boolean {
        // A saved state always blocks clearing; only when none exists does the controller decide.
        return if (dataStore.getPatientListState() != null) false else controller.isNeedToClearPatientListForProfMode()
    }

    fun onStart() {
        controller.checkAssistingClinicianVisits()
    }

    fun resumePendingVisit(visit: ClinicianPendingVisit) {
        addDisposable(
            controller.resumePatientPendingVisit(
                patientId = visit.patientId,
                pendingVisitId = visit.visitId,
                withProgress = true,
                isVisitActive = visit.status == "ACTIVE"
            ).safeSubscribe()
        )
    }

    fun clearPatientsList() {
        controller.clearPatientsList()
    }

    fun getLocations(): ArrayList<String> {
        // Copies the controller's locations into a new ArrayList, so callers cannot mutate the
        // controller's collection through it.
        return ArrayList(controller.getLocations())
    }

    fun onLocationChanged(position: Int) {
        // position is an index into the list returned by getLocations.
        controller.setActiveLocation(position)
    }

    fun getActiveLocationIndex(): Int {
        return controller.getActiveLocation()
    }

    fun getModifiedPatientsBasedOnQuickCreateVisitMode(patients: List<PatientEntry>): List<PatientEntry> {
        // Patients are rewritten only when the last-provider privilege is on and the quick-visit
        // mode is BY_USER; otherwise the input list is returned unchanged.
        val isTimeoutMode = settingsManager.getUserParams().quickCreateVisitMode == QuickOnlineVisitMode.BY_USER
        return if (isEnabledQuickCreateVisitWithLastProvider().not() || isTimeoutMode.not()) {
            patients
        } else {
            // Every patient gets the cached user's previous provider; with no cached user the
            // fallbacks are -1 and an empty name.
            patients.map { patient ->
                patient.copy(
                    previousOnlineProviderId = controller.getCachedUser()?.previousOnlineProviderId ?: -1,
                    previousOnlineProviderName = controller.getCachedUser()?.previousOnlineProviderName ?: ""
                )
            }
        }
    }

    fun isEnabledQuickCreateVisitWithLastProvider(): Boolean {
        return settingsManager.getUserPrivileges().enableQuickCreateVisitWithLastProvider
    }

    fun canUpdatePatient(): Boolean {
        return settingsManager.getUserPrivileges().canUpdatePatient
    }

    fun enableVisitPatientConsentFeature(): Boolean {
        return proVisitConsentController.isFeatureEnabled
    }

    fun enableVisitPatientConsent(patient: PatientEntry): Boolean {
        // Consent is offered only when the feature is enabled and the patient's consent status is
        // not approved.
        return enableVisitPatientConsentFeature() &&
            patient.visitConsentStatus.isApproved().not()
    }

    fun enableOnline(): Boolean {
        return settingsManager.getUserPrivileges().enableOnline
    }

    fun startQuickCreateVisitFlow(patient: PatientEntry) {
        // The visit flow is passed as the continuation of the consent check, so the consent dialog
        // comes first whenever the controller decides it is needed.
        proVisitConsentController.showVisitConsentDialogIfNeeded(patient) {
            controller.startQuickCreateVisitFlow(patient)
        }
    }

    /**
     * The inherited next-step logic is wrapped in the same consent gate as quick visit creation.
     */
    override fun whatToDoNext(patient: PatientEntry, isSmartCheckup: Boolean) {
        proVisitConsentController.showVisitConsentDialogIfNeeded(patient) {
            super.whatToDoNext(patient, isSmartCheckup)
        }
    }

    fun sendPatientConsent(patient: PatientEntry) {
        proVisitConsentController.runSendPatientConsentFlow(patient)
    }

    fun logAction(action: IAnalyticsActionNames) {
        analyticsReporter.analyticsClick(
            category = AnalyticsCategoryNames.PROFESSIONAL_PATIENT_SEARCH,
            actionName = action,
            screenName = getAnalyticsScreenName()
        )
    }

    fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        // Screen names follow the mode, so the analytics sent by logAction differ between
        // dashboard and search.
        return when (getViewMode()) {
            PatientListSearchViewMode.DASHBOARD -> AnalyticsScreenNames.PRO_HOME_DASHBOARD
            else -> AnalyticsScreenNames.SEARCH_PATIENT
        }
    }

    fun isDebugIconEnabled(): Boolean {
        return storageHelper.enableDebugIcon
    }

    private fun startUnidentifiedExamsAssigningFlow() {
        flowManager.startUnidentifiedExamsAssigningFlow(isFlowStartedFromMainScreen = true)
    }

    fun handleUnidentifiedExamsStateClick(unidentifiedExamsState: UnidentifiedExamsState) {
        // Only pending exams start the assigning flow; uploading exams are just logged, and any
        // other state does nothing.
        when (unidentifiedExamsState) {
            UnidentifiedExamsState.UNIDENTIFIED_EXAMS_EXIST -> {
                startUnidentifiedExamsAssigningFlow()
                analyticsReporter.analyticsClick(
                    screenName = getAnalyticsScreenName(),
                    category = AnalyticsCategoryNames.UNASSIGNED_EXAMS_FLOW,
                    actionName = AnalyticsActionNames.PENDING_UNASSIGNED_EXAMS_CARD
                )
            }

            UnidentifiedExamsState.DEVICE_UPLOADING_EXAMS -> {
                analyticsReporter.analyticsClick(
                    screenName = getAnalyticsScreenName(),
                    category = AnalyticsCategoryNames.UNASSIGNED_EXAMS_FLOW,
                    actionName = AnalyticsActionNames.UPLOADING_UNASSIGNED_EXAMS_CARD
                )
            }

            else -> Unit // Do nothing here
        }
    }

    fun openPatientSearchBottomSheet(fragmentManager: FragmentManager) {
        // Any sheet already open is dismissed first, so at most one search sheet is tracked.
        stopCurrentBottomSheetFlow()

        // The sheet uses its own handler with recent patients disabled, separate from
        // searchHandler, which this presenter disposes.
        val bottomSheetFlow = flowBuilder {
            step {
                PatientSearchStandaloneStep(
                    DefaultPatientSearchListHandler(
                        patientController = this@PatientListSearchPresenter.controller,
                        enableRecentPatients = false
                    )
                )
            }
        }

        // Neither cancel nor drag can close the sheet, so it ends only through its flow or through
        // stopCurrentBottomSheetFlow.
        val bottomSheetDialog = TytoFlowBottomSheetDialogFragment(
            cancelable = false
        ).apply {
            isDraggable = false
        }

        currentBottomSheetDialog = bottomSheetDialog

        // The callback clears the tracking field for every end reason, but reports a selection
        // only when the flow completed.
        bottomSheetDialog.execute(
            fragmentManager = fragmentManager,
            flow = bottomSheetFlow,
            flowModel = FlowModelImpl(),
            flowCallback = { flowModel, endReason ->
                currentBottomSheetDialog = null

                if (endReason == FlowEndReason.COMPLETED) {
                    // A completed flow without a selected patient reaches the view with nothing,
                    // and a missing options flag counts as false.
                    val selectedPatient = flowModel.get<PatientEntry>("SELECTED_PATIENT_ENTRY")
                    val wasPatientsOptionsSelected = flowModel.get<Boolean>("WAS_PATIENTS_OPTIONS_SELECTED") ?: false

                    if (selectedPatient != null) {
                        view?.onPatientSelectedExternally(
                            patient = selectedPatient,
                            wasOptionsMenuSelected = wasPatientsOptionsSelected
                        )
                    }
                }
            }
        )
    }

    private fun stopCurrentBottomSheetFlow() {
        // Dismiss is a no-op when no sheet is open; the field is then reset so a later call does
        // not dismiss a stale sheet.
        currentBottomSheetDialog?.dismiss()
        currentBottomSheetDialog = null
    }

    fun getViewMode(): PatientListSearchViewMode {
        // The mode is decided solely by the dashboard feature flag, so a flag change alters the
        // next call's result.
        return if (clinicianDashboardManager.isFeatureEnabled()) {
            PatientListSearchViewMode.DASHBOARD
        } else {
            PatientListSearchViewMode.PATIENT_SEARCH
        }
    }
}
