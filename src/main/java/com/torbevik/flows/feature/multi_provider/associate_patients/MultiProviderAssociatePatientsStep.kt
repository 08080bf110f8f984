/*
 * Guides the user through linking patients that carry a merge-review date to existing local
 * patients, inside a larger navigation flow. onEnter chooses one of three paths: skip onward,
 * refresh the patient list once from the server, or show the associate screen. Picking a patient
 * opens a bottom-sheet sub-flow. Its result either marks that patient as added new or sends a
 * merge request. Both outcomes record the id in saved-state sets, which shrink the derived
 * patients list. When the list is empty, confirm() reports the status, runs the connected step,
 * and discards this flow with a relogin URL, showing a toast if a sheet choice completed.
 */
package com.torbevik.flows.feature.multi_provider.associate_patients

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.torbevik.R
import com.torbevik.data.repository.user.UserRepository
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.patient.PatientController
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.domain.state_holder.states.TytoStateHolders
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.presentation.bottom_sheet.TytoFlowBottomSheetDialogFragment
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.core.step.navigateAccordingToFlowDirection
import com.torbevik.flows.core.step.savedStateDelegate
import com.torbevik.flows.feature.multi_provider.connected.MultiProviderConnectedStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.DaggerNucleusAppCompatActivity
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.online_exam.WaitingRoomActivity
import com.torbevik.ui.router.ContextProvider
import com.torbevik.ui.widget.notification.ToastBuilder
import com.torbevik.utils.getColorCompat
import com.torbevik.utils.isNotValidTytoServerId
import javax.inject.Inject

class MultiProviderAssociatePatientsStep : DispatchNavigationStep() {
    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var stateHolder: StateHolder

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    @Inject
    lateinit var patientsManager: PatientManager

    @Inject
    lateinit var patientController: PatientController

    @Inject
    lateinit var tytoStateHolders: TytoStateHolders

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    @Inject
    lateinit var contextProvider: ContextProvider

    private var currentBottomSheetFlow: TytoFlowBottomSheetDialogFragment? = null

    /**
     * Ids the user kept as new patients rather than merging; the value lives in saved step state,
     * and `patients` excludes them.
     */
    private var patientsAddedAsNew by savedStateDelegate<MutableSet<Any>?>(
        "MultiProviderAssociatePatientsStep_patientsAddedAsNew",
        mutableSetOf()
    )
    /**
     * Ids whose merge request succeeded; like the set above, it is saved state and removes entries
     * from `patients`.
     */
    private var handledPatients by savedStateDelegate<MutableSet<Any>?>(
        "MultiProviderAssociatePatientsStep_handledPatients",
        mutableSetOf()
    )

