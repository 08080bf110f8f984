/*
 * Presenter for the new-patient step: supplies the maximum-age instruction text from the injected
 * PatientController and reports the add-new-patient click to analytics, while next() comes from
 * NavigationStepPresenter.
 */
package com.torbevik.ui.registration

import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.patient.PatientController
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.registration.steps.NewPatientStep

import javax.inject.Inject

class NewPatientPresenter : NavigationStepPresenter<NewPatientPresenter.View, NewPatientStep>() {
    interface View: NavigationStepView {}

    /**
     * Lateinit, so getPatientAgeInstruction throws if it is called before injection.
     */
    @Inject lateinit var patientsController : PatientController

    fun getPatientAgeInstruction(): String = patientsController.getMaxAgeInstructionText()

    fun trackNext() {
        // The click is tagged with the registration category, the add-new-patient action and this
        // screen's name.
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.REGISTRATION,
            AnalyticsActionNames.ADD_NEW_PATIENT,
            AnalyticsScreenNames.REGISTRATION_PATIENT_NEW
        )
    }
}
