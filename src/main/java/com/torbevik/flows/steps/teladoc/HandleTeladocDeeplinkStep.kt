/*
 * Routes a pending Teladoc deeplink, held in the data store, when the flow reaches this step. With
 * nothing pending, the step simply moves on. If the resume/summary state flag is set, user
 * notifications are refreshed first behind a progress indicator. Resume and summary values are
 * written into the flow model as the deeplink type and the flow continues. The insurance value
 * instead runs a service lookup and the insurance flow, then, on completion, an instructions
 * bottom sheet before discarding to the main route. The pending value is cleared once handled, so
 * later entries pass straight through.
 */
package com.torbevik.flows.steps.teladoc

import androidx.fragment.app.FragmentActivity

import com.torbevik.TorbeVikApplication
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.domain.user.UserManager
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.presentation.bottom_sheet.TytoFlowBottomSheetDialogFragment
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.navigateAccordingToFlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.steps.service_selection.GetServicesForPatientStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.visitIntakeWebView.TytoTeladocInstructionsStep

import javax.inject.Inject

/**
 * Dependencies arrive by field injection, and each lateinit field throws if it is read before
 * injection fills it.
 */
class HandleTeladocDeeplinkStep : DispatchStep() {

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var patientManager: PatientManager

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var flowManager: FlowManager

    @Inject
    lateinit var tytoServiceLinesDataHolder: TytoServiceLinesDataHolder

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var stateHolder: StateHolder

    /**
     * Holds the instructions sheet while it is shown, so stopCurrentBottomSheetFlow can dismiss
     * it; it is null when no sheet is open.
     */
    private var currentBottomSheetFlow: TytoFlowBottomSheetDialogFragment? = null

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        // If there is no teladoc deeplink flow, we don't need to do anything
        if (dataStore.teladocDeeplinkFlow == null) {
            navigateAccordingToFlowDirection(flowDirection)
            return
        }

        // if there was a teladoc deeplink flow, refresh the user notifications before handling it
        if (stateHolder.getState(StateKey.didHandleResumeSummaryTeladocStep)) {
            dispatchUtilHandler.showProgress()

            // The success and error handlers both hide progress and run the deeplink, so a failed
            // refresh still lets the flow continue; the empty subscribe lambdas only start the
            // chain.
            val syncMeSingle = userManager.updateUserNotifications().doOnSuccess {
                dispatchUtilHandler.hideProgress()
                runTeladocDeepLinkFlow(flowDirection)
            }.doOnError {
                dispatchUtilHandler.hideProgress()
                runTeladocDeepLinkFlow(flowDirection)
            }.subscribe({ }, { })

            // The subscription is kept with the step's disposables rather than dropped.
            addDisposable(syncMeSingle)
            return
        }

