/*
 * Presents the external exams step. It forwards view actions to the current ExternalExamsStep,
 * reads unit preferences and the patient's height and ethnicity through the PatientController, and
 * shows dialogs through the DialogStepRegistry. Each dialog result comes back to a callback as a
 * DialogStepAction. The injected fields must be set before any method that reads them is called.
 * Calls that go through the step do nothing while no step is attached, and uploadMedicalDocuments
 * then returns false.
 */
package com.torbevik.ui.external_exam

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.domain.exam.ExternalExamsStep
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.models.ConcentrationUnit
import com.torbevik.domain.models.ExternalExamData
import com.torbevik.domain.models.TemperatureUnit
import com.torbevik.domain.models.WeightUnit
import com.torbevik.domain.patient.PatientController
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.router.IActionDispatcher
import javax.inject.Inject

class ExternalExamPresenter() :
    NavigationStepPresenter<ExternalExamPresenter.View, ExternalExamsStep>(), Parcelable {

    /**
     * Each lateinit field is filled by injection, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var patientsController: PatientController

    @Inject
    lateinit var dispatcher: IActionDispatcher

    /**
     * Chooses the analytics screen name: true gives EXTERNAL_MEASUREMENT_MANUAL, and the default
     * false gives EXTERNAL_MEASUREMENT_RESULTS_AUTO.
     */
    var manualResultsScreen = false

    fun dispatchUrl(actionUrl: String) {
        dispatcher.dispatchUrl(actionUrl)
    }

    fun backToExternalExamsHome() {
        step?.backToExternalExamsHome()
    }

    /**
     * Replaces the step's stored exam list as a whole. The list is dropped without notice when no
     * step is attached.
     */
    fun saveExternalExamData(examData: List<ExternalExamData>) {
        step?.externalExamData = examData
    }

    /**
     * Each unit getter reads the user preferences again on every call, so a preference change
     * shows up on the next call.
     */
    fun getTemperatureUnit(): TemperatureUnit = patientsController.getUserPreferences().temperatureUnit

    fun getWeightUnit(): WeightUnit = patientsController.getUserPreferences().weightUnit

    fun getBloodGlucoseUnit(): ConcentrationUnit = patientsController.getUserPreferences().bloodGlucoseUnit

    fun uploadMedicalDocuments() = step?.uploadMedicalDocuments() ?: false

    fun invalidateStep(args: Bundle) {
        attachStep(args)
    }

    fun showAllIssues(description: String) {
        // The dialog has only a positive button, so the result callback below is empty.
        val builder = DialogUrlBuilder("tyto://dialog_all_issues") {
            title(R.string.ALL_ISSUES)
            parameter("positive_button_text", R.string.KEY_OK)
            analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
            analyticsDialogInfo(AnalyticsScreenNames.DIALOG_ALL_ISSUES)
            parameter("issues_description", description)
        }
        dialogRegistry.show(builder) { }
    }

    fun showRepeatPulseOximetryDialog(repeatAction: Runnable) {
        val builder = DialogUrlBuilder("tyto://dialog_redo_exam") {
            analyticsDialogInfo(AnalyticsScreenNames.NONIN_REPEAT_EXAM_DIALOG)
            analyticsPositiveButtonActionName(AnalyticsActionNames.REDO)
            analyticsNegativeButtonActionName(AnalyticsActionNames.CANCEL)
            title(R.string.KEY_REDO_EXAM_TITLE)
            parameter("positive_button_text", R.string.KEY_REDO_EXAM_CTA)
            parameter("negative_button_text", R.string.PULSE_OXIMETER_BACK_DISCARD_CANCEL)
        }
        // Only POSITIVE runs repeatAction, and any other action leaves the current reading as it
        // is.
        dialogRegistry.show(builder) { action ->
            if (action == DialogStepAction.POSITIVE) {
                repeatAction.run()
            }
        }
    }

    fun showSpirometerInvalidResults(errorMessage: String) {
        val builder =
            DialogUrlBuilder("tyto://general/status") {
                title(R.string.SPIROMETER_MISSING_PARAM_TITLE)
                message(R.string.SPIROMETER_MISSING_PARAM_SUBTITLE)
                analyticsDialogInfo(AnalyticsScreenNames.SPIROMETER_MISSING_PARAM)
                // The screen name is taken when the dialog is built, so it follows
                // manualResultsScreen at that moment.
                analyticsDialogScreenNameInfo(getAnalyticsScreenName())

                positiveButton(R.string.SPIROMETER_MISSING_PARAM_CTA_EXIT)
                negativeButton(R.string.SPIROMETER_MISSING_PARAM_CTA_CANCEL)
            }
        // The positive button here is the exit button, and it discards through the step. The
        // cancel button does nothing further.
        dialogRegistry.show(builder) {
            if (it == DialogStepAction.POSITIVE) {
                step?.onDiscard()
            }
        }
    }

    /**
     * Builds the height prefill for the pre-spirometer form from the patient whose id is stored
     * under patient_id in the flow model. If the flow model, the id or the patient is missing, the
     * map comes back empty. Null values become empty strings: heightMajor 5 with heightMinor null
     * gives HEIGHT_MAJOR "5" and HEIGHT_MINOR "".
     */
    fun getPreSpirometerFormHeightInput(): Map<String, String> {
        val heightData = mutableMapOf<String, String>()
        val currentPatientId = flowModel?.get<Int>("patient_id")
        currentPatientId?.let { patientId ->
            patientsController.getPatient(patientId)?.let { patient ->
                heightData["HEIGHT_MAJOR"] = patient.heightMajor?.toString().orEmpty()
                heightData["HEIGHT_MINOR"] = patient.heightMinor?.toString().orEmpty()
                heightData["LENGTH_MEASUREMENT_UNITS"] = patient.heightMeasurementSystem.orEmpty()
            }
        }
        return heightData
    }

    /**
     * Returns the names of the patient's ethnicity values. It returns null when the flow model,
     * the id, the patient or the ethnicity list is missing. An empty list stays empty rather than
     * becoming null.
     */
    fun getPreSpirometerFormEthnicityInput(): List<String>? {
        val currentPatientId = flowModel?.get<Int>("patient_id")
        return currentPatientId?.let { patientId ->
            patientsController.getPatient(patientId)?.let { patient ->
                patient.ethnicity?.map { it.name }
            }
        }
    }

    fun showOpenMirAppDialog() {
        val url = DialogUrlBuilder("tyto://dialog_tyto_redo_exam_controller") {
            title(R.string.OPEN_MIR_APP_POPUP_TITLE)
            message(R.string.OPEN_MIR_APP_POPUP_DESCRIPTION)
            positiveButton(R.string.OPEN_MIR_APP_POPUP_POSITIVE_BUTTON)
            negativeButton(R.string.KEY_TRY_AGAIN)
            analyticsPositiveButtonActionName(AnalyticsActionNames.LAUNCH_MIR_SPIROMETER)
            analyticsNegativeButtonActionName(AnalyticsActionNames.CANCEL_MIR_SPIROMETER)
        }
        // Both branches log a click under EXTERNAL_MEASUREMENT_MANUAL, but only the positive
        // branch asks the view to launch the app. The try-again branch only logs.
        dialogRegistry.show(url) {
            if (it == DialogStepAction.POSITIVE) {
                // open MIR application
                TorbeVikApplication.instance.analyticsReporter.analyticsClick(
                    AnalyticsCategoryNames.EXTERNAL_MEASUREMENT_MANUAL,
                    AnalyticsActionNames.LAUNCH_MIR_SPIROMETER,
                    getAnalyticsScreenName()
                )
                view?.onOpenMirApp()
            } else {
                TorbeVikApplication.instance.analyticsReporter.analyticsClick(
                    AnalyticsCategoryNames.EXTERNAL_MEASUREMENT_MANUAL,
                    AnalyticsActionNames.CANCEL_MIR_SPIROMETER,
                    getAnalyticsScreenName()
                )
            }
        }
    }

    fun getAnalyticsScreenName(): AnalyticsScreenNames =
        if (manualResultsScreen) {
            AnalyticsScreenNames.EXTERNAL_MEASUREMENT_MANUAL
        } else {
            AnalyticsScreenNames.EXTERNAL_MEASUREMENT_RESULTS_AUTO
        }

    /**
     * Reads nothing from the parcel, so the presenter comes back with manualResultsScreen false
     * and the lateinit fields unset.
     */
    constructor(parcel: Parcel) : this() {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The screen implements this, and onOpenMirApp is called only from the positive branch of the
     * MIR dialog.
     */
    interface View : NavigationStepPresenter.NavigationStepView {
        fun onOpenMirApp()
    }

    /**
     * It is named CREATOR so that Android's Parcelable machinery finds it. newArray returns an
     * array of nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<ExternalExamPresenter> {
        override fun createFromParcel(parcel: Parcel): ExternalExamPresenter {
            return ExternalExamPresenter(parcel)
        }

        override fun newArray(size: Int): Array<ExternalExamPresenter?> {
            return arrayOfNulls(size)
        }
    }
}
