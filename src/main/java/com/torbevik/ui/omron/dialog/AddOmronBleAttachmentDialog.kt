/*
 * Shows a reading received from a BLE device and lets the user approve it onto an exam or discard
 * it; the reading and its metadata arrive as string extras in item.extractedKeys. The device may
 * be a pulse oximeter, spirometer, weight scale or blood pressure monitor. onCreate injects
 * dependencies, checks the device-type and exam-id keys, builds an ExternalExamConfig for the
 * device, then fills the title, input rows and value fields. On approve, saveAttachment turns
 * value1/value2 and the extras into an EEData and wraps it in Measurements. It then picks the
 * ExternalExamData shape by exam type and hands it to ExamManager. Open hooks let subclasses
 * change value extraction, relative values, result lists and saving.
 */
package com.torbevik.ui.omron.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.core.extensions.toTytoServerFormat
import com.torbevik.databinding.DialogCustomTemplateBinding
import com.torbevik.domain.exam.ExamManager
import com.torbevik.domain.external_device.ExternalDeviceType
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.models.ConcentrationUnit
import com.torbevik.domain.models.ExternalExamData
import com.torbevik.domain.models.ExternalExamResult
import com.torbevik.domain.models.Measurement
import com.torbevik.domain.models.Measurements
import com.torbevik.domain.models.PulseOximeterData
import com.torbevik.domain.models.TemperatureUnit
import com.torbevik.domain.models.WeightUnit
import com.torbevik.domain.models.toDeviceInfo
import com.torbevik.domain.models.toPulseOximeterData
import com.torbevik.domain.models.toQualityData
import com.torbevik.domain.patient.PatientController
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.medm.SpirometerAdditionalData
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.base.dialog.nullClickListener
import com.torbevik.ui.base.dialog.tytodialog.TytoBaseCustomDialog
import com.torbevik.ui.base.dialog.tytodialog.TytoDialogItem
import com.torbevik.ui.external_exam.ExternalExamFragment
import com.torbevik.ui.external_exam.base.DynamicExternalExamConfig
import com.torbevik.ui.external_exam.base.EEData
import com.torbevik.ui.external_exam.base.ExternalExam
import com.torbevik.ui.external_exam.base.ExternalExamConfig
import com.torbevik.ui.external_exam.exams.OmronBloodPressureExamConfig
import com.torbevik.ui.external_exam.exams.PulseOximeterExamConfig
import com.torbevik.ui.external_exam.exams.SpirometerExamConfig
import com.torbevik.ui.external_exam.exams.WeightExamConfig
import com.torbevik.ui.external_exam.interfaces.MeasurementSystemPreferences
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.widget.PulseOximeterStatusView
import com.torbevik.utils.RingtoneHelper
import java.nio.charset.StandardCharsets
import java.util.Date
import javax.inject.Inject