        runTeladocDeepLinkFlow(flowDirection)
    }

    private fun runTeladocDeepLinkFlow(flowDirection: FlowDirection) {
        // Check if we have a teladocDeeplinkFlow flow type, if so, we need to set the model to know the type of the teladoc deeplink flow
        val teladocDeeplinkFlow = dataStore.teladocDeeplinkFlow
        // Resume and summary clear the flag so a later entry skips the refresh, tag the model with
        // the type, and advance; for example, a stored value equal to RESUME.num puts
        // TeladocDeeplinkValues.RESUME under TELADOC_DEEP_LINK_FLOW_TYPE.
        if (teladocDeeplinkFlow == TeladocDeeplinkValues.RESUME.num) {
            stateHolder.removeState(StateKey.didHandleResumeSummaryTeladocStep)
            modelSafe?.add("TELADOC_DEEP_LINK_FLOW_TYPE", TeladocDeeplinkValues.RESUME)
            navigateAccordingToFlowDirection(flowDirection)
        } else if (teladocDeeplinkFlow == TeladocDeeplinkValues.SUMMARY.num) {
            stateHolder.removeState(StateKey.didHandleResumeSummaryTeladocStep)
            modelSafe?.add("TELADOC_DEEP_LINK_FLOW_TYPE", TeladocDeeplinkValues.SUMMARY)
            navigateAccordingToFlowDirection(flowDirection)
        } else if (teladocDeeplinkFlow == TeladocDeeplinkValues.INSURANCE.num) {
            // The insurance case does not navigate here; the step leaves through onDiscard once
            // the nested flows end.
            runTeladocInsuranceFlow()
        }
        // Cleared after dispatch, so re-entering onEnter takes the early return.
        dataStore.teladocDeeplinkFlow = null
    }

    private fun runTeladocInsuranceFlow() {
        // This is null when there is no primary patient, and it is still passed on as patient_id.
        val patientId = patientManager.primaryPatient?.serverId

        val model = FlowModelImpl().also {
            it.add("patient_id", patientId)
        }

        // Loads the patient's services first so the holder can supply a Teladoc service line; the
        // end callback ignores its reason.
        flowBuilder {
            step { GetServicesForPatientStep() }
        }.runFlow(model) { _, _ ->
            val teladocServiceLineId = tytoServiceLinesDataHolder.getFirstTeladocServiceLine()?.serviceLineInfo?.serviceLineId
            // Selects the first Teladoc service line, or null when none exists.
            tytoServiceLinesDataHolder.setSelectedServiceLineId(teladocServiceLineId)

            // Start teladocInsuranceFlow
            val model = FlowModelImpl().also {
                it.add("TELADOC_INSURANCE_FLOW", true)
                it.add("patient_id", patientId)
            }

            // Every end reason sets discard_url to the main route and discards; only COMPLETED
            // shows the instructions sheet first.
            flowManager.getTeladocInsuranceFlow().runFlow(model) { _, reason ->
                if (reason == FlowEndReason.COMPLETED) {
                    // If the flow is completed, show the Teladoc instructions before leaving
                    openTytoTeladocInstructionsDialog {
                        this@HandleTeladocDeeplinkStep.model.add("discard_url", "tyto://main")
                        onDiscard()
                    }
                } else {
                    this@HandleTeladocDeeplinkStep.model.add("discard_url", "tyto://main")
                    onDiscard()
                }
            }
        }
    }

    private fun openTytoTeladocInstructionsDialog(onSuccess: () -> Unit) {
        val appContext = TorbeVikApplication.instance.contextProvider.context
        // The cast requires the provider's current context to be a FragmentActivity; otherwise it
        // throws ClassCastException.
        val fragmentManager = (appContext as FragmentActivity).supportFragmentManager
        TytoLogger.i(
            TytoModule.TytoModuleTeladoc,
            "HandleTeladocDeeplinkStep :: openDialog :: fragmentManager:$fragmentManager"
        )

        val flow1 = flowBuilder {
            step { TytoTeladocInstructionsStep() }
        }

        val model = FlowModelImpl().also {
            it.add("TELADOC_INSURANCE_FLOW", true)
        }

        val bottomSheet = TytoFlowBottomSheetDialogFragment()
        bottomSheet.isCancelable = true

        currentBottomSheetFlow = bottomSheet

        TytoLogger.i(
            TytoModule.TytoModuleTeladoc,
            "TeladocVisitIntakeWebViewPresenter :: openDialog :: executing bottom sheet flow"
        )
        // Whatever reason ends the sheet flow, the sheet is dismissed and cleared before onSuccess
        // runs.
        currentBottomSheetFlow?.execute(fragmentManager, flow1, model) { _, reason ->
            TytoLogger.i(
                TytoModule.TytoModuleTeladoc,
                "TeladocVisitIntakeWebViewPresenter :: openDialog :: flowCallback :: reason:$reason"
            )
            stopCurrentBottomSheetFlow()

            onSuccess.invoke()
        }
    }

    private fun stopCurrentBottomSheetFlow() {
        TytoLogger.i(TytoModule.TytoModuleTeladoc, "TeladocVisitIntakeWebViewPresenter :: stopCurrentBottomSheetFlow")
        // With no sheet open, this only logs and leaves the field null.
        currentBottomSheetFlow?.dismiss()
        currentBottomSheetFlow = null
    }
}
