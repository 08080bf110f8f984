package com.torbevik.ui.main

import com.torbevik.R
import com.torbevik.data.RxBus
import com.torbevik.data.repository.clinician.ClinicianRepository
import com.torbevik.domain.condition.ConditionManager
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.feeds.FeedsController
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.AnalyticsLoggerManager
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.login.LoginController
import com.torbevik.domain.login.LoginManager
import com.torbevik.domain.main.MainController
import com.torbevik.domain.models.PatientEntry
import com.torbevik.domain.models.ScheduledVisitNotificationWithPatient
import com.torbevik.domain.models.UserEntry
import com.torbevik.domain.patient.PatientController
import com.torbevik.domain.service_controller.ServiceController
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder
import com.torbevik.domain.settings.SettingsController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.training.TrainingFlowManager
import com.torbevik.feature.clinician_dashboard.steps.TytoClinicianDashboardRefreshStep
import com.torbevik.feature.shift_handover.enableShiftHandoverFeature
import com.torbevik.feature.shift_handover.steps.TytoShiftHandoverCompletedStep
import com.torbevik.feature.shift_handover.steps.TytoShiftHandoverConfirmHandoverStep
import com.torbevik.feature.shift_handover.steps.TytoShiftHandoverHandoverStep
import com.torbevik.feature.shift_handover.steps.TytoShiftHandoverTransferStep
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.feature.kiosk.KioskSettingsStep
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.flows.steps.isPositive
import com.torbevik.flows.steps.visitIntake.VisitIntakeWebViewStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule.TytoModuleGeneral
import com.torbevik.ui.base.ApiCheckPresenter
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.base.branding.IBrandingDataStore
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.registration.IRegistrationFlowManager
import com.torbevik.ui.router.IActionDispatcher

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.net.URLEncoder
import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Every dependency is field-injected and lateinit, so reading one before injection throws;
 * getStateHolderSafe is the only accessor that checks first.
 */
class MainPresenter: ApiCheckPresenter<MainPresenter.View>() {
    @Inject
    lateinit var controller: MainController
    @Inject
    lateinit var stateHolder: StateHolder
    @Inject
    lateinit var loginController: LoginController
    @Inject
    lateinit var patientsController: PatientController
    @Inject
    lateinit var conditionManager: ConditionManager
    @Inject
    lateinit var feedsController: FeedsController
    @Inject
    lateinit var settingsController: SettingsController
    @Inject
    lateinit var serviceController: ServiceController
    @Inject
    lateinit var loginManager: LoginManager
    @Inject
    lateinit var settingsManager: SettingsManager
    @Inject
    lateinit var dataStore: DataStore
    @Inject
    lateinit var dispatcher: IActionDispatcher
    @Inject
    lateinit var tytoServiceLinesDataHolder: TytoServiceLinesDataHolder
    @Inject
    lateinit var dialogRegistry: DialogStepRegistry
    @Inject
    lateinit var trainingFlowManager: TrainingFlowManager
    @Inject
    lateinit var registrationFlowManager: IRegistrationFlowManager
    @Inject
    lateinit var clinicianRepository: ClinicianRepository
    @Inject
    lateinit var brandingDataStore: IBrandingDataStore

    @Inject
    lateinit var storageHelper: StorageHelper

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    @Inject
    lateinit var analyticsloggerManager: AnalyticsLoggerManager

    /**
     * Holds the delayed enter scheduled by controllerEnter so a later call, or onPause, can cancel
     * it before it fires.
     */
    private var timerDisposable: Disposable? = null
    private var logOutDisposable: Disposable? = null
    /**
     * When set, the next controllerEnter does nothing and clears the flag, so exactly one enter is
     * skipped per set.
     */
    var skipFirstTimeFlow = false

    interface View {
        fun getMainNavigation(): MainNavigation?
        fun setupUser(user: UserEntry?)
        fun dispatchFragment()
        fun showOnlyBrandedBackground()
        fun showRegularLayout()
        fun updateNavigationItemsNames()
        fun hideNotPrimaryNavigationItems(showUserProfile: Boolean)
        fun hideChangeLanguageNavigationItems()
        fun openPatientList(
            patientId: Int?,
            editMode: Boolean = false,
            isOpenFromHamburgerMenu: Boolean = false,
            isSmartCheckup: Boolean = false
        )
    }

