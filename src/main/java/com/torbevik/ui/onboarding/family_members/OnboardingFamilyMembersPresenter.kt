/*
 * Shows the onboarding step that lists the patients in PatientController, and moves the user on
 * once they confirm the list. When the view attaches, the presenter sends it the patient list. It
 * then shows an "add another" dialog if DataStore holds the name of a patient added last. The
 * result flags of the edit flow decide whether the controller hears of a deletion or an update, or
 * whether the step goes back to its intro screen. Done moves on at once when there are two or more
 * patients, and otherwise asks for confirmation through the dialog registry.
 */
package com.torbevik.ui.onboarding.family_members

import com.torbevik.R
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.PatientEntry
import com.torbevik.domain.onboarding.navigation.ToolbarStrategy
import com.torbevik.domain.patient.PatientController
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.onboarding.OnboardingModuleManager
import com.torbevik.flows.feature.onboarding.add_family_members.OnboardingFamilyMembersStep
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.ui.registration.IRegistrationFlowManager
import javax.inject.Inject

class OnboardingFamilyMembersPresenter : NavigationStepPresenter<`OnboardingFamilyMembersPresenter`.View, OnboardingFamilyMembersStep>() {

    interface View : NavigationStepPresenter.NavigationStepView {
        fun setPatients(patients: List<PatientEntry>)
        fun showAddAnotherPatientDialog(addedPatientName: String)
    }

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler
    @Inject
    lateinit var onboardingModuleManager: OnboardingModuleManager
    @Inject
    lateinit var registrationFlowManager: IRegistrationFlowManager
    @Inject
    lateinit var patientController: PatientController
    @Inject
    lateinit var dataStore: DataStore
    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.ADD_FAMILY_MEMBERS

    /**
     * COUNT is the current size of the patient list as a string, so three patients give "3".
     */
    fun getAnalyticsExtraParams(): Map<IAnalyticsExtraParamNames, String> = mapOf(
            Pair(AnalyticsExtraParamNames.COUNT, patientController.getPatientList().size.toString())
    )

    override fun onTakeView(view: View) {
        super.onTakeView(view)

        // The list is set before the dialog check, so the dialog opens over a filled list.
        view.setPatients(patientController.getPatientList())
        showDialogIfNeeded()
    }

    private fun showDialogIfNeeded() {
        // The stored name is cleared before it is checked, so each stored name shows the dialog at
        // most once, even if the view attaches again. Both null and empty mean no dialog.
        val lastAddedPatientName = dataStore.lastAddedExternalPatientName ?: ""
        dataStore.lastAddedExternalPatientName = null

        if(lastAddedPatientName.isNotEmpty()) {
            view?.showAddAnotherPatientDialog(lastAddedPatientName)
        }
    }

    fun onResume() {
        // Reports the same fixed fraction each time the screen resumes.
        onboardingModuleManager.updateModuleProgress(PROGRESS_PERCENTAGE)
        toolbarManager.tryToUpdateToolbar()
    }

    fun editPatient(patient: PatientEntry) {
        // Switches the toolbar to the None strategy before the edit flow takes over.
        hideProgress()
        registrationFlowManager.startEditPatientFlow(patient) { resultModel, _ ->
            if (resultModel.get("FlowModelConsts_WAS_DATA_DELETED", false)) {
                patientController.onPatientDeleted(step?.returnUrl ?: "")
            } else if (resultModel.get("FlowModelConsts_WAS_DATA_UPDATED", false)) {
                patientController.onPatientUpdated(patient.id, step?.returnUrl ?: "")
            } else {
                step?.showFamilyMembersIntroScreen()
            }
        }
    }

    fun startCreateNewPatientFlow(startedFromDialog: Boolean = false) {
        analyticsReporter.analyticsClick(AnalyticsCategoryNames.FAMILY_MEMBERS,
                AnalyticsActionNames.ADD_PATIENT, getAnalyticsScreenName())

        step?.startCreateNewPatientFlow(startedFromDialog)
    }

    fun onDoneClicked() {
        // Two patients or more call next() at once. With zero or one patient, a confirmation
        // dialog opens, and only the POSITIVE action moves on; any other action leaves the user
        // here.
        if(patientController.getPatientList().size >= 2) {
            next()
        } else {
            dialogRegistry.show(getFamilyMembersConfirmationDialog()) {
                if (it == DialogStepAction.POSITIVE) {
                    next()
                }
            }
        }
    }

    private fun hideProgress() {
        toolbarManager.changeToolbarStrategy(ToolbarStrategy.None)
    }

    companion object {
        /**
         * Fraction of the onboarding module's progress that onResume reports.
         */
        private const val PROGRESS_PERCENTAGE = 0.33f

        /**
         * isSkipDialog changes only the analytics screen name. The title, message and buttons are
         * the same either way.
         */
        fun getFamilyMembersConfirmationDialog(isSkipDialog: Boolean = false): String {
            return DialogUrlBuilder("tyto://general/status") {
                title(R.string.FAMILY_MEMBERS_FINISH_ADDING_PATIENTS_POPUP_TITLE)
                message(R.string.FAMILY_MEMBERS_FINISH_ADDING_PATIENTS_POPUP_SUBTITLE)
                if (isSkipDialog) {
                    analyticsDialogInfo(AnalyticsScreenNames.FAMILY_MEMBERS_SKIP_POPUP)
                } else {
                    analyticsDialogInfo(AnalyticsScreenNames.FAMILY_MEMBERS_FINISH_ADDING_PATIENTS_POPUP)
                }
                positiveButton(R.string.FAMILY_MEMBERS_FINISH_ADDING_PATIENTS_POPUP_CONFIRM_BUTTON)
                negativeButton(R.string.KEY_CANCEL)
            }.prepare()
        }
    }
}
