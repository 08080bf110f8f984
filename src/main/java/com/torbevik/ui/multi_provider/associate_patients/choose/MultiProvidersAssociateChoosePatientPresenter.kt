/*
 * Supplies the patient-choice screen with its data and title from the current step, and turns the
 * view's confirmations into step callbacks preceded by analytics. onTakeView pushes the patient
 * list, the add-as-new flag and the source data into the view. confirmSelectPatient and
 * confirmAddAsNew each log an event and then notify the step. isFamilyMembersFlow chooses which
 * event is logged and, through the fragment, which screen name is reported.
 */
package com.torbevik.ui.multi_provider.associate_patients.choose

import com.torbevik.R
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.domain.models.Patient
import com.torbevik.domain.patient.PatientController
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.multi_provider.associate_patients.MultiProviderAssociateChoosePatientStep
import com.torbevik.flows.feature.multi_provider.associate_patients.MultiProviderAssociatePatientData
import com.torbevik.ui.helper.getTytoString
import javax.inject.Inject

open class MultiProvidersAssociateChoosePatientPresenter : NavigationStepPresenter<MultiProvidersAssociateChoosePatientPresenter.View, MultiProviderAssociateChoosePatientStep>() {

    /**
     * Must be injected before isFamilyMembersFlow runs; the lateinit read throws otherwise.
     */
    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var patientController: PatientController

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        // With no step, the view gets an empty list, no add-as-new entry and a hidden source card.
        view.setupUI(step?.patients.orEmpty(), step?.supportAddAsNew ?: false, step?.sourcePatientData)
    }

    val title: String
        get() {
            // Uses the first-patient title only when isFirst is true; false or a missing step
            // gives the "another patient" title.
            return if (step?.isFirst == true) getTytoString(R.string.MULTI_PROVIDERS_ASSOCIATE_PATIENTS_TITLE)
            else getTytoString(R.string.MULTI_PROVIDERS_ASSOCIATE_ANOTHER_PATIENTS_TITLE)
        }

    fun confirmSelectPatient(patient: Patient) {
        confirmSelectPatientAnalytics()
        // Analytics is sent even when step is null, in which case no selection reaches the flow.
        step?.onSelectPatient(patient)
    }

    private fun confirmSelectPatientAnalytics() {
        // In the family flow this logs a system event with no parameters. Otherwise it logs a
        // click tagged MERGE_TO_EXISTING, with the view's screen name, which is null if no view is
        // attached.
        if (isFamilyMembersFlow()) analyticsReporter.analyticsSystemEvent(
            AnalyticsCategoryNames.FAMILY_MEMBERS,
            AnalyticsActionNames.NEW_EXTERNAL_PATIENT_MERGED,
            null
        ) else analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.MULTI_PROVIDERS,
            AnalyticsActionNames.CONFIRM,
            view?.getAnalyticsScreenName(),
            mapOf(AnalyticsExtraParamNames.TYPE to "MERGE_TO_EXISTING")
        )
    }

    fun confirmAddAsNew() {
        // Logged before the step is notified, mirroring confirmSelectPatient.
        confirmAddAsNewAnalytics()
        step?.onAddAsNew()
    }

    private fun confirmAddAsNewAnalytics() {
        if (isFamilyMembersFlow()) analyticsReporter.analyticsSystemEvent(
            AnalyticsCategoryNames.FAMILY_MEMBERS,
            AnalyticsActionNames.NEW_EXTERNAL_PATIENT_ADDED,
            null
        ) else analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.MULTI_PROVIDERS,
            AnalyticsActionNames.CONFIRM,
            view?.getAnalyticsScreenName(),
            mapOf(AnalyticsExtraParamNames.TYPE to "ADD_AS_NEW")
        )
    }

    fun isFamilyMembersFlow(): Boolean {
        val hasProviders = dataStore.user?.hasProviders ?: false
        // True if the model flag is set, or if the user has no providers; a missing user also
        // counts, because hasProviders then defaults to false. Example: flag absent and a user
        // with providers gives false.
        return step?.modelSafe?.get("FlowModelConsts_IS_IN_ADD_PATIENT_FLOW", false) == true
                || hasProviders.not()
    }

    /**
     * Also requires a screen name, which the confirm analytics reads through the view.
     */
    interface View : NavigationStepPresenter.NavigationStepView, AnalyticsScreenNameProvider {
        fun setupUI(patients: List<Patient>, supportAddAsNew: Boolean, sourcePatientData: MultiProviderAssociatePatientData?)
    }
}
