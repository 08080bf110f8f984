/*
 * Drives the patient list screen on top of the shared base presenter. When the view is attached it
 * pushes the edit mode to the controller, then loads and shows the patients, sets the edit and
 * add-patient controls, selects a patient if the view carries an id, and shows the last login
 * date. `onResume` reloads the list and re-arms a one-shot edit guard before running the base
 * resume logic. It also supplies the analytics screen name and a patient-count parameter.
 */
package com.torbevik.ui.main.patient

import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.models.PatientEntry
import com.torbevik.domain.patient.PatientController
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey

import javax.inject.Inject

class PatientListPresenter : PatientListPresenterBase<PatientListPresenter.View>() {
    @Inject
    lateinit var patientController: PatientController

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    @Inject
    lateinit var stateHolder: StateHolder

    /**
     * One-shot guard: the first `editPatient` call clears it and `onResume` sets it again, so at
     * most one edit flow starts per resume.
     */
    private var canEditPatient: Boolean = true

    override fun onTakeView(view: View) {
        super.onTakeView(view)

        applyIsEditMode()
        patients = controller.getPatientList()
        patients?.let {
            view.showListOfPatients(it)
            // The edit control is shown only if at least one patient is editable; a null list
            // hides it through the elvis branch.
            val haveEditablePatients = it.any { patient -> patient.isEditable }
            view.changeEditPatientViewVisibility(haveEditablePatients)
        } ?: view.changeEditPatientViewVisibility(false)
        view.showCreatePatientButton(shouldShowAddPatientButton())

        view.patientId()?.let {
            // An id handed in by the view is selected with the flag set to true, whereas taps in
            // `whatToDoNext` pass false.
            controller.selectPatient(it, true)
        }

        showLastLoginDate()
    }

    override fun onResume() {
        // Re-arms the edit guard so that a patient can be edited again after coming back to this
        // screen.
        canEditPatient = true
        patients = controller.getPatientList()
        view?.showListOfPatients(patients!!)
        super.onResume()
    }

    interface View : PatientListPresenterBase.ViewBase {
        fun changeEditPatientViewVisibility(canEdit: Boolean)
        fun getIsOpenFromHamburgerMenu(): Boolean
        fun patientId(): Int?
    }

    override fun editPatient(patient: PatientEntry) {
        if (canEditPatient) {
            super.editPatient(patient)
        }
        // The guard is cleared even when the call was dropped, so every tap after the first does
        // nothing until the next `onResume`.
        canEditPatient = false
    }

    fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        // A null view compares unequal to true, so it falls back to `PATIENTS_LIST`.
        return if (view?.getIsOpenFromHamburgerMenu() == true) AnalyticsScreenNames.PATIENTS_LIST_SETTINGS_MENU
        else AnalyticsScreenNames.PATIENTS_LIST
    }

    fun getAnalyticsExtraParams(): Map<IAnalyticsExtraParamNames, String> {
        // The count is read fresh from `patientController` rather than from the cached `patients`
        // field.
        return mapOf(
            AnalyticsExtraParamNames.COUNT to patientController.getPatientList().size.toString()
        )
    }

    val isDebugIconEnabled: Boolean
        get() = storageHelper.enableDebugIcon

    private fun shouldShowAddPatientButton(): Boolean {
        // For example, with `canAddPatient` false and the external-source prompt enabled, the
        // button still shows, unless the training-flow state is set, which hides it in every case.
        return (controller.canAddPatient() || canPromptUserToAddPatientsFromExternalSource())
                && !stateHolder.getState(StateKey.IsTrainingFlow)
    }
}