    /**
     * Runs on each view attach; the logout listener must exist before anything can publish a
     * session-timeout event it is meant to handle.
     */
    override fun onTakeView(view: View) {
        super.onTakeView(view)
        tytoServiceLinesDataHolder.clearServiceLines()
        registerSessionTimeOutCallBack()
        // The observer reads the cached user again each time it fires, so the view shows whatever
        // the patients controller holds at that moment.
        patientsController.setUserObserver {
            view.setupUser(user())
        }
        // Disposing the previous subscription first keeps a re-attached view from stacking
        // listeners, which would run handleInvalidSession once per listener for a single event.
        logOutDisposable?.dispose()
        logOutDisposable = RxBus.listen(MainActivity.LogOutEvent::class.java)
            .subscribe { event: MainActivity.LogOutEvent ->
                TytoLogger.e(TytoModuleGeneral, "MainPresenter.kt: LogOutEvent ${event.message}")
                loginController.handleInvalidSession()
            }
        view.dispatchFragment()
        if (controller.shouldShowOnlyBrandedBackground()) view.showOnlyBrandedBackground()
        else view.showRegularLayout()
        storageHelper.enableServerLogs
        view.updateNavigationItemsNames()
        analyticsReporter.analyticsImpression( AnalyticsCategoryNames.NOT_FEELING_WELL_CATEGORY_1, AnalyticsActionNames.START_VISIT_FIXED, AnalyticsScreenNames.MAIN)
    }
    /**
     * With feeds disabled every menu item is shown; otherwise the feeds controller decides per
     * URL.
     */
    fun showMenuItem(url: String): Boolean {
        return if (controller.areFeedsEnabled())
            feedsController.showMenuItem(url)
        else
            true
    }

    /**
     * Null organization or support data is skipped, leaving the branding store with its earlier
     * values, and BrandingHelper is refreshed in either case.
     */
    fun onStartBeforeSuper() {
        val organizationAndLanguages =
            settingsController.organizationAndLanguages
        TytoLogger.d(
            TytoModuleGeneral,
            "MainPresenter.kt:onTakeView() fetching OrganizationAndLanguages organizationID: ${organizationAndLanguages?.organization?.organizationId}"
        )
        organizationAndLanguages?.let {
            brandingDataStore.setOrganizationAndLanguages(it)
        }
        settingsController.supportData?.let { brandingDataStore.setSupportData(it) }
        BrandingHelper.refresh()
    }


