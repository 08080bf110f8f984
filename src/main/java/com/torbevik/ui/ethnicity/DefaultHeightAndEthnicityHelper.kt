/*
 * Keeps a patient's height and ethnicity in step across three places: the patient record, the
 * FlowModel shared by flow steps, and two LiveData strings the form displays. init looks up the
 * patient by the model's id, then fills height and ethnicity from values already in the model, or
 * else from the patient converted to the user's length unit, writing them back into the model. The
 * picker dialogs update the same fields, model keys and LiveData. saveData either offers a skip
 * dialog while a placeholder text is still shown, or calls updatePatientIfNeeded, which sends
 * changed vitals through PatientController before continuing.
 */
package com.torbevik.ui.ethnicity

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torbevik.R
import com.torbevik.core.extensions.convertImperialHeightToMetric
import com.torbevik.core.extensions.convertMetricHeightToImperial
import com.torbevik.core.extensions.safeExtract
import com.torbevik.domain.ethnicity.EthnicityMapper
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.models.EthnicityType
import com.torbevik.domain.models.LengthUnit
import com.torbevik.domain.models.Patient
import com.torbevik.domain.models.toPatientVitalsEntry
import com.torbevik.domain.patient.PatientController
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.base.dialog.tytodialog.TytoPickerWheelDialog
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import kotlin.math.roundToInt

/**
 * Open so that subclasses can replace the analytics hooks, the screen name and the two init steps
 * while keeping the dialog and save logic.
 */
