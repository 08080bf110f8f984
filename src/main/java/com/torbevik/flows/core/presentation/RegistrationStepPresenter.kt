/*
 * Forwards the start and stop of status reporting to the attached registration step; both calls do
 * nothing while no step is attached.
 */
package com.torbevik.flows.core.presentation

import com.torbevik.flows.feature.registration.steps.RegistrationStep

abstract class RegistrationStepPresenter<View : NavigationStepPresenter.NavigationStepView,
        TStep : RegistrationStep>
    : NavigationStepPresenter<View, TStep>() {



    fun onStartReportStatus() {
        step?.onStartReportStatus()
    }

    fun onStopReportStatus() {
        step?.onStopReportStatus()
    }

}