    /**
     * Debounces entering the main controller: each call cancels the pending one, so several calls
     * within 200 ms end in a single enter.
     */
    private fun controllerEnter(){
        // Skip the first enter once if requested
        if (skipFirstTimeFlow) {
            skipFirstTimeFlow = false
            return
        }

        // An already disposed timer is left referenced here, but the assignment below replaces it
        // anyway.
        timerDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                timerDisposable = null
            }
        }
        // The patient-list state is captured when the timer is scheduled, not when it fires; a
        // missing view or navigation counts as not displayed, giving enter(true).
        val patientListDisplayed = view?.getMainNavigation()?.patientListOpened() ?: false
        // observeOn delivers the tick on the Android main thread, so controller.enter runs there.
        timerDisposable =
            Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    controller.enter(!patientListDisplayed)
                }
    }

    /**
     * Kept per presenter instance, so re-attaching a view does not subscribe to session timeouts a
     * second time.
     */
    private var needToRegisterSessionTimeOutCallBack = true
    private fun registerSessionTimeOutCallBack() {
        if (!needToRegisterSessionTimeOutCallBack) {
            return
        }
        needToRegisterSessionTimeOutCallBack = false
        // The callback only publishes a LogOutEvent; the actual invalid-session handling happens
        // in the RxBus listener set up in onTakeView, so it has no effect here once onDestroy has
        // disposed that listener.
        serviceController.subscribeOnSessionTimeOut {
            TytoLogger.e(TytoModuleGeneral, "MainPresenter.kt: SessionTimeOutCallBack")
            RxBus.publishEventObj(MainActivity.LogOutEvent("SessionTimeOutCallBack. Logout"))
        }
    }

    fun logout() {
        loginController.tryLogout()
    }

    /**
     * Called repeatedly it alternates: when the logger is enabled, local analytics is switched off
     * and logs are sent; otherwise the logger and local analytics are both switched on.
     */
    fun runAnalyticsLogger() {
        if (analyticsloggerManager.isEnabled()) {
            analyticsReporter.setLocalAnalyticsEnabled(false)
            analyticsloggerManager.sendLogs(true)
        }else{
            analyticsloggerManager.enableLogger()
            analyticsReporter.setLocalAnalyticsEnabled(true)
        }
    }

    fun showUserManual() {
        loginController.showUserManual()
    }

    /**
     * Single-step kiosk settings flow; both the model and the end reason are ignored and the app
     * always returns to main.
     */
    fun showKioskSettings() {
        flowBuilder {
            step { KioskSettingsStep() }
        }
            .runFlow { model, endReason ->
                dispatcher.dispatchUrl("tyto://main")
            }
    }

    fun showConvergeHistory() {
        flowBuilder { step { VisitIntakeWebViewStep() } }
            .runFlow(FlowModelImpl().apply {
                // A special flag to help the flow code to understand, that we are opening the flow in a special mode
                // Converge History Flow.
                this.add("CONVERGE_HISTORY_FLOW_TYPE",true)
            }) { model, endReason ->
            dispatcher.dispatchUrl("tyto://main")
        }
    }

    fun openMultiProviders() {
        dispatcher.dispatchUrl("tyto://multi_providers")
    }

    fun deepLinkPatient():PatientEntry? {
        return patientsController.getDeepLinkPatient()
    }

    fun isDLFlowPatientOnline(): Boolean  = settingsController.isDLFlowPatientOnline
    fun isDLFlowPatientOffline(): Boolean = settingsController.isDLFlowPatientOffline
    fun isDLFlowDeviceConnectivity(): Boolean = settingsController.isDLFlowDeviceConnectivity
    fun isDLFlowPatientSetup(): Boolean = settingsController.isDLFlowPatientSetup
    fun isDLFlowSSO(): Boolean = settingsController.isDLFlowSSO

    /**
     * Returns the pending scheduled-visit notification from shared state; after
     * resetScheduledVisitNotification it is null until something stores a new one.
     */
    fun getScheduledVisitNotification(): ScheduledVisitNotificationWithPatient? {
        return stateHolder.tytoStateHolders.tytoScheduledVisitStateHolder.data
    }

    fun resetScheduledVisitNotification() {
        stateHolder.tytoStateHolders.tytoScheduledVisitStateHolder.data = null
    }

    fun dispatchUrl(url: String) {
        dispatcher.dispatchUrl(url)
    }

    fun userId(): String? {
        return settingsController.webRTCSettings?.userId
    }

    fun user(): UserEntry? {
        return patientsController.getCachedUser()
    }

    fun areFeedsEnabled(): Boolean  = controller.areFeedsEnabled()

    fun runPairing() {
        controller.runPairing(false)
    }

    /**
     * The flag must be exactly true, so null counts as off, and the URL must have non-whitespace
     * text; enable=true with url "  " returns false.
     */
    fun isEnableScheduleSupportSession() : Boolean {
        val supportSessionUrl =  settingsManager.getUserParams().scheduleSupportSessionUrl
        return settingsManager.getUserParams().enableScheduleSupportSession == true && !supportSessionUrl.isNullOrBlank()
    }

    /**
     * Only the URL is checked here, not the enable flag, so callers are expected to gate on
     * isEnableScheduleSupportSession; a blank URL makes this a silent no-op.
     */
    fun scheduleSupportSession() {
        val supportSessionUrl =  settingsManager.getUserParams().scheduleSupportSessionUrl
        if (!supportSessionUrl.isNullOrBlank())
            dispatcher.dispatchUrl(
                RouteUrlBuilder("tyto://open_external_app")
                    .urlParameter(
                        "external_uri",
                        supportSessionUrl
                    )
                    .prepare()
            )
    }

    /**
     * Clears patient and visit analytics context first so events on the main screen are not tagged
     * with a visit that has already ended.
     */
    fun onResume() {
        analyticsReporter.removeFlowState("patient_id")
        analyticsReporter.removeFlowState("visit_id")
        controllerEnter()
        // Both this deep-link check and the organization-code check below call
        // hideNotPrimaryNavigationItems, so when both hold it is called twice with the same
        // argument.
        if (dataStore.isDLFlowPatientSetup || dataStore.isDLFlowPatientOnline ||
            dataStore.isDLFlowPatientOffline || dataStore.isDLFlowDeviceConnectivity
        ) {
            val showUserProfile = enableSSOUserToLoginWithPassword()
            view?.hideNotPrimaryNavigationItems(showUserProfile)
        }
        if (storageHelper.oICOrganizationCode.isNotEmpty()) {
            val showUserProfile = enableSSOUserToLoginWithPassword()
            view?.hideNotPrimaryNavigationItems(showUserProfile)
        }

        // A null languages info or null list makes the let yield null, which is not true, so items
        // stay visible; a list of ["en"] has size 1 and hides them.
        if (brandingDataStore.getLanguagesInfo()?.available?.let { it.size <= 1 } == true) {
            view?.hideChangeLanguageNavigationItems()
        }

        // The user is pushed again on every resume, not just when the observer fires.
        view?.setupUser(user())
    }

    /**
     * Cancels a not-yet-fired enter so controller.enter does not run while the screen is paused;
     * onResume schedules a fresh one.
     */
    fun onPause() {
        timerDisposable?.let {
            if (!it.isDisposed) {
                TytoLogger.i(TytoModuleGeneral, "MainPresenter.kt: timerDisposable - dispose")
                it.dispose()
                timerDisposable = null
            }
        }
    }

    /**
     * After this, session-timeout events no longer reach handleInvalidSession through this
     * presenter.
     */
    override fun onDestroy() {
        super.onDestroy()
        logOutDisposable?.dispose()
    }

    fun editUser(){
        registrationFlowManager.startEditUserFlow()
    }

    fun isEnableUserAcademy(): Boolean {
        return settingsController.isEnableUserAcademy
    }

    /**
     * Uses the same two conditions as isEnableShareExam, so the two menu items are always shown or
     * hidden together.
     */
    fun isEnableMyPhysicians(): Boolean {
        return settingsController.isEnableShareVisitViaMobile && settingsController.enableStore()
    }

    /**
     * No loaded user means no multi-providers item.
     */
    fun isEnableMultiProviders(): Boolean {
        return dataStore.user?.hasProviders ?: false
    }

    /**
     * Uses isNullOrEmpty, so a URL of only whitespace still counts as enabled, unlike the blank
     * checks used for the support-session URL.
     */
    fun isEnableConvergeHistory(): Boolean {
        return !settingsManager.getUserParams().convergeHistoryDeepLinkUrl.isNullOrEmpty()
    }

    fun enableShiftHandover(): Boolean {
        return settingsManager.enableShiftHandoverFeature()
    }

    /**
     * Runs the handover steps in the listed order, refreshing the clinician dashboard without its
     * first argument set before the completed step; any ending returns to main.
     */
    fun openShiftHandover() {
        flowBuilder {
            step { TytoShiftHandoverHandoverStep() }
            step { TytoShiftHandoverTransferStep() }
            step { TytoShiftHandoverConfirmHandoverStep() }
            step { TytoClinicianDashboardRefreshStep(false) }
            step { TytoShiftHandoverCompletedStep() }
        }
            .runFlow(FlowModelImpl()) { _, _ ->
                dispatcher.dispatchUrl("tyto://main")
            }
    }


    fun isEnableShareExam(): Boolean {
        return settingsController.isEnableShareVisitViaMobile && settingsController.enableStore()
    }

    fun isAnyExternalDeviceEnabled(): Boolean = settingsManager.isAnyExternalDeviceEnabled()
    fun getUpdatePatientsExternalSourceUrl() = settingsManager.getUserParams().patientsUpdateExternalSourceUrl

    fun canUsePatientSearch(): Boolean = settingsController.canUsePatientSearch();

    /**
     * Exact string match; a null or differently cased ownership value gives false.
     */
    fun isUserOwnershipNoDevice() = settingsController.getDeviceOwnership() == "NO_DEVICE"

    /**
     * Outside kiosk mode pairing is always shown; in kiosk mode it needs kiosk pairing enabled in
     * settings.
     */
    fun showPairingItem(): Boolean {
        return !storageHelper.getIsKioskMode() || settingsController.enableKioskPairing()
    }

    fun showKioskMode(): Boolean {
        return settingsManager.getUserPrivileges().enableKioskPairing
    }
    /**
     * Requires both the user privilege to opt out and care-center management being enabled for the
     * user.
     */
    fun showCareCenterSettings(): Boolean {
        return settingsManager.getUserPrivileges().allowCcmOptOut && settingsManager.getUserParams().isCcmEnabled
    }

    fun destroyPairingWizard() {
        controller.destroyPairingWizard()
    }

    fun enableSSOUserToLoginWithPassword(): Boolean = settingsManager.getUserPrivileges().enableSSOUserToLoginWithPassword
    /**
     * True while settings have not been loaded, meaning the caller should restart from the splash
     * screen.
     */
    fun shouldResetToSplash(): Boolean = !settingsController.settingLoaded()

    fun setIsDeviceConnectivityDl(isDeviceConnectivityDl: Boolean) {
        storageHelper.isDeviceConnectivityDl = isDeviceConnectivityDl
    }

    //visit training

    fun openTrainingVisitWelcomeScreen() {
        controller.openTrainingVisitWelcomeScreen();
    }

    /**
     * Training flags are added to the analytics flow state before the list opens, so events from
     * the patient list carry them; a null patient id selects no patient.
     */
    fun openPatientListTraining(editMode: Boolean = false) {
        analyticsReporter.addFlowState("isWelcomeVisit","true")
        if (settingsManager.getGeneralParams().trainingVisitWithVideoAtTheEnd) {
            analyticsReporter.addFlowState("IsVideoTraining","true")
        }
        view?.openPatientList(null, editMode = editMode)
    }

    /**
     * Safe to call before injection, returning null instead of throwing.
     */
    fun getStateHolderSafe(): StateHolder? = if (::stateHolder.isInitialized) stateHolder else null

    /**
     * On a non-blank URL, asks for confirmation, and only a positive answer logs out and opens the
     * external app; a negative answer does nothing.
     */
    fun updatePatientExternalSource() {
        val patientsUpdateExternalSourceUrl: String? = getUpdatePatientsExternalSourceUrl()
        if (!patientsUpdateExternalSourceUrl.isNullOrBlank()) {
            dialogRegistry.show(
                DialogUrlBuilder("tyto://general/status") {
                    analyticsDialogInfo(AnalyticsScreenNames.DIALOG_CONFIRMATION_UPDATE_PATIENTS_FROM_EXTERNAL_SOURCE)
                    analyticsPositiveButtonActionName(AnalyticsActionNames.CTA)
                    analyticsNegativeButtonActionName(AnalyticsActionNames.CANCEL)
                    title(R.string.UPDATE_PATIENTS_FROM_EXTERNAL_SOURCE_ALERT_TITLE)
                    message(R.string.UPDATE_PATIENTS_FROM_EXTERNAL_SOURCE_ALERT_MESSAGE)
                    // The button texts are passed as string resource ids turned into decimal
                    // strings, not as resolved text.
                    parameter(
                        "positive_button_text",
                        "${R.string.UPDATE_PATIENTS_FROM_EXTERNAL_SOURCE_ALERT_OPTION_1}"
                    )
                    parameter(
                        "negative_button_text",
                        "${R.string.UPDATE_PATIENTS_FROM_EXTERNAL_SOURCE_ALERT_OPTION_2}"
                    )
                }
            ) { dialogStepResult ->
                if (dialogStepResult.isPositive()) {
                    // The external URL is URL-encoded as UTF-8 before being added as the
                    // external_uri parameter, so its own query characters survive inside the
                    // route.
                    val route: String = RouteUrlBuilder("tyto://open_external_app") {
                        parameter(
                            "external_uri",
                            URLEncoder.encode(patientsUpdateExternalSourceUrl, "UTF-8")
                        )
                    }.prepare()
                    // Logging out and opening happen in one call, so the user leaves the session
                    // before the external source is used.
                    loginManager.logoutAndOpenUrl(route)
                }
            }
        } else {
            // A null or blank URL only logs an error; nothing is shown to the user.
            TytoLogger.e(TytoModuleGeneral,"MainPresenter updatePatientExternalSource updatePatientsExternalSourceUrl is blank or null updatePatientsExternalSourceUrl:$patientsUpdateExternalSourceUrl")
        }
    }

    /**
     * Reports the size of the patient list fetched when this runs, as a string COUNT parameter on
     * the settings-menu patient list screen.
     */
    fun reportPatientListAnalytics() {
        val size: Int = patientsController.getPatientList().size
        analyticsReporter.analyticsScreenImpression(null,null,AnalyticsScreenNames.PATIENTS_LIST_SETTINGS_MENU, mapOf(
            AnalyticsExtraParamNames.COUNT to "$size") )
    }

    fun disableFeeds() {}
}