open class AddOmronBleAttachmentDialog(
    context: Context,
    item: TytoDialogItem,
    dispatcher: IActionDispatcher,
    ringtoneHelper: RingtoneHelper
) : TytoBaseCustomDialog(context, item, dispatcher, ringtoneHelper),
    MeasurementSystemPreferences {

    /**
     * Keys and values read from item.extractedKeys: BLE_DEVICE_TYPE holds one of the four device
     * names below, EXAM_ID holds the exam number as text. BLOOD_PRESSURE is also compared against
     * config.eeType().
     */
    companion object {
        const val BLE_DEVICE_TYPE = "BLE_DEVICE_TYPE"
        const val EXAM_ID = "EXAM_ID"
        const val HEART_RATE = "HEART_RATE"
        const val SPIROMETER = "SPIROMETER"
        const val WEIGHT_SCALE = "WEIGHT_SCALE"
        const val BLOOD_PRESSURE = "BLOOD_PRESSURE"
    }

    /**
     * Text of the two readings, shown in et_value1/et_value2. saveAttachment reads these fields,
     * not the EditText contents. Empty means no reading.
     */
    protected var value1: String = ""
    protected var value2: String = ""
    private val dialogBinding: DialogCustomTemplateBinding =
        DialogCustomTemplateBinding.inflate(LayoutInflater.from(context))
    /**
     * Inflated at construction and added into dialogBinding's content area in init, so the
     * non-null assertion in init holds.
     */
    protected var dialogView: View? =
        layoutInflater.inflate(R.layout.dialog_omron_save_attachment, null)
    /**
     * Stays null until createConfig runs in onCreate. It decides the exam type, units and input
     * layout used by every later step.
     */
    var config: ExternalExamConfig? = null

    private var examId: Int? = null

    /**
     * Runs before onCreate, so the injected fields below are not yet set. The button actions only
     * touch analyticsReporter when clicked, which happens after injection.
     */
    init {
        BrandingHelper.getInstance().applyBranding(dialogView!!)
        dialogBinding.tytoContent.addView(dialogView)
        setView(dialogBinding.root)
        setupButtons()
    }

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    @Inject
    lateinit var patientsController: PatientController

    @Inject
    lateinit var examManager: ExamManager

    /**
     * Unknown device types get an empty title; onCreate dismisses those dialogs before this runs
     * anyway.
     */
    private fun configureTitle() {
        val title = when (item.extractedKeys[BLE_DEVICE_TYPE]) {
            HEART_RATE -> context.getTytoString(R.string.CONNECTED_PULSE_OXIMETER_MEASUREMENT)
            SPIROMETER -> context.getTytoString(R.string.SPIROMETER_RESULTS_TITLE)
            WEIGHT_SCALE -> context.getTytoString(R.string.CONNECTED_WEIGHT_MEASUREMENT)
            BLOOD_PRESSURE -> context.getTytoString(R.string.CONNECTED_BPM_MEASUREMENT)
            else -> ""
        }
        dialogView?.findViewById<TextView>(R.id.tv_title)?.text = title
    }

    override fun enableAnalyticsInTytoBaseAlertDialog(): Boolean = false
    /**
     * Title and content come from dialog_omron_save_attachment instead of the base dialog.
     */
    protected override fun setTitle() {}
    protected override fun setContent() {}

    /**
     * These overrides give each base dialog button no text and a null click listener. The buttons
     * the user acts on are the ones in dialogBinding, set up in setupButtons.
     */
    protected override fun setPositiveButton() {
        super.setButton(DialogInterface.BUTTON_POSITIVE, null, nullClickListener())
    }

    protected override fun setNeutralButton() {
        super.setButton(DialogInterface.BUTTON_NEUTRAL, null, nullClickListener())
    }

    protected override fun setNegativeButton() {
        super.setButton(DialogInterface.BUTTON_NEGATIVE, null, nullClickListener())
    }

    /**
     * Approve logs the click and saves, and saving dismisses only when an exam id was parsed.
     * Discard logs the click and dismisses without saving. The neutral button stays hidden.
     */
    private fun setupButtons() = dialogBinding.run {
        positiveButton.apply {
            setVisibleAndGone(true)
            setText(getTytoString(R.string.KEY_APPROVE))
            setTextColor(BrandingHelper.getInstance().getBrandingOrPrimaryColor())
            setAction {
                analyticsReporter.analyticsDialogClick(
                    AnalyticsActionNames.APPROVE,
                    AnalyticsScreenNames.OMRON_BLE_ATTACHMENT,
                    null
                )
                saveAttachment()
            }
        }
        neutralButton.setVisibleAndGone(false)
        negativeButton.apply {
            setVisibleAndGone(true)
            setText(getTytoString(R.string.KEY_DISCARD))
            setTextColor(ContextCompat.getColor(context, R.color.primary_tyto_black))
            setAction {
                analyticsReporter.analyticsDialogClick(
                    AnalyticsActionNames.DISCARD,
                    AnalyticsScreenNames.OMRON_BLE_ATTACHMENT,
                    null
                )
                dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come first: analyticsReporter is used just below, and patientsController
        // backs the unit properties that WeightExamConfig reads through this.
        TorbeVikApplication.appComponent.plus().inject(this)

        // Maps the extra to the device type string sent as an analytics parameter. The impression
        // is logged before validation, so a dialog dismissed below still reports, with "" for an
        // unknown device.
        val deviceType = when (item.extractedKeys[BLE_DEVICE_TYPE]) {
            HEART_RATE -> ExternalDeviceType.OXIMETER.type
            SPIROMETER -> ExternalDeviceType.SPIROMETER.type
            WEIGHT_SCALE -> ExternalDeviceType.WEIGHT_SCALE.type
            BLOOD_PRESSURE -> ExternalDeviceType.BLOOD_PRESSURE.type
            else -> ""
        }

        analyticsReporter.analyticsDialogImpression(
            AnalyticsScreenNames.OMRON_BLE_ATTACHMENT,
            null,
            mapOf(
                AnalyticsExtraParamNames.DEVICE_TYPE to deviceType,
                // extras from extracted keys
                AnalyticsExtraParamNames.SDK_TYPE to (item.extractedKeys["deviceSource"]
                    ?: ""),
            )
        )


        TytoLogger.i(TytoModule.TytoModulePeripherals, item.extractedKeys.toString())

        // Both keys are required; without either there is nothing to attach or nowhere to attach
        // it.
        if (!item.extractedKeys.containsKey(BLE_DEVICE_TYPE) || !item.extractedKeys.containsKey(EXAM_ID)) {
            dismiss()
            return
        }

        // Dismiss it anyway its just a precaution
        try {
            // For example "42" gives examId 42, while "abc" throws NumberFormatException, which is
            // caught and closes the dialog.
            examId = item.extractedKeys[EXAM_ID]?.toInt()
        } catch (e: Exception) {
            dismiss()
            return
        }

        createConfig()

        // createConfig leaves config null when BLE_DEVICE_TYPE is not one of the four known
        // values.
        if(config == null) {
            dismiss()
            return
        }

        configureUI()


    }

    /**
     * initExternalExamUI lays out the input rows from config before calculateMeasurementValues
     * writes text into the same EditTexts.
     */
    private fun configureUI(): Boolean {
        configureTitle()
        initExternalExamUI()
        return calculateMeasurementValues()
    }

    /**
     * The branch follows config.eeType(), not the raw device extra. Any type not listed closes the
     * dialog and returns false. For blood pressure, "120.7" passes through Float to Int and
     * becomes "120"; fractional parts are cut, not rounded.
     */
    open fun calculateMeasurementValues(): Boolean {
        when (config?.eeType()) {
            BLOOD_PRESSURE -> {
                value1 = item.extractedKeys["systolic"]?.toFloat()?.toInt()?.toString() ?: ""
                value2 = item.extractedKeys["diastolic"]?.toFloat()?.toInt()?.toString() ?: ""
            }
            "WEIGHT" -> {
                // The weight text is kept exactly as received, without rounding.
                value1 = item.extractedKeys["weight"] ?: ""
            }
            "OXIMETER" -> {
                // Both oximeter values come from the parsed PulseOximeterData, which also feeds
                // the status view.
                val data = item.extractedKeys.toPulseOximeterData()
                value1 = data.spo2Rate?.toInt()?.toString() ?: ""
                value2 = data.pulseRate?.toInt()?.toString() ?: ""
                showPulseOximeterStatus(data)
            }
            else -> {
                dismiss()
                return false
            }
        }

        dialogView?.findViewById<EditText>(R.id.et_value1)?.setText(value1)
        dialogView?.findViewById<EditText>(R.id.et_value2)?.setText(value2)
        return true
    }

    private fun showPulseOximeterStatus(data: PulseOximeterData) {
        val statusView = dialogView?.findViewById<PulseOximeterStatusView>(R.id.status_view)
        statusView?.setPulseOximeterData(data)
    }


    /**
     * Hook for subclasses. Here it returns null, so both relative values in EEData are null.
     */
    open fun getRelativeValues(): Pair<Int?, Int?>? {
        return null
    }

    /**
     * Passes config's pair of input configs with the views of both value rows, so the first config
     * drives row 1 and the second drives row 2.
     */
    open fun initExternalExamUI() {
        val inputConfig = config?.inputsConfig()
        ExternalExamFragment.initInputUI(
            inputConfig,
            dialogView?.findViewById(R.id.cl_value1),
            dialogView?.findViewById(R.id.tv_value1_title),
            dialogView?.findViewById(R.id.tv_value1_unit),
            dialogView?.findViewById(R.id.et_value1),
            dialogView?.findViewById(R.id.cl_value2),
            dialogView?.findViewById(R.id.tv_value2_title),
            dialogView?.findViewById(R.id.tv_value2_unit),
            dialogView?.findViewById(R.id.et_value2)
        )
    }

    /**
     * Weight uses this as its MeasurementSystemPreferences, so the unit properties below are read
     * from the injected patientsController.
     */
    private fun createConfig() {
        config = when (item.extractedKeys[BLE_DEVICE_TYPE]) {
            HEART_RATE -> PulseOximeterExamConfig(context)
            SPIROMETER -> SpirometerExamConfig(context)
            WEIGHT_SCALE -> WeightExamConfig(context, this)
            BLOOD_PRESSURE -> OmronBloodPressureExamConfig(context)
            else -> null
        }.also { config ->
            config?.inputEnabled = false

            // Update eeUnit based on the weightUnit if it is a DynamicExternalExamConfig
            val weightUnit = item.extractedKeys["weightUnit"]
            // A non-empty weightUnit extra, such as "lb", replaces the unit only on dynamic
            // configs; other configs keep their own unit.
            if (!weightUnit.isNullOrEmpty() && config is DynamicExternalExamConfig) {
                config.setEeUnit(weightUnit)
            }
        }
    }

    /**
     * Each read goes to the current user preferences, so nothing is cached and patientsController
     * must already be injected.
     */
    override val temperatureUnit: TemperatureUnit
        get() = patientsController.getUserPreferences().temperatureUnit

    override val weightUnit: WeightUnit
        get() = patientsController.getUserPreferences().weightUnit

    override val bloodGlucoseUnit: ConcentrationUnit
        get() = patientsController.getUserPreferences().bloodGlucoseUnit

    /**
     * Without a parsed examId this returns without saving or dismissing.
     */
    open fun saveAttachment() {
        val id = examId ?: return

        // Collect the data from the dialog
        val value2 = if (value2.isNotEmpty()) {
            // The local value2 shadows the field. "78" becomes 78.0f, then "78.0", then parses
            // with the second input config. An empty field or a failed parse gives 0.0f.
            ExternalExam.parseFloat(value2.toFloat().toString(), config?.inputsConfig()?.second) ?: 0.0f
        } else 0.0f
        // Only spirometry carries extra data. It is a URL-safe, unpadded Base64 string of UTF-8
        // JSON, decoded and mapped with Gson. A JSON that cannot be mapped is logged and gives
        // null.
        val spirometryAdditionalData = when (config?.eeType()) {
            "SPIROMETRY" -> {
                // Retrieve additional data
                val additionalDataEncoded = item.extractedKeys["SPIROMETER_ADDITIONAL_DATA"] as String?
                additionalDataEncoded?.let {
                    val additionalDataJson = String(
                        Base64.decode(it, Base64.URL_SAFE or Base64.NO_PADDING),
                        StandardCharsets.UTF_8
                    )
                    try {
                        Gson().fromJson(additionalDataJson, SpirometerAdditionalData::class.java)
                    } catch (e: Exception) {
                        TytoLogger.e(TytoModule.TytoModuleBLE, "AddOmronBleAttachmentDialog.kt saveAttachment() Convert json to SpirometerAdditionalData", e)
                        null
                    }
                }
            }
            else -> null
        }

        // Whatever getRelativeValues returns fills the two relative fields of EEData; null leaves
        // both empty.
        val relativeValues = getRelativeValues()

        // input1 is null when value1 is empty; otherwise it is parsed with the first input config.
        // Creation and update times are both taken now.
        val eeData = EEData(
            id.toString(),
            config?.eeType()?:"",
            config?.eeUnit(),
            config?.eeSecondUnitOrEmpty(),
            if (value1.isNotEmpty()) ExternalExam.parseFloat(value1.toFloat().toString(), config?.inputsConfig()?.first) else null,
            value2,
            relativeValues?.first,
            relativeValues?.second,
            "",
            emptyList(),
            System.currentTimeMillis(),
            System.currentTimeMillis(),
            false,
            config?.eeLocalizedUnit(),
            config?.eeLocalizedSecondUnitOrEmpty(),
            spirometryAdditionalData,
        )

        // Only the oximeter type yields quality data; hasQualityData below mirrors whether it is
        // non-null.
        val qualityData = buildQualityData(eeData)

        // Builds one Measurement with device info from the extras. The ETHNICITY extra is split on
        // commas, so "a,b" becomes ["a","b"], and a missing key gives null.
        val externalJsonData = Measurements(
            item.extractedKeys.toDeviceInfo(),
            arrayListOf(
                Measurement(
                    date = Date(eeData.timestampCreated).toTytoServerFormat(),
                    type = eeData.eeType,
                    results = buildExternalResultList(eeData),
                    comment = eeData.comment ?: "",
                    ethnicity = (item.extractedKeys["ETHNICITY"] as String?)?.split(","),
                    qualityData = qualityData,
                    hasQualityData = qualityData != null,
                    isManual = false
                )
            )
        )

        // Combine all data into one
        val externalExamData = getAttachmentData(externalJsonData, eeData)

        // Hands the combined data to ExamManager for the parsed exam id, then closes the dialog.
        examManager.addExternalExamDataToExam(externalExamData, id, null)
        dismiss()
    }

    /**
     * Blood pressure and weight are stored as flat values and units, with weight leaving the
     * second value empty. Every other type stores empty units and values and carries the full
     * Measurements as attachmentData.
     */
    private fun getAttachmentData(externalJsonData: Measurements, eeData: EEData): ExternalExamData {
        return when (config?.eeType()) {
            BLOOD_PRESSURE -> {
                ExternalExamData(
                    eeData.eeType,
                    eeData.comment ?: "",
                    eeData.eeUnit ?: "",
                    eeData.eeUnit2 ?: "",
                    ExternalExam.parseStoredValueToString(eeData.input1, config?.inputsConfig()?.first),
                    ExternalExam.parseStoredValueToString(eeData.input2, config?.inputsConfig()?.second),
                    arrayListOf(),
                    false
                )
            }
            "WEIGHT" -> {
                ExternalExamData(
                    eeData.eeType,
                    eeData.comment ?: "",
                    eeData.eeUnit ?: "",
                    eeData.eeUnit2 ?: "",
                    ExternalExam.parseStoredValueToString(eeData.input1, config?.inputsConfig()?.first),
                    "",
                    arrayListOf(),
                    false
                )
            }
            else -> {
                ExternalExamData(
                    eeData.eeType,
                    eeData.comment ?: "",
                    "",
                    "",
                    "",
                    "",
                    arrayListOf(),
                    false,
                    attachmentData = externalJsonData
                )
            }
        }
    }

    /**
     * Oximeter results always use fixed titles and units. Each value is the Int part of its input,
     * so 97.6 gives "97".
     */
    private fun buildPulseOximeterResultList(eeData: EEData): ArrayList<ExternalExamResult> {
        val list = ArrayList<ExternalExamResult>()
        list.add(
            ExternalExamResult(
                "SPO2",
                "%",
                eeData.input1?.toInt().toString()
            )
        )
        list.add(
            ExternalExamResult(
                "PULSE",
                "bpm",
                eeData.input2?.toInt().toString()
            )
        )

        return list
    }

    /**
     * The first result is titled by the first input config's title, falling back to eeType when
     * that title is null or empty.
     */
    open fun buildExternalResultList(data: EEData): List<ExternalExamResult> {
        if (config?.eeType() == "OXIMETER") {
            return buildPulseOximeterResultList(data)
        }

        val result = ArrayList<ExternalExamResult>()
        result.add(
            ExternalExamResult(
                if (!config?.inputsConfig()?.first?.title.isNullOrEmpty()) config?.inputsConfig()?.first?.title
                    ?: "" else data.eeType,
                data.eeUnit ?: "",
                data.firstValueFormatToString()
            )
        )
        // A second result is added only when input2 is non-null. Its unit falls back to eeUnit
        // when eeUnit2's text is empty.
        data.input2?.let { _ ->
            var unit2 = data.eeUnit2.toString()
            if (unit2.isEmpty()) {
                unit2 = data.eeUnit.toString()
            }

            result.add(
                ExternalExamResult(
                    config?.inputsConfig()?.second?.title ?: "",
                    unit2,
                    data.secondValueFormatToString()
                )
            )
        }

        return result
    }

    /**
     * Quality data is read from the extras only for the oximeter type; every other type returns
     * null.
     */
    private fun buildQualityData(eeData: EEData): List<String>? {
        return if (config?.eeType() == "OXIMETER") {
            item.extractedKeys.toQualityData()
        } else {
            null
        }
    }
}
