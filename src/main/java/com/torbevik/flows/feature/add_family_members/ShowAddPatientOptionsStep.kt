/*
 * Lets the user add a patient either by hand or from an external source, and shows a bottom sheet
 * only when both routes are allowed and the model has not already fixed the choice. On entry it
 * records the entry point for analytics and marks the add-patient state, and onExit clears both
 * again. The manual path starts a create-patient flow and stores results according to the model's
 * AddPatientFlowType. The external path registers a deep link callback that runs an
 * associate-patients flow, refreshes the patient list and dispatches a return URL picked by flow
 * type. onDiscard and onBack replace that callback with an empty lambda, so a later invocation
 * runs nothing.
 */
package com.torbevik.flows.feature.add_family_members

import androidx.fragment.app.FragmentActivity

import com.torbevik.R
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.data_store.getPatientName
import com.torbevik.domain.exam.getAddPatientFlowType
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.models.AddPatientFlowType
import com.torbevik.domain.models.Patient
import com.torbevik.domain.onboarding.navigation.ToolbarManager
import com.torbevik.domain.onboarding.navigation.ToolbarStrategy
import com.torbevik.domain.patient.PatientController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.flows.core.flow.toFlow
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.feature.multi_provider.associate_patients.MultiProviderAssociatePatientsStep
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.base.dialog.bottom_sheet.BottomSheetOptionEntry
import com.torbevik.ui.base.dialog.bottom_sheet.OptionsBottomSheetDialog
import com.torbevik.ui.deeplink.IDeepLinkHandler
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.ui.registration.IRegistrationFlowManager
import com.torbevik.ui.router.ContextProvider
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.isValidTytoServerId

import javax.inject.Inject

class ShowAddPatientOptionsStep : DispatchStep() {

    @Inject
    lateinit var registrationFlowManager: IRegistrationFlowManager

    @Inject
    lateinit var deepLinkHandler: IDeepLinkHandler

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var contextProvider: ContextProvider

    @Inject
    lateinit var patientController: PatientController

    /**
     * The manual path uses this injected PatientController for onPatientCreated, while the
     * external path calls refreshPatientsList on patientController.
     */
    @Inject
    lateinit var patientsController: PatientController

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var stateHolder: StateHolder

    @Inject
    lateinit var toolbarManager: ToolbarManager

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    @Inject
    lateinit var dataStore: DataStore

    /**
     * Analytics and the IsInAddPatientFlow state are set before the sheet is shown, because
     * showing it may immediately start a sub-flow through auto-selection.
     */
    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        handleAnalytics()

