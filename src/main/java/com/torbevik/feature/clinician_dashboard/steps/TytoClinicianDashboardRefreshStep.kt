/*
 * A flow step that refreshes the clinician dashboard on entry and then moves the flow on, with an
 * optional progress indicator. When the feature is off it skips the fetch and navigates by flow
 * direction. A successful fetch continues with onNext, while a failed one is logged and also
 * navigates by direction, so an error never stalls the flow.
 */
package com.torbevik.feature.clinician_dashboard.steps

import com.torbevik.feature.clinician_dashboard.domain.TytoClinicianDashboardManager
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.core.step.navigateAccordingToFlowDirection
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler

import javax.inject.Inject

class TytoClinicianDashboardRefreshStep(private val withProgress: Boolean = true) : DispatchStep() {

    @Inject
    lateinit var clinicianDashboardManager: TytoClinicianDashboardManager

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // When the feature is disabled, the step passes straight through without a fetch or a
        // progress indicator.
        if (!clinicianDashboardManager.isFeatureEnabled()) {
            navigateAccordingToFlowDirection(flowDirection)
            return
        }
        // Progress is shown here and then hidden in both the success and the error callback, so it
        // never stays on screen.
        if (withProgress) dispatchUtilHandler.showProgress()
        val disposable = clinicianDashboardManager.fetchDashboard()
            .subscribe({
                if (withProgress) dispatchUtilHandler.hideProgress()
                onNext()
            }, {
                TytoLogger.e(
                    TytoModule.TytoModuleGeneral,
                    "TytoClinicianDashboardRefreshStep onEnter fetchDashboard error: ${it.message}"
                )
                if (withProgress) dispatchUtilHandler.hideProgress()
                navigateAccordingToFlowDirection(flowDirection)
            })
        // Registering the subscription ties the in-flight fetch to the step's disposables.
        addDisposable(disposable)
    }
}
