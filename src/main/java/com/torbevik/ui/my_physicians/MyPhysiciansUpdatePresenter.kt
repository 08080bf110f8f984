/*
 * Edits a private clinician entry for the current my-physicians step. It fills the view from the
 * step's draft or stored entry, keeps form input on the step as a draft, and sends changed values
 * through the step's update call. Progress is shown through the dispatcher before any work and
 * hidden on every outcome. Errors become a status dialog when a message can be derived from them,
 * otherwise a toast.
 */
package com.torbevik.ui.my_physicians

import com.torbevik.R
import com.torbevik.domain.models.PrivateClinicianEntry
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.my_physician.MyPhysiciansScreen
import com.torbevik.flows.feature.my_physician.MyPhysiciansStep
import com.torbevik.flows.feature.my_physician.getMyPhysiciansErrorMessage
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.router.IActionDispatcher

import javax.inject.Inject

class MyPhysiciansUpdatePresenter : NavigationStepPresenter<MyPhysiciansUpdatePresenter.View, MyPhysiciansStep>() {

    interface View : NavigationStepView {
        fun showToastOnScreen(message: Int)
        fun fillClinicianData(clinician: PrivateClinicianEntry?)
    }

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var dispatcher: IActionDispatcher

    fun onResume() {
        // The draft saved by setClinicianEditing takes priority over the stored clinician, so
        // typed input is shown again after a resume; when neither exists the view receives null.
        view?.fillClinicianData(step?.getClinicianEditing() ?: step?.getClinicianToUpdate())
    }

    fun isEditContactMode(): Boolean {
        return step?.getCurrentScreen() == MyPhysiciansScreen.EditContactScreen
    }

    fun updatePrivateClinician(
        firstName: String,
        lastName: String,
        email: String,
        phone: String,
        specialty: String
    ) {
        // Without a step nothing happens, not even the progress indicator.
        val step = step ?: return
        // Progress is shown before the comparison below, so both branches must hide it.
        dispatcher.showProgress()
        // Nothing changed: just go back
        if (
            step.getClinicianToUpdate()?.firstName == firstName &&
            step.getClinicianToUpdate()?.lastName == lastName &&
            step.getClinicianToUpdate()?.email == email &&
            step.getClinicianToUpdate()?.phoneNumber == phone &&
            step.getClinicianToUpdate()?.specialty == specialty
        ) {
            dispatcher.hideProgress()
            back()
        } else {
            // When there is no clinician to update, every comparison above is false because null
            // never equals a String, so the entry is sent with clinicianId -1; for example a new
            // entry with first name "Ann" fails the first check and lands here.
            val disposable = step.updatePrivateClinician(
                PrivateClinicianEntry(
                    clinicianId = step.getClinicianToUpdate()?.clinicianId ?: -1,
                    firstName = firstName,
                    lastName = lastName,
                    email = email,
                    phoneNumber = phone,
                    specialty = specialty,
                    source = "ACCOUNT"
                )
            ).subscribe(
                {
                    // Success only hides progress; no navigation is triggered from this presenter.
                    dispatcher.hideProgress()
                },
                { error ->
                    dispatcher.hideProgress()
                    // When getMyPhysiciansErrorMessage returns null the let is skipped and the
                    // elvis falls through to the generic toast.
                    error.getMyPhysiciansErrorMessage()?.let { showErrorDialog(it) }
                        ?: view?.showToastOnScreen(R.string.KEY_ERROR)
                }
            )
            // Registers the subscription with the presenter's disposables.
            addDisposable(disposable)
        }
    }

    fun isShareExamFlow(): Boolean {
        return step?.isShareExamFlow() ?: false
    }

    fun isUpdateMode(): Boolean {
        // Only a stored clinician counts; a draft alone does not switch on update mode.
        return step?.getClinicianToUpdate() != null
    }

    fun openLearnMoreScreen() {
        step?.openLearnMoreScreen()
    }

    fun setClinicianEditing(
        firstName: String,
        lastName: String,
        email: String,
        phone: String,
        specialty: String
    ) {
       // Uses the same id fallback and "ACCOUNT" source as updatePrivateClinician, so the draft
       // matches the entry an update would send.
       step?.setClinicianEditing(PrivateClinicianEntry(
           step?.getClinicianToUpdate()?.clinicianId ?: -1,
           firstName,
           lastName,
           email,
           phone,
           specialty,
           "ACCOUNT"
       ))
    }

    private fun showErrorDialog(message: String) {
        // The dialog offers only an OK button, and its callback does nothing.
        val builder = DialogUrlBuilder("tyto://general/status") {
            title(message)
            parameter("positive_button_text", R.string.MY_PHYSICIANS_ERROR_OK)
        }
        dialogRegistry.show(builder) { }
    }
}
