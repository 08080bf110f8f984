/*
 * Presenter that connects the standalone search fragment to its flow step. The search handler is
 * read from the current step, so it is null while no step is attached. Recent patients are
 * refreshed each time a view is taken, and selections are forwarded to the step, which stores them
 * and moves on.
 */
package com.torbevik.feature.patient_search.ui

import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.domain.models.PatientEntry
import com.torbevik.feature.patient_search.steps.PatientSearchStandaloneStep
import com.torbevik.feature.pro_visits_consent.domain.TytoProVisitConsentController
import com.torbevik.flows.core.presentation.NavigationStepPresenter

import javax.inject.Inject

class PatientSearchStandalonePresenter
    : NavigationStepPresenter<PatientSearchStandalonePresenter.View, PatientSearchStandaloneStep>() {

    @Inject
    lateinit var proVisitConsentController: TytoProVisitConsentController

    val searchHandler get() = step?.searchHandler

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        searchHandler?.refreshRecentPatients()
    }

    // The property is read on each call, so every rendered cell gets the controller's current
    // value.
    fun enableVisitPatientConsentFeature() = proVisitConsentController.isFeatureEnabled

    fun selectPatient(patient: PatientEntry, wasOptionsMenuSelected: Boolean) {
        // Does nothing while no step is attached.
        step?.selectPatient(
            patient = patient,
            wasOptionsMenuSelected = wasOptionsMenuSelected
        )
    }

    interface View : NavigationStepPresenter.NavigationStepView, AnalyticsScreenNameProvider
}