        stateHolder.setState(StateKey.IsInAddPatientFlow, true)
        showAddPatientOptionsBottomSheet()
    }

    private fun handleAnalytics() {
        // The old entry point is removed first, so the value reflects the current model. The type
        // falls back to MAIN when there is no model or it yields no type.
        analyticsReporter.removeFlowState("addPatientEntryPoint")
        val addPatientFlowType = modelSafe?.getAddPatientFlowType() ?: AddPatientFlowType.MAIN
        analyticsReporter.addFlowState("addPatientEntryPoint", addPatientFlowType.analytics)
    }

    private fun showAddPatientOptionsBottomSheet() {
        val canCreateManual = settingsManager.getUserPrivileges().canCreatePatient
        val canCreateExternal = settingsManager.getUserParams().promptUserToAddPatientsFromExternalSource

        // A true result means a sub-flow has already started, and no sheet is built.
        val autoSelected = autoSelectIfPossible(canCreateManual, canCreateExternal)
        if (autoSelected) return

        val options = mutableListOf<BottomSheetOptionEntry>()
        if (canCreateManual) {
            options += BottomSheetOptionEntry(
                text = R.string.ADD_FAMILY_MEMBERS_ADD_MANUALLY_CTA,
                position = BottomSheetOptionEntry.BottomSheetOptionPosition.FIRST,
                isBranded = true,
                analyticsActionNames = AnalyticsActionNames.FAMILY_MEMBERS_ADD_MANUALLY
            )
        }
        if (canCreateExternal) {
            options += BottomSheetOptionEntry(
                text = R.string.ADD_FAMILY_MEMBERS_ADD_IN_MYCHART_CTA,
                position = BottomSheetOptionEntry.BottomSheetOptionPosition.SECOND,
                analyticsActionNames = AnalyticsActionNames.FAMILY_MEMBERS_ADD_IN_EXTERNAL_APP
            )
        }

        val dialog =
            OptionsBottomSheetDialog.newInstance(R.string.ADD_FAMILY_MEMEBER_ACTION_SHEET_TITLE)
        dialog.analyticsDialogName = AnalyticsScreenNames.FAMILY_MEMBERS_ADD_MANUALLY_OR_EXTERNAL_APP_POPUP
        dialog.onCloseBtnClicked = {
            onDiscard()
        }

        dialog.setOptions(options = options)
        // The choice goes by the entry's position, not its text: FIRST starts the manual flow and
        // SECOND starts the external one.
        dialog.onOptionSelected = { option ->
            when (option.position) {
                BottomSheetOptionEntry.BottomSheetOptionPosition.FIRST -> startAddNewPatientManuallyFlow()
                BottomSheetOptionEntry.BottomSheetOptionPosition.SECOND -> startAddNewExternalPatientFlow()
                else -> {}
            }
        }

        // The cast throws if the provider's activity context is not a FragmentActivity.
        val activityContext = contextProvider.activityContext as FragmentActivity
        dialog.show(activityContext.supportFragmentManager, "OptionsBottomSheetDialog")
    }

    private fun startAddNewExternalPatientFlow() {
        // This path needs "finish_url" in the model and silently does nothing without it. The key
        // is removed before the registration flow gets the model. The callback below dispatches
        // the bundle's "finish_url" if that flow sets one, and otherwise this original value.
        val epicSource = modelSafe?.get<String>("finish_url") ?: return
        modelSafe?.remove("finish_url")

        hideToolbarProgressIfInOnboardingFlow()

        // The deep link callback is registered before the external registration flow starts.
        setupEpicDeeplinkCallback()

        // An empty FlowModelImpl is passed when this step has no model.
        registrationFlowManager.startAddNewEpicPatientFlow(modelSafe ?: FlowModelImpl()) { bundle, _ ->
            val returnUrl = bundle.get<String>("finish_url")
            if (returnUrl != null) {
                dispatcher.dispatchUrl(actionUrl = returnUrl)
            } else {
                dispatcher.dispatchUrl(actionUrl = epicSource)
            }
            onNext()
        }
    }

    private fun startAddNewPatientManuallyFlow() {
        // The flow type and scheduled-visit route are read before the create flow starts, so the
        // callback uses the values the model held at that moment.
        val addPatientFlowType = modelSafe?.getAddPatientFlowType() ?: AddPatientFlowType.MAIN

        val scheduledVisitRoute = getScheduledVisitRoute(addPatientFlowType)
        val finishUrl = modelSafe?.get<String>("finish_url") ?: return
        hideToolbarProgressIfInOnboardingFlow()
        registrationFlowManager.startCreateNewPatientFlow { bundle, _ ->
            patientsController.onPatientCreated(finishUrl)
            val patientId = bundle.get<Int?>("patient_id")

            // Each store below happens only when the returned patient_id passes
            // isValidTytoServerId, and only for the matching flow type.
            if (addPatientFlowType == AddPatientFlowType.FAMILY_MEMBERS && patientId.isValidTytoServerId()) {
                dataStore.lastAddedExternalPatientName = dataStore.getPatientName(patientId)
            }

            if (scheduledVisitRoute.isNotEmpty()) {
                settingsManager.saveAppNavigationExternalLink(scheduledVisitRoute)
            }

            if (addPatientFlowType == AddPatientFlowType.DASHBOARD && patientId.isValidTytoServerId()) {
                dataStore.lastActiveCcmPatientId = patientId
            }
            if (addPatientFlowType == AddPatientFlowType.CCM && patientId.isValidTytoServerId()) {
                dataStore.lastAddedPatientId = patientId
            }

            // This flag makes autoSelectIfPossible choose the manual path right away if this step
            // is entered again with the same model.
            modelSafe?.add("FlowModelConsts_IS_PATIENT_MANUALLY_ADDED", true)
            onNext()
        }
    }

    private fun autoSelectIfPossible(
        canCreateManual: Boolean,
        canCreateExternal: Boolean
    ): Boolean {
        val isPatientManuallyAdded =
            modelSafe?.get<Boolean>("FlowModelConsts_IS_PATIENT_MANUALLY_ADDED")
        // An example: manual allowed and external not gives the manual flow. A stored flag of true
        // wins over privileges, so manual is chosen even when both are allowed. A flag of false
        // picks external. With both allowed and no flag, it returns false and the sheet is shown.
        if ((canCreateManual && !canCreateExternal) || isPatientManuallyAdded == true) {
            startAddNewPatientManuallyFlow()
            return true
        }

        if ((canCreateExternal && !canCreateManual) || isPatientManuallyAdded == false) {
            startAddNewExternalPatientFlow()
            return true
        }

        return false
    }

    private fun hideToolbarProgressIfInOnboardingFlow() {
        // The toolbar strategy is switched to None only while stateHolder reports onboarding.
        if (stateHolder.isInOnboarding()) {
            toolbarManager.changeToolbarStrategy(ToolbarStrategy.None)
        }
    }

    override fun onExit() {
        super.onExit()
        stateHolder.removeState(StateKey.IsInAddPatientFlow)
        analyticsReporter.removeFlowState("addPatientEntryPoint")
    }

    /**
     * The flow type, return URL and scheduled route are captured when the callback is registered,
     * not when the deep link arrives.
     */
    private fun setupEpicDeeplinkCallback() {
        val addPatientFlowType = modelSafe?.getAddPatientFlowType() ?: AddPatientFlowType.MAIN
        val returnUrl = getReturnUrl(addPatientFlowType)

        val scheduledVisitRoute = getScheduledVisitRoute(addPatientFlowType)

        // The callback first replaces itself with an empty lambda, so each registration runs at
        // most once.
        deepLinkHandler.epicDeeplinkCallback = {
            deepLinkHandler.epicDeeplinkCallback = { }
            //Start linking patient flow
            val externalPatientModel = FlowModelImpl()
            externalPatientModel.add("FlowModelConsts_IS_IN_ADD_PATIENT_FLOW", true)
            MultiProviderAssociatePatientsStep().toFlow().runFlow(externalPatientModel)
            { bundle, _ ->

                dispatchUtilHandler.showProgress()

                val single = patientController.refreshPatientsList()
                val disposable = single
                    .subscribe(
                        {
                            dispatchUtilHandler.hideProgress()
                            // A missing external patient id comes back as -1, which then goes
                            // through the same isValidTytoServerId checks.
                            val patientId =
                                bundle.get<Int>("FlowModelConsts_FAMILY_MEMBERS_EXTERNAL_PATIENT_ID", -1)
                            if (addPatientFlowType == AddPatientFlowType.FAMILY_MEMBERS && patientId.isValidTytoServerId()) {
                                dataStore.lastAddedExternalPatientName = dataStore.getPatientName(patientId)
                            }

                            if (addPatientFlowType == AddPatientFlowType.DASHBOARD && patientId.isValidTytoServerId()) {
                                dataStore.lastActiveCcmPatientId = patientId
                            }

                            if (scheduledVisitRoute.isNotEmpty()) {
                                settingsManager.saveAppNavigationExternalLink(
                                    scheduledVisitRoute
                                )
                            }
                            // The return URL is dispatched only after the patient list refresh
                            // succeeds.
                            dispatcher.dispatchUrl(actionUrl = returnUrl)
                        },
                        {
                            dispatchUtilHandler.hideProgress()
                            dispatcher.dispatchUrl(actionUrl = "tyto://restart")
                        }
                    )
                addDisposable(disposable)
                // The analytics entry point is cleared right after subscribing, without waiting
                // for the refresh result.
                analyticsReporter.removeFlowState("addPatientEntryPoint")
            }
        }
    }

    private fun getReturnUrl(addPatientFlowType: AddPatientFlowType): String {
        return when (addPatientFlowType) {
            AddPatientFlowType.MAIN ->
                "tyto://main?extra_screen=patient_list"

            AddPatientFlowType.SETTINGS ->
                RouteUrlBuilder("tyto://main?extra_screen=patient_list") {
                    parameter("edit_mode", true)
                }.prepare()

            AddPatientFlowType.FAMILY_MEMBERS ->
                RouteUrlBuilder("tyto://start_onboarding_module") {
                    parameter("moduleId", "FamilyMembers")
                }.prepare()

            AddPatientFlowType.CCM ->
                modelSafe?.get<String>("FlowModelConsts_EXTERNAL_URL_TO_NAVIGATE")
                    ?: "tyto://main"

            AddPatientFlowType.DASHBOARD ->
                "tyto://main?active_feeds_tab=dashboardTab"

            AddPatientFlowType.SCHEDULED_VISIT -> {
                getScheduledVisitReturnUrl()
            }
        }
    }

    private fun getScheduledVisitReturnUrl(): String {
        val patient = getPatientForScheduledVisit()
        return if (patient != null) {
            RouteUrlBuilder("tyto://main")
                .parameter("patient_id", patient.serverId)
                .parameter("extra_screen", "offline_dl")
                .prepare()
        } else {
            "tyto://main"
        }
    }

    /**
     * Missing names become empty strings. The match is exact on both names, and the first patient
     * in dataStore.patients that matches wins.
     */
    private fun getPatientForScheduledVisit(): Patient? {
        val firstName = modelSafe?.get<String>("FlowModelConsts_FIRST_NAME").orEmpty()
        val lastName = modelSafe?.get<String>("FlowModelConsts_LAST_NAME").orEmpty()
        return dataStore.patients.find {
            it.firstName == firstName && it.lastName == lastName
        }
    }

    private fun getScheduledVisitRoute(addPatientFlowType: AddPatientFlowType): String {
        if (addPatientFlowType != AddPatientFlowType.SCHEDULED_VISIT) return ""
        val firstName = modelSafe?.get<String>("FlowModelConsts_FIRST_NAME").orEmpty()
        val lastName = modelSafe?.get<String>("FlowModelConsts_LAST_NAME").orEmpty()
        return if (getPatientForScheduledVisit() == null) {
            "tyto://deeplink_scheduled_visit/{PATIENT_FIRST_NAME}/{PATIENT_LAST_NAME}"
                .replace("{PATIENT_FIRST_NAME}", firstName)
                .replace("{PATIENT_LAST_NAME}", lastName)
        } else {
            ""
        }
    }

    /**
     * Clearing the callback on discard keeps a pending deep link from starting the
     * associate-patients flow after the user has left.
     */
    override fun onDiscard() {
        super.onDiscard()
        deepLinkHandler.epicDeeplinkCallback = { }
    }

    /**
     * As in onDiscard, leaving backwards clears any registered deep link callback.
     */
    override fun onBack() {
        super.onBack()
        deepLinkHandler.epicDeeplinkCallback = { }
    }

}
