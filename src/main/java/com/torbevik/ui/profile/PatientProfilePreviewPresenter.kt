/*
 * Drives the patient profile preview screen: when a view attaches, it copies the edit flag,
 * primary flag and patient entry from the current step and pushes the patient to the view. Later
 * it answers the view's questions about which rows and menu items to show, using user settings and
 * step model values. Deletion runs in two stages: delete() opens a confirmation dialog, and only
 * its positive action calls deletePatient(). deletePatient() reads the patient id from the step
 * model and calls the patient manager; on success it marks the model and advances the step, and on
 * failure it shows an error dialog. isEditFlow and isPrimary are set only in onTakeView, so the
 * menu check relies on a view having been taken first.
 */
package com.torbevik.ui.profile

import com.torbevik.R
import com.torbevik.data.api.model.getTytoHttpErrorData
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsCategoryNames
import com.torbevik.domain.models.PatientEntry
import com.torbevik.domain.patient.PatientManager
import com.torbevik.feature.pro_visits_consent.enableProVisitsConsentFeature
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.profile.steps.PatientProfilePreviewStep
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.router.IActionDispatcher
import javax.inject.Inject

class PatientProfilePreviewPresenter : ProfilePresenter<PatientProfilePreviewPresenter.View, PatientProfilePreviewStep>() {

    /**
     * The view receives the patient and the edit flag each time onTakeView runs with a step
     * present.
     */
    interface View : NavigationStepPresenter.NavigationStepView {
        fun onPatientDataChanged(
            patient: PatientEntry,
            isEditFlow: Boolean
        )
    }

    @Inject
    lateinit var patientManager: PatientManager

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var dispatcher: IActionDispatcher

    /**
     * Copied from the step in onTakeView; it stays false until a view is taken while a step is
     * set.
     */
    var isEditFlow = false
        private set

    var isPrimary = false
        private set

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        // Without a step, both flags keep their previous values and the view receives no patient
        // data.
        val step = this.step ?: return

        isEditFlow = step.isEditFlow

        val patient = step.patientEntry

        isPrimary = patient.isPrimary

        view.onPatientDataChanged(patient, isEditFlow)
    }

    fun cancel() {
        step?.cancel()
    }

    fun delete() {
        // Button texts are passed as string resource ids
        val url = DialogUrlBuilder("tyto://patient_delete") {
            analyticsDialogInfo(AnalyticsScreenNames.PATIENT_PROFILE_DELETE_CONFIRMATION)
            analyticsPositiveButtonActionName(AnalyticsActionNames.YES)
            analyticsNegativeButtonActionName(AnalyticsActionNames.NO)
            title(R.string.REGISTRATION_IMPROVE_PATIENT_DELETE_ARE_YOU_SURE_TITLE)
            parameter("positive_button_text", R.string.KEY_YES)
            parameter("negative_button_text", R.string.KEY_NO)
        }

        // Only the positive action triggers deletion; the negative button or any other action is
        // ignored.
        dialogRegistry.show(url) { action ->
            when(action) {
                DialogStepAction.POSITIVE -> deletePatient()
                else -> {}
            }
        }
    }

    /**
     * The menu item shows only when patient search is off for the user and an existing non-primary
     * patient is being edited. For example, usePatientSearch=false, isEditFlow=true and
     * isPrimary=false gives true, while a primary patient gives false.
     */
    fun showDeletePatientMenuItem(): Boolean {
        val settings = settingsManager.getUserPrivileges()
        val showDelete = !settings.usePatientSearch
        return if (!showDelete) {
            false
        } else {
            isEditFlow && !isPrimary
        }
    }

    private fun deletePatient() {
        // -1 is the default when the model has no patient id. That value, a missing step or a
        // missing model each stop the delete before the progress indicator appears.
        val patientId = step?.model?.get("patient_id", -1) ?: return
        if (patientId == -1) return

        // Progress is hidden in both the success and the error callback, so every finished request
        // clears it.
        dispatcher.showProgress()

        addDisposable(patientManager.deletePatient(patientId)
            .subscribe(
                { dispatcher.hideProgress()

                    // The flag is written to the model before onNext so that later steps can see
                    // the data was deleted.
                    step?.model?.add("FlowModelConsts_WAS_DATA_DELETED", true)
                    step?.onNext()
                },
                {
                    dispatcher.hideProgress()

                    val error = it.getTytoHttpErrorData()
                    // Three server error codes map to the primary-patient message; any other code,
                    // or an error with no parsed data, gets the generic delete error.
                    val errorTextId = when (error?.code) {
                        "ERROR_CANNOT_DELETE_PRIMARY_PATIENT",
                        "CANNOT_DELETE_PRIMARY_PATIENT",
                        "CANNOT_DELETE_PRIMARY_SELF" -> R.string.CANT_DELETE_MAIN_PATIENT_ERROR_MESSAGE
                        else -> R.string.error_delete_patient
                    }

                    val url = DialogUrlBuilder("tyto://general/error") {
                        analyticsDialogInfo(AnalyticsScreenNames.PATIENT_PROFILE_DELETE_FAILED)
                        analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
                        title(errorTextId)
                        parameter("positive_button_text", R.string.KEY_OK)
                    }
                    // The error dialog's action is ignored, so the screen stays on this step.
                    dialogRegistry.show(url) { }
                }
            ))
    }

    override fun getAnalyticsCategory(): IAnalyticsCategoryNames {
        return AnalyticsCategoryNames.REGISTRATION
    }

    override val analyticCategory: IAnalyticsCategoryNames get() {
        return AnalyticsCategoryNames.REGISTRATION
    }

    fun isProfessional(): Boolean {
        return settingsController.canUsePatientSearch()
    }

    fun enableProVisitConsent(): Boolean = settingsManager.enableProVisitsConsentFeature()

    /**
     * True only when the model flags a different sex at birth and also holds a non-empty
     * sex-at-birth value; a missing step or model gives false.
     */
    fun isAnotherGenderAtBirthSelected(): Boolean {
        step?.modelSafe?.apply {
            if(get("FlowModelConsts_DIFFERENT_SEX_AT_BIRTH", false)
                && get("FlowModelConsts_SEX_AT_BIRTH", "").isNotEmpty())
                return true
        }
        return false
    }

    /**
     * Shown only for users with more than one location and the set-location privilege; a single
     * location gives false even with the privilege.
     */
    fun shouldShowLocation(): Boolean {
        return settingsManager.getUserParams().userLocations.size > 1 && settingsManager.getUserPrivileges().enableSetLocation
    }

    fun getLocationName(): String {
        return settingsManager.getUserParams().locationName
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames {
        return AnalyticsScreenNames.REGISTRATION_PATIENT_APPROVE_DATA
    }

    /**
     * Defaults to false when no step is set.
     */
    fun showToast(): Boolean {
        return step?.showToast ?: false
    }

    fun resetShowToast() {
        step?.resetShowToast()
    }
}
