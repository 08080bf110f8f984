/*
 * Keeps a patient's height and weight for a flow step, building on the height-and-ethnicity
 * helper. Weight is held as a whole part plus one decimal digit in the user's preferred unit,
 * shown through weightLiveData and mirrored into the FlowModel. init must run first so that
 * updatePatientIfNeeded can read the visit id from the stored model. Seeding goes through the
 * initCurrentEthnicity hook, and the conversion helpers switch between the picker's decimal digit
 * and grams or ounces by the weight preference. On save, entered values go either into a patient
 * copy sent to the visit or into the flow model.
 */
package com.torbevik.flows.feature.height_and_weight

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torbevik.R
import com.torbevik.core.extensions.safeExtract
import com.torbevik.domain.ethnicity.EthnicityMapper
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.models.LengthUnit
import com.torbevik.domain.models.Patient
import com.torbevik.domain.models.toPatientVitalsEntry
import com.torbevik.domain.models.WeightUnit
import com.torbevik.domain.patient.PatientController
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.base.dialog.tytodialog.TytoPickerWheelDialog
import com.torbevik.ui.ethnicity.DefaultHeightAndEthnicityHelper
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.ui.helper.getTytoString
import com.torbevik.utils.convertGramsToOz
import com.torbevik.utils.convertKgsToLbs
import com.torbevik.utils.convertLbsToKgs
import com.torbevik.utils.convertOzToGrams
import com.torbevik.utils.isValidTytoServerId
import com.torbevik.utils.normalizeKgsGrams
import com.torbevik.utils.normalizeLbsOz
import kotlin.math.roundToInt

/**
 * Reuses the base helper's height state and patient handling, and adds weight picking, seeding and
 * saving on top of it.
 */