    /**
     * Set only when a bottom-sheet sub-flow completes, and read in onDiscard; unlike the two sets
     * above it is a plain in-memory field.
     */
    private var shouldShowToast = false

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        if (patients.isEmpty()) {
            // The flag is read before it is set, so the first entry sees false and any later entry
            // sees true and does not refetch.
            val alreadyFetched = stateHolder.getState(StateKey.MultiProviderWasAssociatePatientsFetched)
            stateHolder.setState(StateKey.MultiProviderWasAssociatePatientsFetched)
            // Refreshing is attempted only on the first entry and only when the multi-provider
            // state's isLoggedInWithEpicContext is true; a null state counts as false.
            if (alreadyFetched || tytoStateHolders.tytoMultiProviderStateHolder.data?.isLoggedInWithEpicContext != true) {
                handleFirstAddedExternalPatient()
                navigateAccordingToFlowDirection(flowDirection)
            } else {
                dispatchUtilHandler.showProgress()
                // `patients` is recomputed from dataStore on each access, so it is checked again
                // after the refresh to see whether review patients arrived.
                addDisposable(patientController.refreshPatientsList().subscribe(
                    {
                        dispatchUtilHandler.hideProgress()
                        if (patients.isEmpty()) {
                            handleFirstAddedExternalPatient()
                            navigateAccordingToFlowDirection(flowDirection)
                        } else if (!handleAddFamilyMembersFlowIfNeeded()) {
                            model.add("finish_url", "tyto://main")
                            dispatchCurrentScreen()
                        }
                    }, { throwable ->
                        TytoLogger.e(TytoModule.MultiProvider, "MultiProviderAssociatePatientsStep onEnter refreshPatientsList error:${throwable?.message}")
                        dispatchUtilHandler.hideProgress()
                        // On a refresh error the step moves on without showing its screen; the
                        // fetched flag is already set, so canUse rejects it later if the list
                        // stays empty.
                        navigateAccordingToFlowDirection(flowDirection)
                    })
                )
            }
        } else {
            // Marking the list as fetched here lets canUse skip this step on a later pass once
            // every patient is handled.
            stateHolder.setState(StateKey.MultiProviderWasAssociatePatientsFetched)
            if (!handleAddFamilyMembersFlowIfNeeded()) {
                model.add("finish_url", "tyto://main")
                dispatchCurrentScreen()
            }
        }
    }

    /**
     * Returns true when it has taken over, either by confirming or by auto-handling a patient. It
     * returns false when the caller should show the associate screen. It acts only in the
     * add-family-members flow; any local candidate still available for merging means the user must
     * choose.
     */
    private fun handleAddFamilyMembersFlowIfNeeded(): Boolean {
        if (isAddFamilyMembersFlow()) {
            // Local, non-primary patients that are neither under merge review nor linked to an external id
            val tytoPatients = dataStore.patients.filterNot {
                !(it.mergeReviewRequestDate.isNullOrBlank()) || it.isPrimary || it.externalId.isNotEmpty()
            }
            when {
                tytoPatients.isNotEmpty() -> return false
                // No review patients remain, so association is finished straight away.
                patients.firstOrNull() == null -> {
                    confirm()
                    return true
                }
                else -> {
                    analyticsReporter.analyticsSystemEvent(
                        AnalyticsCategoryNames.FAMILY_MEMBERS,
                        AnalyticsActionNames.NEW_EXTERNAL_PATIENT_SKIP_MERGE,
                        null
                    )
                    // Without local candidates there is nothing to merge into; the first review
                    // patient goes through handlePatientAssociation with -1, the same value a
                    // sheet result defaults to when it carries no patient_id.
                    handlePatientAssociation(patients.first(), -1)
                }
            }
            return true
        }
        return false
    }

    private fun handleFirstAddedExternalPatient() {
        // The flag is removed whether or not it is used, so this handling runs at most once per
        // time the flag is set.
        val hasNewPatient = stateHolder.getState(StateKey.IsNewPatientAdded)
        stateHolder.removeState(StateKey.IsNewPatientAdded)
        // Example: a primary patient plus one newly added patient, both with external ids, gives
        // size 2 and all external, so the non-primary one's serverId is put in the model and two
        // analytics events are sent.
        if (hasNewPatient && isAddFamilyMembersFlow() && dataStore.patients.size <= 2) {
            val allExternal = dataStore.patients.all { it.externalId.isNotEmpty() }
            if (allExternal) {
                dataStore.patients.firstOrNull { !it.isPrimary }?.let {
                    modelSafe?.add("FlowModelConsts_FAMILY_MEMBERS_EXTERNAL_PATIENT_ID", it.serverId)
                    analyticsReporter.analyticsSystemEvent(
                        AnalyticsCategoryNames.FAMILY_MEMBERS,
                        AnalyticsActionNames.NEW_EXTERNAL_PATIENT_ADDED,
                        null
                    )
                    analyticsReporter.analyticsSystemEvent(
                        AnalyticsCategoryNames.FAMILY_MEMBERS,
                        AnalyticsActionNames.NEW_EXTERNAL_PATIENT_SKIP_MERGE,
                        null
                    )
                }
            }
        }
    }

    private fun isAddFamilyMembersFlow(): Boolean {
        // A null user counts as having no providers, which makes this return true.
        val hasProviders = dataStore.user?.hasProviders ?: false
        // True when the model marks an add-patient flow or the user has no providers; a missing
        // model with providers gives false.
        return modelSafe?.get("FlowModelConsts_IS_IN_ADD_PATIENT_FLOW", false) == true || !hasProviders
    }

    override fun onExit() {
        super.onExit()
        // Dismisses any open sheet so it does not remain shown after the step is left.
        stopCurrentBottomSheetFlow()
    }

    override fun shouldEnableBackButton(): Boolean = false

    fun onSelectPatient(fragmentManager: FragmentManager, data: MultiProviderAssociatePatientData) {
        startPatientAssociation(fragmentManager, data)
    }

    /**
     * Starts with the first remaining review patient, or confirms right away when none are left.
     */
    fun startPatientAssociation(fragmentManager: FragmentManager) {
        patients.firstOrNull()?.let {
            startPatientAssociation(fragmentManager, it)
        } ?: confirm()
    }

    val patients: List<MultiProviderAssociatePatientData>
        get() = patientsForReview.filter {
            // A null set counts as containing nothing, so no patient is excluded by it.
            !(patientsAddedAsNew?.contains(it.id) ?: false) && !(handledPatients?.contains(it.id) ?: false)
        }

    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean =
        if (stateHolder.getState(StateKey.MultiProviderWasAssociatePatientsFetched) && patients.isEmpty()) {
            false
        } else {
            super.canUse(model, flowDirection)
        }

    private fun startPatientAssociation(fragmentManager: FragmentManager, patientToMerge: MultiProviderAssociatePatientData) {
        stopCurrentBottomSheetFlow()
        // Merge candidates are non-primary local patients that are not themselves under merge
        // review.
        var filteredPatients = dataStore.patients.filter {
            (it.mergeReviewRequestDate.isNullOrBlank()) && !it.isPrimary
        }

        if (isAddFamilyMembersFlow()) {
            // In the add-family-members flow, patients already linked to an external id are also
            // excluded as targets.
            filteredPatients = filteredPatients.filter { it.externalId.isEmpty() }
        }

        // True only before any patient has been kept as new or merged, including after a restore
        // from saved state.
        val isFirstAssociation = patientsAddedAsNew.isNullOrEmpty() && handledPatients.isNullOrEmpty()
        val flow = flowBuilder {
            step {
                MultiProviderAssociateChoosePatientStep(
                    isFirstAssociation,
                    filteredPatients,
                    true,
                    patientToMerge
                )
            }
        }
        val flowModel = FlowModelImpl()
        currentBottomSheetFlow = TytoFlowBottomSheetDialogFragment(false).apply {
            isDraggable = false
        }
        // The callback always dismisses the sheet; only COMPLETED is acted on, so a cancelled
        // sheet leaves the patient in `patients`.
        currentBottomSheetFlow?.execute(fragmentManager, flow, flowModel) { flowResult, endReason ->
            stopCurrentBottomSheetFlow()
            if (endReason == FlowEndReason.COMPLETED) {
                // The sheet returns the chosen local patient id, or the default -1 when it sets
                // none.
                val patientId = flowResult["patient_id", -1] as Int
                shouldShowToast = true
                handlePatientAssociation(patientToMerge, patientId)
            }
        }
    }

    private fun handlePatientAssociation(patientToMerge: MultiProviderAssociatePatientData, patientId: Int) {
        // An invalid id means no local patient was chosen, so the review patient is recorded as
        // new and no server call is made.
        if (patientId.isNotValidTytoServerId()) {
            modelSafe?.add("FlowModelConsts_FAMILY_MEMBERS_EXTERNAL_PATIENT_ID", patientToMerge.id)
            // Saved state may return null, so the set is recreated before adding.
            patientsAddedAsNew = patientsAddedAsNew ?: mutableSetOf()
            patientsAddedAsNew?.add(patientToMerge.id)
            // Confirm when this was the last review patient; otherwise redisplay the screen with
            // the shorter list.
            if (patients.isEmpty()) {
                confirm()
            } else {
                dispatchCurrentScreen()
            }
        } else {
            modelSafe?.add("FlowModelConsts_FAMILY_MEMBERS_EXTERNAL_PATIENT_ID", patientId)
            // patientsForReview only produces TytoPatient values, so this single branch covers
            // every entry in `patients`.
            when (patientToMerge) {
                is MultiProviderAssociatePatientData.TytoPatient -> {
                    // Merges the review patient's serverId into the chosen local patient id on the
                    // server.
                    val mergeRequest = userRepository
                        .associatePatientsMerge(patientToMerge.patient.serverId, patientId)
                        .doOnError { throwable ->
                            TytoLogger.e(
                                TytoModule.MultiProvider,
                                "MultiProviderAssociatePatientsStep handlePatientAssociation associatePatientsMerge error:${throwable?.message}"
                            )
                        }
                    dispatchUtilHandler.showProgress()
                    addDisposable(
                        mergeRequest
                            .subscribe(
                                {
                                    dispatchUtilHandler.hideProgress()
                                    handledPatients = handledPatients ?: mutableSetOf()
                                    handledPatients?.add(patientToMerge.id)
                                    if (patients.isEmpty()) {
                                        confirm()
                                    } else {
                                        dispatchCurrentScreen()
                                    }
                                },
                                { throwable ->
                                    TytoLogger.e(
                                        TytoModule.MultiProvider,
                                        "MultiProviderAssociatePatientsStep confirm updateAssociateMergePatientsStatus error:${throwable?.message}"
                                    )
                                    // On failure the id is not added to handledPatients and the
                                    // screen is not redispatched, so the patient stays pending.
                                    dispatchUtilHandler.hideProgress()
                                }
                            )
                    )
                }
            }
        }
    }

    private fun showToast() {
        // The toast is posted to the main looper 1400 ms later, so it runs after onDiscard returns
        // and is shown from the activity current at that moment.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                val activityContext = contextProvider.activityContext
                // The toast container is looked up by activity type; any other activity yields a
                // null container.
                val container = when (activityContext) {
                    is WaitingRoomActivity -> activityContext.findViewById<ViewGroup>(R.id.waitingRoomContent)
                    is DaggerNucleusAppCompatActivity<*, *> -> activityContext.findViewById<ViewGroup>(R.id.container)
                    else -> null
                }

                // Falls back to PATIENTS_LIST when the activity is not that base type or its
                // screen name is not an AnalyticsScreenNames value.
                val analyticsScreen = (activityContext as? DaggerNucleusAppCompatActivity<*, *>)
                    ?.getAnalyticsScreenName() as? AnalyticsScreenNames
                    ?: AnalyticsScreenNames.PATIENTS_LIST

                ToastBuilder(activityContext, container)
                    .setIcon(R.drawable.ic_checkmark_green)
                    .setText(getTytoString(R.string.PATIENT_LINKED_SUCCESSFULLY_TOAST))
                    .setDuration(4000L)
                    .setBranded(false)
                    .setTextPadding(4)
                    .setAnalytics(
                        analyticsScreen,
                        mapOf(AnalyticsExtraParamNames.SELECTED to "PATIENT_LINKED_SUCCESSFULLY_TOAST")
                    )
                    .setBackgroundColor(getColorCompat(R.color.primary_tyto_black))
                    .setTextColor(getColorCompat(R.color.white_100))
                    .show()
            },
            1400L
        )
    }

    private fun stopCurrentBottomSheetFlow() {
        // A second call finds the field null and does nothing.
        currentBottomSheetFlow?.dismiss()
        currentBottomSheetFlow = null
    }

    private fun dispatchCurrentScreen() {
        // Displays the associate screen via dispatchUi, which draws its entries from `patients`.
        dispatchUi(
            "tyto://exam",
            "MULTI_PROVIDERS_ASSOCIATE_PATIENTS_SCREEN"
        )
    }

    private fun endAssociation() {
        // Runs the connected step as a nested flow; whatever its result, this flow is then
        // discarded with a relogin URL.
        flowBuilder {
            step {
                MultiProviderConnectedStep()
            }
        }.runFlow { _, _ ->
            model.add(
                "discard_url",
                RouteUrlBuilder("tyto://restart_app_relogin").prepare()
            )
            // This reaches the override below, which shows the toast when a sheet choice
            // completed.
            onDiscard()
        }
    }

    private val patientsForReview: List<MultiProviderAssociatePatientData.TytoPatient>
        get() = dataStore.patients
            .filter { !(it.mergeReviewRequestDate.isNullOrBlank()) }
            .map { MultiProviderAssociatePatientData.TytoPatient(it) }

    private fun confirm() {
        // Reports the association status to the server; only a successful call ends the
        // association.
        dispatchUtilHandler.showProgress()
        addDisposable(
            userRepository
                .updateAssociateMergePatientsStatus()
                .subscribe(
                    {
                        dispatchUtilHandler.hideProgress()
                        endAssociation()
                    },
                    { throwable ->
                        TytoLogger.e(
                            TytoModule.MultiProvider,
                            "MultiProviderAssociatePatientsStep confirm updateAssociateMergePatientsStatus error:${throwable?.message}"
                        )
                        // On failure only the progress indicator is hidden, leaving the flow where
                        // it was so the user can act again.
                        dispatchUtilHandler.hideProgress()
                    }
                )
        )
    }

    override fun onDiscard() {
        super.onDiscard()
        // Called after the base discard, so the delayed toast is queued once the flow is
        // discarding.
        if (shouldShowToast) {
            showToast()
        }
    }
}