open class DefaultHeightAndEthnicityHelper(
    val patientController: PatientController,
    private val ethnicityMapper: EthnicityMapper,
    val analyticsReporter: AnalyticsEventsManager,
    protected val dispatchUtilHandler: DispatchUtilHandler,
    protected val dialogStepRegistry: DialogStepRegistry
) : HeightAndEthnicityHelper {
    /**
     * Height is held in the user's unit as two parts: metres and centimetres when the unit is CM
     * (formatted as major * 100 + minor), otherwise feet and inches. Every reader needs both parts
     * non-null before it uses either one.
     */
    var currentHeightMajor: Int? = null
    var currentHeightMinor: Int? = null

    /**
     * Held as a list of ethnicities, although only one ethnicity can be selected here.
     */
    private var currentEthnicityTypes = emptyList<EthnicityType>()
    /**
     * Set by init. While it is null, updatePatientIfNeeded does nothing at all, not even invoke
     * its callback.
     */
    var currentPatient: Patient? = null

    private val _heightLiveData = MutableLiveData<String>()
    override val heightLiveData: LiveData<String>
        get() = _heightLiveData

    private val _ethnicityLiveData = MutableLiveData<String>()
    override val ethnicityLiveData: LiveData<String>
        get() = _ethnicityLiveData

    override fun init(model: FlowModel) {
        // A missing id becomes -1. If getPatient returns null, nothing is initialised and both
        // LiveData stay without a value.
        val patientId = model.get<Int>("patient_id") ?: -1
        patientController.getPatient(patientId)?.let { patient ->
            currentPatient = patient
            // Runs after currentPatient is assigned, because initCurrentHeight reads
            // currentPatient's measurement system rather than the patient parameter.
            initCurrentHeight(patient, model)
            initCurrentEthnicity(patient, model)
        }
    }

    open fun initCurrentHeight(
        patient: Patient,
        model: FlowModel
    ) {


        // With no stored system, the patient's height is assumed to be in the user's current unit,
        // so convertHeightToUserMeasurementUnits takes its no-conversion branch. This mutates the
        // shared patient object, so the copy made in updatePatientIfNeeded inherits the value.
        if (currentPatient?.heightMeasurementSystem == null) {
            currentPatient?.heightMeasurementSystem =
                if (patientController.getUserPreferences().lengthUnit == LengthUnit.CM) "METRIC" else "IMPERIAL"
        }

        val heightMajorFromModel = model.get<Int>("HEIGHT_MAJOR")
        // The model stores the minor part as a Double, which is rounded here to the nearest Int,
        // so 10.6 becomes 11.
        val heightMinorFromModel = model.get<Double>("HEIGHT_MINOR")?.roundToInt()

        // Values already in the model win over the patient's stored height, so edits made earlier
        // in the flow survive re-entering this step.
        if (heightMajorFromModel != null && heightMinorFromModel != null) {
            currentHeightMajor = heightMajorFromModel
            currentHeightMinor = heightMinorFromModel
            _heightLiveData.value = getFormattedHeightAccordingToMeasurementSystem(currentHeightMajor ?: 0, currentHeightMinor ?: 0)
        } else {
            patient.heightMajor?.let { major ->
                patient.heightMinor?.let { minor ->
                    val heightValues = convertHeightToUserMeasurementUnits(major, minor)
                    // Worked example, imperial: a conversion yielding (5, 11.6) rounds to 12,
                    // carry = 1, giving 6 and 0, displayed as 6'0". Metric: (1, 99.7) rounds to
                    // 100, carry = 1, giving 2 and 0, displayed as "200 cm".
                    val minorInt = heightValues.second.roundToInt()
                    // A minor part that rounds up to a full major unit carries into major.
                    val minorLimit = if (patientController.getUserPreferences().lengthUnit == LengthUnit.CM) 100 else 12
                    val carry = minorInt / minorLimit
                    currentHeightMajor = heightValues.first + carry
                    currentHeightMinor = minorInt - carry * minorLimit

                    // The converted, carried values are written to the model, so later steps and a
                    // repeat init read the user-unit height directly.
                    model.add("HEIGHT_MAJOR", currentHeightMajor ?: 0)
                    model.add("HEIGHT_MINOR", (currentHeightMinor ?: 0).toDouble())

                    _heightLiveData.value = getFormattedHeightAccordingToMeasurementSystem(currentHeightMajor ?: 0, currentHeightMinor ?: 0)
                }
            }
        }


    }

    open fun initCurrentEthnicity(
        patient: Patient,
        model: FlowModel
    ) {
        // An empty list in the model counts as absent, the same as a missing key.
        val ethnicitiesFromModel = model.get<List<EthnicityType>>("ETHNICITIES")
        // Fall back to the patient's ethnicities when the model holds none
        val ethnicities = if (ethnicitiesFromModel.isNullOrEmpty()) patient.ethnicity else ethnicitiesFromModel
        // When both sources are empty, currentEthnicityTypes stays empty and the ethnicity
        // LiveData keeps no value, so the form shows whatever its default text is.
        if (!ethnicities.isNullOrEmpty()) {
            currentEthnicityTypes = ethnicities
            model.add("ETHNICITIES", currentEthnicityTypes)
            _ethnicityLiveData.value = ethnicityMapper.ethnicityTypesToLocalizedString(currentEthnicityTypes)
        }
    }

    /**
     * Metric: major 1 and minor 75 give "175" followed by the localized cm label. Imperial: 5 and
     * 11 give 5’11” using typographic quote characters, followed by the feet/inches label.
     */
    private fun getFormattedHeightAccordingToMeasurementSystem(heightMajorInt: Int, heightMinorInt: Int): String =
        if (patientController.getUserPreferences().lengthUnit == LengthUnit.CM) {
            "${heightMajorInt * 100 + heightMinorInt} ${getTytoString(R.string.SPIROMETRY_ENTER_DATA_CM_INPUT)}"
        } else {
            "$heightMajorInt\u2019$heightMinorInt\u201d ${getTytoString(R.string.SPIROMETRY_ENTER_DATA_FT_IN_INPUT)}"
        }

    override fun showHeightInputDialog(
        context: Context,
        model: FlowModel
    ) {
        reportHeightInputClick()
        // Defaults are passed only when both parts are known; otherwise null leaves the picker's
        // starting position to the dialog.
        val currentlySelectedHeight = if (currentHeightMajor != null && currentHeightMinor != null) {
            mapOf(
                "HEIGHT_MAJOR" to currentHeightMajor.toString(),
                "HEIGHT_MINOR" to currentHeightMinor.toString()
            )
        } else {
            null
        }

        // The picker type follows the same CM check as formatting and conversion, so picked values
        // are already in the user's unit.
        TytoPickerWheelDialog(
            context = context,
            pickerDialogType = if (patientController.getUserPreferences().lengthUnit == LengthUnit.CM) {
                TytoPickerWheelDialog.PickerDialogType.METRIC_HEIGHT
            } else {
                TytoPickerWheelDialog.PickerDialogType.IMPERIAL_HEIGHT
            },
            defaultValues = currentlySelectedHeight,
            parentScreenName = getParentAnalyticsScreenName()
        ) { result ->
            // Result format:
            // "height_major": "5",
            // "height_minor": "5"
            val heightMajor = result.safeExtract<String>("height_major")?.toIntOrNull()
            val heightMinor = result.safeExtract<String>("height_minor")?.toIntOrNull()

            // The result uses lowercase keys, unlike the model keys. A missing or non-numeric part
            // leaves every field, the model and the LiveData unchanged.
            if (heightMajor != null && heightMinor != null) {
                val heightText = getFormattedHeightAccordingToMeasurementSystem(heightMajor, heightMinor)
                _heightLiveData.value = heightText
                this.currentHeightMajor = heightMajor
                this.currentHeightMinor = heightMinor

                model.add("HEIGHT_MAJOR", heightMajor)
                model.add("HEIGHT_MINOR", heightMinor.toDouble())
            }

        }.show()

        // Reported once show() returns, not after the user picks.
        reportHeightInputDialogImpression()
    }

    /**
     * Default used as the picker's parent screen; subclasses can report another screen.
     */
    open fun getParentAnalyticsScreenName(): IAnalyticsScreenNames {
        return AnalyticsScreenNames.PRE_SPIROMETER_FORM
    }

    /**
     * Overridable hook; the default always reports PRE_SPIROMETER_FORM with the height dialog type
     * as the selected extra.
     */
    open fun reportHeightInputClick() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.SPIROMETER,
            AnalyticsActionNames.SPIROMETER_FORM,
            AnalyticsScreenNames.PRE_SPIROMETER_FORM,
            mapOf(AnalyticsExtraParamNames.SELECTED to HeightAndEthnicityPresenter.DialogType.HEIGHT.value)
        )
    }

    open fun reportHeightInputDialogImpression() {
        analyticsReporter.analyticsDialogImpression(
            AnalyticsScreenNames.HEIGHT_INPUT,
            AnalyticsScreenNames.PRE_SPIROMETER_FORM
        )
    }

    override fun showEthnicityInputDialog(
        context: Context,
        model: FlowModel
    ) {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.SPIROMETER,
            AnalyticsActionNames.SPIROMETER_FORM,
            AnalyticsScreenNames.PRE_SPIROMETER_FORM,
            mapOf(AnalyticsExtraParamNames.SELECTED to HeightAndEthnicityPresenter.DialogType.ETHNICITY.value)
        )

        // The default is the enum constant's name under "ETHNICITY", while the result comes back
        // as an index under a different key.
        val currentlySelectedEthnicity = currentEthnicityTypes.firstOrNull()?.let {
            mapOf("ETHNICITY" to it.name)
        }

        TytoPickerWheelDialog(
            context = context,
            pickerDialogType = TytoPickerWheelDialog.PickerDialogType.ETHNICITY,
            defaultValues = currentlySelectedEthnicity
        ) { result ->
            // Result format:
            // "ethnicity": "1"
            val ethnicityIndex = result.safeExtract<String>("ethnicity")?.toIntOrNull()

            if (ethnicityIndex != null) {
                // Only one ethnicity can be selected
                val ethnicity = EthnicityType.allEthnicityTypes[ethnicityIndex]
                currentEthnicityTypes = listOf(ethnicity)
                model.add("ETHNICITIES", currentEthnicityTypes)
                // Shows the single type's localized text directly, while init builds its text
                // through ethnicityMapper for the whole list.
                val ethnicityText = getTytoString(ethnicity.localizedTextId)
                _ethnicityLiveData.value = ethnicityText
            }
        }.show()

        analyticsReporter.analyticsDialogImpression(
            AnalyticsScreenNames.ETHNICITY_INPUT,
            AnalyticsScreenNames.PRE_SPIROMETER_FORM
        )
    }

    /**
     * Completeness is judged from the displayed strings passed in, not from the stored height and
     * ethnicity fields.
     */
    override fun saveData(
        height: String,
        ethnicity: String,
        onDataSavedBlock: () -> Unit
    ) {
        reportSaveAnalytics()

        // Show the skip dialog if height or ethnicity data is missing
        if (isDataIncomplete(height, ethnicity)) {
            // Passing true means choosing skip still saves whichever part was entered.
            showSkipDialog(shouldSaveEnteredValues = true, onNegativeClickBlock = onDataSavedBlock)
        } else {
            // Otherwise save the entered data and continue
            updatePatientIfNeeded(onNextBlock = onDataSavedBlock)
        }
    }

    /**
     * Incomplete when either text still equals its localized placeholder resource, so the caller
     * must pass exactly the text the form shows.
     */
    open fun isDataIncomplete(firstInput: String, secondInput: String): Boolean =
        firstInput == getTytoString(R.string.SPIROMETER_ENTER_DATA_HEIGHT_SELECT) ||
                secondInput == getTytoString(R.string.SPIROMETER_ENTER_DATA_ETHN_SELECT)

    override fun showSkipDialog(
        shouldSaveEnteredValues: Boolean,
        onNegativeClickBlock: () -> Unit
    ) {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.SPIROMETER,
            AnalyticsActionNames.CANCEL,
            AnalyticsScreenNames.PRE_SPIROMETER_FORM
        )

        // This URL identifies the dialog; hideDialogs dismisses it with the same string.
        val url = DialogUrlBuilder("tyto://drawable_above_message_alert") {
            title(R.string.SPIROMETER_SKIP_DATA_TITLE)
            parameter("message_params", R.string.SPIROMETER_SKIP_DATA_SUBTITLE)
            parameter("drawable_alert_drawable", "ic_alert_info")
            parameter("negative_btn_should_not_be_branded", "true")

            analyticsDialogInfo(AnalyticsScreenNames.MISSING_DATA)
            analyticsDialogScreenNameInfo(AnalyticsScreenNames.PRE_SPIROMETER_FORM)

            positiveButton(R.string.SPIROMETER_SKIP_DATA_CTA_GO_BACK)
            negativeButton(R.string.SPIROMETER_SKIP_DATA_CTA_SKIP)
            analyticsPositiveButtonActionName(AnalyticsActionNames.ENTER_DATA)
            analyticsNegativeButtonActionName(AnalyticsActionNames.CONTINUE_ANYWAY)
        }

        // Only the negative button, labelled skip, acts here. The positive go-back button just
        // closes the dialog, leaving the form open for editing.
        dialogStepRegistry.show(url) { stepAction ->
            if (stepAction == DialogStepAction.NEGATIVE) {
                if (shouldSaveEnteredValues) {
                    updatePatientIfNeeded(onNegativeClickBlock)
                } else {
                    onNegativeClickBlock.invoke()
                }
            }
        }
    }

    override fun hideDialogs() {
        // Must match the URL built in showSkipDialog, or the skip dialog stays open.
        dispatchUtilHandler.hideDialog("tyto://drawable_above_message_alert")
    }

    /**
     * Updates the patient's height and ethnicity information if they have been modified.
     *
     * Creates a copy of the current patient with the entered height and ethnicity applied
     * and reports a system event listing the entered data.
     *
     * If the copy differs from the current patient, it updates the patient vitals and
     * stores the updated patient before invoking [onNextBlock]. If the patient is the
     * same as before, only the [onNextBlock] will be invoked.
     */
    override fun updatePatientIfNeeded(onNextBlock: () -> Unit) {
        currentPatient?.let { patientEntity ->
            val updatedEntity = patientEntity.copy()
            // Collects a semicolon-separated label of what was entered. With ethnicity only, the
            // result starts with ";".
            var enteredData = ""

            currentHeightMajor?.let { major ->
                currentHeightMinor?.let { minor ->
                    updatedEntity.apply {
                        heightMajor = major
                        heightMinor = minor.toDouble()
                        // The system is set from the user's unit because currentHeightMajor and
                        // currentHeightMinor are always held in that unit.
                        heightMeasurementSystem = if (patientController.getUserPreferences().lengthUnit == LengthUnit.CM) {
                            "METRIC"
                        } else {
                            "IMPERIAL"
                        }
                    }
                    enteredData += "${HeightAndEthnicityPresenter.DialogType.HEIGHT.value}"
                }
            }

            if (currentEthnicityTypes.isNotEmpty()) {
                updatedEntity.ethnicity = currentEthnicityTypes
                enteredData += ";${HeightAndEthnicityPresenter.DialogType.ETHNICITY.value}"
            }

            analyticsReporter.analyticsSystemEvent(
                categoryName = AnalyticsCategoryNames.SPIROMETER,
                actionName = AnalyticsActionNames.SAVE_PRE_SPIROMETER_DATA,
                screenName = AnalyticsScreenNames.PRE_SPIROMETER_FORM,
                mapOf(
                    AnalyticsExtraParamNames.ENTERED_DATA to enteredData
                )
            )

            if (patientEntity != updatedEntity) {
                dispatchUtilHandler.showProgress()
                // The weight fields are nulled in the entry sent, so this update carries no weight
                // values.
                val updatePatientVitalsEntry = updatedEntity.toPatientVitalsEntry().apply {
                    lastWeightMajor = null
                    lastWeightMinor = null
                }
                // On success, the local patient is replaced and the flow continues. On error,
                // progress is hidden and the error logged, but onNextBlock is never invoked, so
                // the user stays on the form.
                patientController.updatePatientVitals(updatePatientVitalsEntry)
                    .subscribe(
                        {
                            TytoLogger.i(TytoModule.TytoModuleBLE, "HeightAndEthnicity::saveData onSuccess")
                            patientController.addPatient(updatedEntity)
                            dispatchUtilHandler.hideProgress()
                            onNextBlock.invoke()
                        },
                        { error ->
                            dispatchUtilHandler.hideProgress()
                            TytoLogger.e(TytoModule.TytoModuleBLE, "HeightAndEthnicity::saveData Failed: ${error.message}")
                        }
                    )
            } else {
                // Nothing changed, so no request or progress indicator is needed.
                onNextBlock.invoke()
            }
        }
    }

    /**
     * Overridable hook for the save click; saveData calls it before deciding between the skip
     * dialog and saving.
     */
    open fun reportSaveAnalytics() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.SPIROMETER,
            AnalyticsActionNames.SAVE,
            AnalyticsScreenNames.PRE_SPIROMETER_FORM
        )
    }

    /**
     * Converts the height values to user measurement units based on patient and user preferences.
     */
    private fun convertHeightToUserMeasurementUnits(
        heightMajor: Int,
        heightMinor: Double
    ): Pair<Int, Double> {
        // Converts only when the patient's stored system differs from the user's unit. A system
        // that is neither "METRIC" nor "IMPERIAL" falls through unconverted.
        return when {
            patientController.getUserPreferences().lengthUnit == LengthUnit.CM && currentPatient?.heightMeasurementSystem == "IMPERIAL" -> {
                // Need to convert imperial to metric
                convertImperialHeightToMetric(heightMajor, heightMinor)
            }
            patientController.getUserPreferences().lengthUnit != LengthUnit.CM && currentPatient?.heightMeasurementSystem == "METRIC" -> {
                // Need to convert metric to imperial
                convertMetricHeightToImperial(heightMajor, heightMinor)
            }
            else -> {
                // No need to convert
                Pair(heightMajor, heightMinor)
            }
        }
    }

}
