package com.torbevik.ui.offline_exam

import com.torbevik.domain.models.PatientEntry
import com.torbevik.domain.patient.PatientController
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.steps.offline.OfflineExamRCAnalyzingStep
import javax.inject.Inject

class OfflineExamRCAnalyzingPresenter :
        NavigationStepPresenter<OfflineExamRCAnalyzingPresenter.View, OfflineExamRCAnalyzingStep>() {

    interface View : NavigationStepPresenter.NavigationStepView

    @Inject
    lateinit var patientsController: PatientController

    fun getSelectedPatient(): PatientEntry? {
        // A missing step, model or "patient_id" entry falls back to -1. A stored value that is not
        // an Int throws instead of falling back.
        return patientsController.getPatientEntry(step?.model?.get("patient_id") as Int? ?: -1)
    }
}