class DefaultHeightAndWeightHelper(
    patientController: PatientController,
    ethnicityMapper: EthnicityMapper,
    analyticsReporter: AnalyticsEventsManager,
    dispatchUtilHandler: DispatchUtilHandler,
    dialogStepRegistry: DialogStepRegistry
) : DefaultHeightAndEthnicityHelper(
    patientController,
    ethnicityMapper,
    analyticsReporter,
    dispatchUtilHandler,
    dialogStepRegistry
) {
    /**
     * Weight in picker form: a whole part and one decimal digit. Both must be non-null before the
     * dialog is prefilled or the weight is saved.
     */
    private var currentWeightMajor: Int? = null
    private var currentWeightMinor: Int? = null
    /**
     * Stored by init so that updatePatientIfNeeded can read visit_id and write entries without
     * taking a model argument.
     */
    private var flowModel: FlowModel? = null

    /**
     * Holds display text such as "70.5 " plus the unit label. It is set through value, which
     * LiveData allows only on the main thread.
     */
    private val _weightLiveData = MutableLiveData<String>()
    val weightLiveData: LiveData<String> get() = _weightLiveData

    override fun init(model: FlowModel) {
        super.init(model)
        this.flowModel = model
    }

    /**
     * Tags SELECTED with the HEIGHT dialog type value, just as showWeightInputDialog tags its
     * click with WEIGHT.
     */
    override fun reportHeightInputClick() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.HEIGHT_AND_WEIGHT,
            AnalyticsActionNames.HEIGHT_INPUT,
            AnalyticsScreenNames.HEIGHT_AND_WEIGHT_SCREEN,
            mapOf(AnalyticsExtraParamNames.SELECTED to HeightAndWeightPresenter.DialogType.HEIGHT.value)
        )
    }

    override fun reportHeightInputDialogImpression() {
        analyticsReporter.analyticsDialogImpression(
            AnalyticsScreenNames.HEIGHT_INPUT,
            AnalyticsScreenNames.HEIGHT_AND_WEIGHT_SCREEN
        )
    }

    override fun getParentAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.HEIGHT_AND_WEIGHT_SCREEN

    /**
     * Logs the click, picks the wheel type, prefills it when both current parts are known, and
     * applies a confirmed pick to the display, the state and the model. The impression is logged
     * after show() returns.
     */
    fun showWeightInputDialog(context: Context, model: FlowModel) {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.HEIGHT_AND_WEIGHT,
            AnalyticsActionNames.WEIGHT_INPUT,
            AnalyticsScreenNames.HEIGHT_AND_WEIGHT_SCREEN,
            mapOf(AnalyticsExtraParamNames.SELECTED to HeightAndWeightPresenter.DialogType.WEIGHT.value)
        )
        // Any unit other than KG, including preferences that are missing, selects the imperial
        // wheel.
        val pickerType = if (patientController.getUserPreferences()?.weightUnit == WeightUnit.KG) {
            TytoPickerWheelDialog.PickerDialogType.METRIC_WEIGHT
        } else {
            TytoPickerWheelDialog.PickerDialogType.IMPERIAL_WEIGHT
        }
        // Prefill needs both parts. If either is null the map is null and the picker starts from
        // its own default.
        val preSelected =
            currentWeightMajor?.let { major ->
                currentWeightMinor?.let { minor ->
                    mapOf("WEIGHT_MAJOR" to major.toString(), "WEIGHT_MINOR" to minor.toString())
                }
            }
        TytoPickerWheelDialog(context, pickerType, preSelected, AnalyticsScreenNames.HEIGHT_AND_WEIGHT_SCREEN, true) { data ->
            val weightIntegralValue: Int? = data.safeExtract<String, String, String>("weight_major")?.toIntOrNull()
            val weightDecimalValue: Int? = data.safeExtract<String, String, String>("weight_minor")?.toIntOrNull()
            // A missing or non-numeric entry makes toIntOrNull return null. The pick is then
            // dropped and the previous weight stays as it was.
            if (weightIntegralValue != null && weightDecimalValue != null) {
                _weightLiveData.value =
                    getFormattedWeightAccordingToMeasurementSystem(weightIntegralValue, weightDecimalValue)
                currentWeightMajor = weightIntegralValue
                currentWeightMinor = weightDecimalValue
                // The model gets the whole part as picked, but the minor part in grams or ounces.
                // Digit 5 is stored as 500.0 with KG, or as 8.0 otherwise. initCurrentWeight reads
                // this value back as a Double.
                model.add("WEIGHT_MAJOR", weightIntegralValue)
                val weightConvertedToUserPreferences = convertWeightDecimalToPatientMeasurementUnits(weightIntegralValue, weightDecimalValue)
                model.add("WEIGHT_MINOR", weightConvertedToUserPreferences.second)
            }
        }.show()
        analyticsReporter.analyticsDialogImpression(AnalyticsScreenNames.WEIGHT_INPUT, AnalyticsScreenNames.HEIGHT_AND_WEIGHT_SCREEN)
    }

    /**
     * The values already in the flow model take priority over the patient record. If neither
     * source has both parts, the state and the display stay unset.
     */
    private fun initCurrentWeight(patient: Patient, model: FlowModel) {
        // When the record has no system, it is given the preferred one.
        // convertWeightToUserMeasurementUnits then matches neither branch and returns the weight
        // unchanged.
        if (currentPatient?.weightMeasurementSystem == null) {
            currentPatient?.weightMeasurementSystem =
                if (patientController.getUserPreferences()?.weightUnit == WeightUnit.KG) "METRIC" else "IMPERIAL"
        }
        // The `as` casts expect an Int major and a Double minor, as written by this class. Any
        // other stored type throws ClassCastException.
        val entryWeightMajor = model.get("WEIGHT_MAJOR") as Int?
        val entryWeightMinor = model.get("WEIGHT_MINOR") as Double?
        val convertedWeightMinor = entryWeightMinor?.let { convertWeightMinorToDecimalPresentation(it) }
        if (entryWeightMajor != null && convertedWeightMinor != null) {
            currentWeightMajor = entryWeightMajor
            currentWeightMinor = convertedWeightMinor
            // Example: major 70 with a stored 500.0 under KG gives digit 5 and the display "70.5
            // kg".
            _weightLiveData.value = getFormattedWeightAccordingToMeasurementSystem(entryWeightMajor, convertedWeightMinor) // If entry data exists we should have presentation value, so we can set it without update
        } else if (patient.weightMajor != null && patient.weightMinor != null) {
            // The record is converted to the preferred unit first. Its minor part is then reduced
            // to the digit used for the state and the display.
            val convertedWeight = convertWeightToUserMeasurementUnits(patient.weightMajor!!, patient.weightMinor!!)
            val weightMinorConverted = convertWeightMinorToDecimalPresentation(convertedWeight.second)
            currentWeightMajor = convertedWeight.first
            currentWeightMinor = weightMinorConverted
            model.add("WEIGHT_MAJOR", convertedWeight.first)
            // The model keeps the minor part in grams or ounces, while currentWeightMinor keeps
            // the digit. This matches the format that showWeightInputDialog writes.
            model.add("WEIGHT_MINOR", convertedWeight.second)
            _weightLiveData.value = getFormattedWeightAccordingToMeasurementSystem(convertedWeight.first, weightMinorConverted)
        }
    }

    /**
     * Overrides the base class's ethnicity seeding hook so that it seeds weight instead.
     */
    override fun initCurrentEthnicity(patient: Patient, model: FlowModel) {
        initCurrentWeight(patient, model)
    }

    override fun updatePatientIfNeeded(onNextBlock: () -> Unit) {
        // When currentPatient is null nothing is saved, no analytics are sent and onNextBlock is
        // not called.
        currentPatient?.let { currentPatient ->
            val currentVisitId = flowModel?.get("visit_id") as Int? ?: -1
            var updatePatientData: Patient? = null
            // Visit mode depends on the stored visit_id passing isValidTytoServerId, with -1 used
            // when no visit_id is stored. In visit mode, edits go into a copy of the patient
            // instead of the flow model.
            val isVisitMode = currentVisitId.isValidTytoServerId()
            if (isVisitMode) {
                updatePatientData = currentPatient.copy()
            }
            // Collects the dialog type values of the parts that were entered, height first and
            // then weight. It stays empty when neither part was set.
            var enteredData = ""
            currentHeightMajor?.let { currentHeightMajor ->
                currentHeightMinor?.let { currentHeightMinor ->
                    enteredData = enteredData.plus(HeightAndWeightPresenter.DialogType.HEIGHT.value)
                    // The height system follows the length preference: CM gives METRIC, and
                    // anything else, including null, gives IMPERIAL.
                    val measurementSystem =
                        if (patientController.getUserPreferences()?.lengthUnit == LengthUnit.CM) "METRIC" else "IMPERIAL"
                    if (isVisitMode) {
                        updatePatientData?.heightMajor = currentHeightMajor
                        updatePatientData?.heightMinor = currentHeightMinor.toDouble()
                        updatePatientData?.heightMeasurementSystem = measurementSystem
                    } else {
                        flowModel?.add("HEIGHT_MAJOR", currentHeightMajor)
                        flowModel?.add("HEIGHT_MINOR", currentHeightMinor.toDouble())
                        flowModel?.add("HEIGHT_MEASUREMENT_SYSTEM", measurementSystem)
                    }
                }
            }
            currentWeightMajor?.let { currentWeightMajor ->
                currentWeightMinor?.let { currentWeightMinor ->
                    enteredData = enteredData.plus(HeightAndWeightPresenter.DialogType.WEIGHT.value)
                    // The weight digit goes back to grams or ounces before it is stored. For
                    // example, (70, 5) gives (70, 500.0) under KG, or (70, 8.0) otherwise.
                    val convertedWeight = convertWeightDecimalToPatientMeasurementUnits(currentWeightMajor, currentWeightMinor)
                    val measurementSystem =
                        if (patientController.getUserPreferences()?.weightUnit == WeightUnit.KG) "METRIC" else "IMPERIAL"
                    if (isVisitMode) {
                        updatePatientData?.weightMajor = convertedWeight.first
                        updatePatientData?.weightMinor = convertedWeight.second
                        updatePatientData?.weightMeasurementSystem = measurementSystem
                    } else {
                        flowModel?.add("WEIGHT_MAJOR", convertedWeight.first)
                        flowModel?.add("WEIGHT_MINOR", convertedWeight.second)
                        flowModel?.add("WEIGHT_MEASUREMENT_SYSTEM", measurementSystem)
                    }
                }
            }
            val analyticsExtraParam = mapOf<IAnalyticsExtraParamNames, String>(
                AnalyticsExtraParamNames.ENTERED_DATA to enteredData
            )
            // Sent whether or not anything was entered. The ENTERED_DATA parameter may be empty.
            analyticsReporter.analyticsSystemEvent(
                AnalyticsCategoryNames.HEIGHT_AND_WEIGHT,
                AnalyticsActionNames.SAVE_HEIGHT_AND_WEIGHT_DATA,
                AnalyticsScreenNames.HEIGHT_AND_WEIGHT_SCREEN,
                analyticsExtraParam
            )
            // In visit mode the copied patient is sent as a vitals entry with ethnicity set to
            // null, and a progress indicator is shown. On success the patient is cached through
            // addPatient and the flow advances. On error the progress is hidden and the failure is
            // logged, but onNextBlock is not called. Outside visit mode the values are already in
            // flowModel, so the flow advances at once.
            if (isVisitMode) {
                updatePatientData?.let { patient ->
                    dispatchUtilHandler.showProgress()
                    patientController.updatePatientDataOnVisit(
                        patient.toPatientVitalsEntry().apply { ethnicity = null },
                        currentVisitId
                    )
                        .subscribe(
                            {
                                TytoLogger.i(
                                    TytoModule.TytoModuleOfflineVisit,
                                    "HeightAndWeight::saveData onSuccess"
                                )
                                patientController.addPatient(patient)
                                dispatchUtilHandler.hideProgress()
                                onNextBlock()
                            },
                            {
                                dispatchUtilHandler.hideProgress()
                                TytoLogger.e(TytoModule.TytoModuleOfflineVisit, "HeightAndWeight::saveData Failed: ${it.message}")
                            }
                        )
                }
            } else {
                onNextBlock()
            }
        }
    }

    /**
     * Builds an alert with a drawable above the message. It has the missing-data title and
     * subtitle, an info icon, an unbranded negative button, an enter-data positive button and the
     * analytics names. The registry shows it with an empty result callback.
     */
    override fun showSkipDialog(shouldSaveEnteredValues: Boolean, onNegativeClickBlock: () -> Unit) {
        val dialogStep = DialogUrlBuilder("tyto://drawable_above_message_alert") {
            val builder = this
            builder.title(R.string.HEIGHT_AND_WEIGHT_MISSING_DATA_TITLE)
            builder.parameter(
                "message_params",
                R.string.HEIGHT_AND_WEIGHT_MISSING_DATA_SUBTITLE
            )
            builder.parameter("drawable_alert_drawable", "ic_alert_info")
            builder.parameter("negative_btn_should_not_be_branded", "true")
            builder.analyticsDialogInfo(AnalyticsScreenNames.MISSING_DATA)
            builder.analyticsDialogScreenNameInfo(AnalyticsScreenNames.HEIGHT_AND_WEIGHT_SCREEN)
            builder.positiveButton(R.string.HEIGHT_AND_WEIGHT_ENTER_DATA_CTA)
            builder.analyticsPositiveButtonActionName(AnalyticsActionNames.ENTER_DATA)
        }
        dialogStepRegistry.show(dialogStep) { }
    }

    override fun reportSaveAnalytics() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.HEIGHT_AND_WEIGHT,
            AnalyticsActionNames.SAVE,
            AnalyticsScreenNames.HEIGHT_AND_WEIGHT_SCREEN
        )
    }

    /**
     * Reports incomplete when either input still shows its placeholder prompt, meaning that value
     * was never picked.
     */
    override fun isDataIncomplete(firstInput: String, secondInput: String): Boolean {
        return firstInput == getTytoString(R.string.SPIROMETER_ENTER_DATA_HEIGHT_SELECT) ||
            secondInput == getTytoString(R.string.HEIGHT_AND_WEIGHT_ENTER_DATA_WEIGHT_SELECT)
    }

    /**
     * Joins the whole part and the digit with a dot, then adds the kg label under KG or the lbs
     * label otherwise. For example, (70, 5) gives "70.5 " plus the label.
     */
    private fun getFormattedWeightAccordingToMeasurementSystem(weightIntegralValue: Int, weightDecimalValue: Int): String {
        val isMetric = (patientController.getUserPreferences()?.weightUnit == WeightUnit.KG)
        val kgText = getTytoString(R.string.HEIGHT_AND_WEIGHT_ENTER_DATA_KG_INPUT)
        return "$weightIntegralValue.$weightDecimalValue ${if (isMetric) kgText else getTytoString(R.string.HEIGHT_AND_WEIGHT_ENTER_DATA_LBS_INPUT)}"
    }

    /**
     * Converts only when the record's system differs from the preference: an IMPERIAL record under
     * KG, or a METRIC record under any other unit. A null result from a converter falls back to
     * 0.0 before normalizing. Any other case returns the input unchanged.
     */
    private fun convertWeightToUserMeasurementUnits(major: Int, minor: Double): Pair<Int, Double> {
        if (patientController.getUserPreferences()?.weightUnit == WeightUnit.KG &&
            currentPatient?.weightMeasurementSystem == "IMPERIAL"
        ) {
            return normalizeKgsGrams(convertLbsToKgs(major) ?: 0.0, convertOzToGrams(minor) ?: 0.0)
        } else if (patientController.getUserPreferences()?.weightUnit != WeightUnit.KG &&
            currentPatient?.weightMeasurementSystem == "METRIC"
        ) {
            return normalizeLbsOz(convertKgsToLbs(major) ?: 0.0, convertGramsToOz(minor) ?: 0.0)
        }
        return Pair(major, minor)
    }

    /**
     * The picker's decimal digit is converted by the weight preference. Digit
     * 5 becomes 500.0 grams on the KG branch, or 5 × 1.6 = 8.0 ounces otherwise. The whole part is
     * passed through unchanged.
     */
    private fun convertWeightDecimalToPatientMeasurementUnits(weightIntegral: Int, weightDecimal: Int): Pair<Int, Double> {
        // The picker's decimal digit is turned into grams (metric) or ounces (otherwise).
        if (patientController.getUserPreferences()?.weightUnit == WeightUnit.KG) {
            // Each picker digit stands for a tenth of a kilogram, which is 100 grams.
            return Pair(weightIntegral, weightDecimal * 100.0)
        }
        // 16 parts of 10
        return Pair(weightIntegral, (weightDecimal * (16.0 / 10.0)))
    }

    /**
     * This is the inverse of convertWeightDecimalToPatientMeasurementUnits. For example, 500.0
     * grams times 0.01 gives 5, and 8.0 ounces times 10/16 gives 5.
     */
    private fun convertWeightMinorToDecimalPresentation(weightMinorInUnit: Double): Int {
        // Turns grams (metric) or ounces (otherwise) back into the picker's decimal digit.
        val weightMinorDecimal =   // 16 parts of 10
            if (patientController.getUserPreferences()?.weightUnit == WeightUnit.KG) (weightMinorInUnit * 0.01) else (weightMinorInUnit * (10.0 / 16.0))

        // Rounding gives the nearest digit, and the cap keeps it at 9 or below. For example, 990
        // grams gives 9.9, which rounds to 10 and is capped to 9, while 15 ounces gives 9.375,
        // which rounds to 9.
        return weightMinorDecimal.roundToInt().coerceAtMost(9)
    }
}
