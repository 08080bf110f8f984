package com.torbevik.ui.external_exam

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import android.view.View

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.core.extensions.toTytoServerFormat
import com.torbevik.databinding.ActivityExternalExamBinding
import com.torbevik.di.ActivityComponent
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsExtraParamNameStub
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsScreenName
import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.domain.models.CheckupType
import com.torbevik.domain.models.ConcentrationUnit
import com.torbevik.domain.models.DeviceInfo
import com.torbevik.domain.models.ExternalExamData
import com.torbevik.domain.models.ExternalExamResult
import com.torbevik.domain.models.FileAttachment
import com.torbevik.domain.models.Measurement
import com.torbevik.domain.models.Measurements
import com.torbevik.domain.models.PulseOximeterData
import com.torbevik.domain.models.toPulseOximeterData
import com.torbevik.domain.models.toQualityData
import com.torbevik.domain.models.TemperatureUnit
import com.torbevik.domain.models.WeightUnit
import com.torbevik.domain.online.bluetooth.MedMDataHandler
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.medm.toDeviceInfo
import com.torbevik.medm.SpirometerAdditionalData
import com.torbevik.ui.base.ActivityUrlBuilder
import com.torbevik.ui.base.NavigationStepActivity
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.external_exam.AddAnImageDialog.AddAnImageDialogResultListener
import com.torbevik.ui.external_exam.base.BloodPressureAdditionalData
import com.torbevik.ui.external_exam.base.DynamicExternalExamConfig
import com.torbevik.ui.external_exam.base.EEData
import com.torbevik.ui.external_exam.base.ExternalExam
import com.torbevik.ui.external_exam.base.ExternalExamConfig
import com.torbevik.ui.external_exam.exams.BloodGlucoseExamConfig
import com.torbevik.ui.external_exam.exams.LabResultsExamConfig
import com.torbevik.ui.external_exam.exams.MedicalDocumentsExamConfig
import com.torbevik.ui.external_exam.exams.OmronBloodPressureExamConfig
import com.torbevik.ui.external_exam.exams.OtherExamConfig
import com.torbevik.ui.external_exam.exams.PulseOximeterExamConfig
import com.torbevik.ui.external_exam.exams.SaturationSpO2ExamConfig
import com.torbevik.ui.external_exam.exams.SpirometerExamConfig
import com.torbevik.ui.external_exam.exams.WeightExamConfig
import com.torbevik.ui.external_exam.interfaces.AddAnImageRequest
import com.torbevik.ui.external_exam.interfaces.ExternalExamStateStore
import com.torbevik.ui.external_exam.interfaces.MeasurementSystemPreferences
import com.torbevik.ui.external_exam.interfaces.TakePhotoResultListener
import com.torbevik.ui.external_exam.interfaces.ToolbarActionListener
import com.torbevik.ui.external_exam.interfaces.UploadFromGalleryResultListener
import com.torbevik.ui.external_exam.interfaces.UploadType
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.showToast
import com.torbevik.ui.widget.notification.NotificationAggregator
import com.torbevik.utils.FileUtil
import com.torbevik.utils.IPermissionsListener
import com.torbevik.utils.PermissionUtil

import java.io.File
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import nucleus.factory.RequiresPresenter

/**
 * Nucleus creates the ExternalExamPresenter reached through `presenter`. The class implements the
 * View, image, unit-preference and state-store interfaces so that its configs and fragments can
 * call back into it.
 */
@RequiresPresenter(ExternalExamPresenter::class)
class ExternalExamActivity : NavigationStepActivity<ExternalExamPresenter, ActivityComponent>(),
    ExternalExamPresenter.View, AddAnImageRequest, AddAnImageDialogResultListener,
    MeasurementSystemPreferences, ExternalExamStateStore {

    /**
     * Every boolean-like extra below is read from the bundle as a String and counts as true only
     * when it equals "true" exactly.
     */
    companion object {
        /**
         * The value of this extra picks the fragment and the config. A value that yields no exact
         * URL match in onReceive falls through to the generic fragment and OtherExamConfig.
         */
        const val EXTRA_SCREEN = "extra_screen"
        const val IS_MANUAL = "is_manual"
        const val CATEGORY_RANK = "category_rank"
        const val HIDE_GUIDELINES = "hide_guidelines"
        /**
         * It is parsed with DATETIME_PATTERN in Locale.US. If the value is missing, empty or
         * unparseable, the exam timestamp is the current time.
         */
        const val TIME_VALUE = "time_value"
        const val FIRST_VALUE = "first_value"
        const val FIRST_VALUE_RELATIVE = "first_value_relative"
        const val SECOND_VALUE_RELATIVE = "second_value_relative"
        const val SECOND_VALUE = "second_value"
        const val THIRD_VALUE = "third_value"
        const val COMMENT_VALUE = "comment_value"
        const val UNIT_VALUE = "unit_value"
        const val UNIT_VALUE2 = "unit_value2"
        const val UNIT_VALUE3 = "unit_value3"
        /**
         * Any value other than "false" enables input. The key must still be present: for example
         * "yes" enables input, while an absent key disables it.
         */
        const val EDITABLE_VALUE = "editable_value"
        const val VALID_RELATIVE_VALUES = "VALID_RELATIVE_VALUES"
        const val EXTERNAL_EXAM_METRICS_ERROR = "EXTERNAL_EXAM_METRICS_ERROR"
        /**
         * When present, these must be float strings, because String.toFloat throws otherwise. When
         * absent, the spirometry fragment receives 0f.
         */
        const val MULTIPLY_PEF = "multiply_pef"
        const val MULTIPLY_FEV = "multiply_fev"
        const val SHOULD_OPEN_OCR = "should_open_ocr"

        /**
         * When this is "true", back closes the activity instead of going to the external exams
         * home, unless STEP_BACK takes priority.
         */
        const val BACK_TO_ORIGIN_SCREEN_VALUE = "BACK_TO_ORIGIN_SCREEN_VALUE"
        const val REPEAT_EXAM = "repeat_exam"
        const val STEP_BACK = "step_back"

        /**
         * Used only by checkPermissions. onRequestPermissionsResult returns early for this code,
         * and its outcome is applied in the IPermissionsListener passed along with the request.
         */
        const val PERMISSION_REQUEST_CODE_TO_OPEN_DIALOG = 311
        /**
         * The three gallery codes let onActivityResult tell which UploadType the returned data
         * belongs to. The capture code below is handled separately.
         */
        private const val REQUEST_PICK_PHOTO = 31
        private const val REQUEST_PICK_PDF = 32
        private const val REQUEST_PICK_VIDEO = 33
        /**
         * Requested by showTakePhoto. Any permission result whose code differs from
         * PERMISSION_REQUEST_CODE_TO_OPEN_DIALOG is treated as this photo flow.
         */
        const val PERMISSION_REQUEST_CODE = 313
        private const val REQUEST_IMAGE_CAPTURE = 2359
        /**
         * Only the camera permission is needed. Both the add-image permission check and direct
         * photo capture test this same array.
         */
        val PERMISSIONS = arrayOf(Manifest.permission.CAMERA)
        /**
         * Passed to getDir with MODE_PRIVATE. Captured photos are created in that directory before
         * the camera is launched.
         */
        const val EXTERNAL_EXAMS_FILES_DIRECTORY = "external_exams_files"
        const val DATETIME_PATTERN = "yyyy-MM-dd HH:mm:ss"

        /**
         * If the fixed package can be launched, it is started. Otherwise the code tries its store
         * listing through the market scheme. If no activity handles that, it falls back to the web
         * listing.
         */
        fun Activity.openMirApp() {
            val intent = packageManager
                .getLaunchIntentForPackage("com.spirometry.smartone.smartone")
            if (intent != null) {
                startActivity(intent)
            } else {
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.spirometry.smartone.smartone")
                        )
                    )
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.spirometry.smartone.smartone")
                        )
                    )
                }
            }
        }
    }

    /**
     * The presenter's dependencies come from a sub-component built off the application graph.
     */
    override fun presenterComponent(): ActivityComponent =
        TorbeVikApplication.appComponent.plus()

    /**
     * Holds the last fragment given to changeFragment. Back, Done and the analytics screen name
     * all look at this fragment.
     */
    private var currentFragment: Fragment? = null

    /**
     * The Done button is re-enabled on every fragment change, so a new fragment never starts with
     * the disabled state left by the previous one.
     */
    override fun changeFragment(fragment: Fragment, backStack: Boolean) {
        this.currentFragment = fragment
        enableDoneButton(true)
        super.changeFragment(fragment, backStack)
    }

    private lateinit var binding: ActivityExternalExamBinding
    /**
     * Set to true by loadEEDateFromBundle only when the extras carry no first value, second value
     * or comment. It is copied into every ExternalExamData and into the spirometry Measurement.
     */
    private var isManual: Boolean = false
    private lateinit var externalExamConfig: ExternalExamConfig
    /**
     * A single in-memory slot shared with fragments through the ExternalExamStateStore methods. A
     * new save replaces the old value.
     */
    private var currentExternalExamState: EEData? = null

    /**
     * The binding must be assigned before onReceive, because changeFragment calls
     * enableDoneButton, which uses binding.tvDone. The aggregator comes last because
     * getAnalyticsScreenName reads currentFragment, which onReceive sets.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val localBinding = ActivityExternalExamBinding.inflate(
            layoutInflater
        ).apply { binding = this }
        setContentView(localBinding.root)
        setSupportActionBar(localBinding.toolbar)

        onReceive(intent.extras)

        localBinding.ivArrowBack.onClick {
            onTytoBackPressed()
        }
        localBinding.tvDone.onClick {
            onDoneAction()
        }

        aggregator = NotificationAggregator(this, localBinding.root, getAnalyticsScreenName())
    }

    /**
     * Analytics is logged before the fragment can consume the press. The fragment receives
     * ::backAction, so it can run the default navigation later, for example after its own
     * handling.
     */
    override fun onTytoBackPressed() {
        handleBackButtonAnalytics()

        val fragment = currentFragment
        if (fragment is ToolbarActionListener && fragment.onBackAction(::backAction)) return

        backAction()
    }

    /**
     * Returns null when no fragment is shown or the fragment does not provide a screen name.
     */
    override fun getCurrentFragmentScreenName(): IAnalyticsScreenNames? {
        val fragment = currentFragment
        return if (fragment is AnalyticsScreenNameProvider)
            fragment.getAnalyticsScreenName() else null
    }

    /**
     * The checks run in priority order. STEP_BACK "true" in the original intent means
     * presenter.back(). Otherwise, backToOriginScreen means finish(). Otherwise the presenter
     * returns to the external exams home.
     */
    private fun backAction() =
        if (intent.getStringExtra(STEP_BACK) == "true") presenter.back()
        else if (backToOriginScreen) {
            finish()
        } else {
            presenter.backToExternalExamsHome()
        }

    /**
     * Stays false unless loadEEDateFromBundle gets a non-null bundle whose
     * BACK_TO_ORIGIN_SCREEN_VALUE is "true".
     */
    private var backToOriginScreen = false

    /**
     * Both are cleared in onReceive and filled only for OXIMETER (with repeat enabled) or
     * SPIROMETRY (device only). buildMeasurements attaches them to the upload.
     */
    private var deviceInfo: DeviceInfo? = null
    private var qualityData: PulseOximeterData? = null

    /**
     * When no fragment provides a name, a screen name built from an empty string is used.
     */
    override fun getActivityScreenKey(): IAnalyticsScreenNames {
        return getAnalyticsScreenName() ?: DONT_USE_createAnalyticsScreenName("")
    }

    /**
     * The checkup type for analytics comes from the config's eeType. If the mapping gives null,
     * `?.value.toString()` sends the text "null". The blood pressure fragment also adds
     * bp_category when it has logged one. After analytics, the fragment may consume Done; if not,
     * the presenter moves on.
     */
    private fun onDoneAction() {
        val eventParams = mutableMapOf<IAnalyticsExtraParamNames, String>().apply {
            put(
                AnalyticsExtraParamNames.TYTO_CHECKCKUP_TYPE,
                CheckupType.toCheckupTypeForAnalytics(externalExamConfig.eeType())?.value.toString()
            )
        }

        val fragment = currentFragment
        if (fragment is ExternalExamBloodPressureFragment) {
            fragment.lastLoggedCategory?.let {
                eventParams[AnalyticsExtraParamNameStub("bp_category")] = it.getAnalyticsKey()
            }
        }

        analyticsReporter?.analyticsClick(
            AnalyticsCategoryNames.EXTERNAL_EXAMS,
            AnalyticsActionNames.SAVE,
            AnalyticsScreenNames.EXTERNAL_EXAMS_MANUAL_INPUT,
            eventParams
        )

        if (fragment is ToolbarActionListener && fragment.onDoneAction()) return
        onExamDone()
    }

    private fun onExamDone() {
        presenter.next()
    }

    /**
     * With no extras, the presenter still gets an empty Bundle. The screen is chosen by exact
     * string comparison of the built URL. For example, EXTRA_SCREEN "SPO2" gives
     * "…extra_screen=SPO2", which matches no fragment case and so uses the generic fragment, but
     * selects SaturationSpO2ExamConfig below.
     */
    private fun onReceive(bundle: Bundle?) {
        presenter.invalidateStep(bundle ?: Bundle())
        val url = ActivityUrlBuilder("tyto://external_exam") {
            parameter("extra_screen", bundle?.getString(EXTRA_SCREEN))
        }.prepare()

        // Only SPIROMETRY and BLOOD_PRESSURE have dedicated fragments. Every other screen shares
        // ExternalExamFragment.
        val fragment: ExternalExamFragment = when (url) {
            "tyto://external_exam?extra_screen=SPIROMETRY" -> {
                val spirometryFragment = ExternalExamSpirometerFragment()

                // The string extras are turned into typed fragment arguments here, so the
                // spirometry fragment reads booleans and floats rather than raw strings.
                spirometryFragment.arguments = Bundle().apply {
                    // When the caller sends no metrics error text, the localized missing-parameter
                    // subtitle is used instead.
                    putString(
                        EXTERNAL_EXAM_METRICS_ERROR,
                        bundle?.getString(EXTERNAL_EXAM_METRICS_ERROR)
                            ?: spirometryFragment.getTytoString(R.string.SPIROMETER_MISSING_PARAM_SUBTITLE)
                    )

                    putBoolean(
                        VALID_RELATIVE_VALUES,
                        bundle?.getString(VALID_RELATIVE_VALUES) == "true"
                    )

                    putBoolean(
                        IS_MANUAL,
                        bundle?.getString(IS_MANUAL) == "true"
                    )

                    putFloat(
                        MULTIPLY_PEF,
                        bundle?.getString(MULTIPLY_PEF)?.toFloat() ?: 0f
                    )

                    putFloat(
                        MULTIPLY_FEV,
                        bundle?.getString(MULTIPLY_FEV)?.toFloat() ?: 0f
                    )

                    putBoolean(
                        SHOULD_OPEN_OCR,
                        bundle?.getString(SHOULD_OPEN_OCR) == "true"
                    )
                }

                spirometryFragment
            }
            "tyto://external_exam?extra_screen=BLOOD_PRESSURE" -> ExternalExamBloodPressureFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(IS_MANUAL, bundle?.getString(IS_MANUAL) == "true")
                    putBoolean(SHOULD_OPEN_OCR, bundle?.getString(SHOULD_OPEN_OCR) == "true")
                    // These two are copied only when present and are kept as strings, so the
                    // fragment can tell "absent" apart from a value.
                    bundle?.getString(CATEGORY_RANK)?.let { putString(CATEGORY_RANK, it) }
                    bundle?.getString(HIDE_GUIDELINES)?.let { putString(HIDE_GUIDELINES, it) }
                }
            }

            else -> ExternalExamFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(IS_MANUAL, bundle?.getString(IS_MANUAL) == "true")
                    putBoolean(SHOULD_OPEN_OCR, bundle?.getString(SHOULD_OPEN_OCR) == "true")
                }
            }
        }
        // This default comes from the presenter. For OXIMETER with repeat enabled, it is
        // overridden to false further down, so the override must stay after this line.
        fragment.showAddImageIcon = presenter.uploadMedicalDocuments()
        fragment.showAllIssuesListener = { fullIssueDescription ->
            presenter.showAllIssues(fullIssueDescription)
        }

        // OTHER and any unmatched URL both get OtherExamConfig. WEIGHT and BLOOD_GLUCOSE also
        // receive this activity as MeasurementSystemPreferences, so they read units through the
        // presenter.
        externalExamConfig = when (url) {
            "tyto://external_exam?extra_screen=MEDICAL_DOCUMENTS" -> MedicalDocumentsExamConfig(
                applicationContext
            )
            "tyto://external_exam?extra_screen=WEIGHT" -> WeightExamConfig(
                applicationContext, this
            )
            "tyto://external_exam?extra_screen=BLOOD_GLUCOSE" -> BloodGlucoseExamConfig(
                applicationContext, this
            )
            "tyto://external_exam?extra_screen=SPIROMETRY" -> SpirometerExamConfig(
                applicationContext
            )
            "tyto://external_exam?extra_screen=SPO2" -> SaturationSpO2ExamConfig(
                applicationContext
            )
            "tyto://external_exam?extra_screen=OXIMETER" -> PulseOximeterExamConfig(
                applicationContext
            )
            "tyto://external_exam?extra_screen=BLOOD_PRESSURE" -> OmronBloodPressureExamConfig(
                applicationContext
            )
            "tyto://external_exam?extra_screen=LAB_RESULTS" -> LabResultsExamConfig(
                applicationContext
            )
            "tyto://external_exam?extra_screen=OTHER" -> OtherExamConfig(
                applicationContext
            )
            else -> OtherExamConfig(applicationContext)
        }
        // The fragment holds this same config instance. The inputEnabled and showRepeatButton
        // changes made by loadEEDateFromBundle right after are therefore visible to it.
        fragment.externalExamConfig = externalExamConfig
        // Reset first, because loadEEDateFromBundle only ever sets it to true.
        isManual = false
        loadEEDateFromBundle(bundle, externalExamConfig)
        // Cleared before the type-specific reads below, so only the current extras fill them.
        qualityData = null
        deviceInfo = null

        // showRepeatButton is true here only if loadEEDateFromBundle copied REPEAT_EXAM "true" or
        // the config defaults to it. Only then are quality and device data read, and the add-image
        // icon is hidden.
        if (url == "tyto://external_exam?extra_screen=OXIMETER") {
            if (externalExamConfig.showRepeatButton) {
                qualityData = bundle?.toPulseOximeterData()
                deviceInfo = bundle?.toDeviceInfo()

                fragment.showAddImageIcon = false
            }
        }

        // Spirometry device info is read whether or not the exam can be repeated.
        if (url == "tyto://external_exam?extra_screen=SPIROMETRY") {
            deviceInfo = bundle?.toDeviceInfo()
        }

        // Non-oximeter screens, and oximeter screens without repeat, pass null here.
        fragment.setQualityData(qualityData)

        // The repeat action exists only when repeat is enabled. It runs repeatExam with the config
        // chosen above.
        if (externalExamConfig.showRepeatButton) {
            fragment.repeatAction = Runnable {
                repeatExam(externalExamConfig)
            }
        }

        // The fragment is installed last, so every property set above is in place before the base
        // class shows it.
        changeFragment(fragment, false)
    }

    /**
     * For pulse oximetry, the activity closes only from the presenter's dialog callback. Every
     * other exam type closes immediately.
     */
    private fun repeatExam(externalExamConfig: ExternalExamConfig) {
        if (externalExamConfig is PulseOximeterExamConfig) {
            presenter.showRepeatPulseOximetryDialog {
                finish()
            }
        } else {
            finish()
        }
    }

    /**
     * A null bundle leaves all values unset and isManual false. When first value, second value and
     * comment are all null or empty, the method marks the entry manual and returns before changing
     * the config or saving any state.
     */
    private fun loadEEDateFromBundle(bundle: Bundle?, externalExamConfig: ExternalExamConfig) {
        if (bundle == null) return
        val firstValue = bundle.getString(FIRST_VALUE)
        val firstValueRelative = bundle.getString(FIRST_VALUE_RELATIVE)
        val unitValue = bundle.getString(UNIT_VALUE)

        val secondValue = bundle.getString(SECOND_VALUE)
        val secondValueRelative = bundle.getString(SECOND_VALUE_RELATIVE)
        val comment = bundle.getString(COMMENT_VALUE)
        // getString is called twice on purpose for the same key. The result is true only when the
        // key exists and is not exactly "false".
        val inputEnabled = bundle.getString(EDITABLE_VALUE) != null
                && bundle.getString(EDITABLE_VALUE) != "false"
        val isBackToOrigin = bundle.getString(BACK_TO_ORIGIN_SCREEN_VALUE)
        backToOriginScreen = isBackToOrigin == "true"
        val repeatExam = bundle.getString(REPEAT_EXAM) == "true"

        if (firstValue.isNullOrEmpty() && secondValue.isNullOrEmpty() && comment.isNullOrEmpty()) {
            isManual = true
            return
        }

        externalExamConfig.inputEnabled = inputEnabled
        externalExamConfig.showRepeatButton = repeatExam

        // Only configs whose unit can change accept the unit from the extras. Other configs keep
        // their own unit.
        if (!unitValue.isNullOrEmpty() && externalExamConfig is DynamicExternalExamConfig) {
            externalExamConfig.setEeUnit(unitValue)
        }
        // Defaults to now. An empty TIME_VALUE makes parse throw a ParseException, which is
        // caught, so the timestamp stays now. A null result from parse also falls back to now.
        var timestamp = System.currentTimeMillis()
        if (bundle.containsKey(TIME_VALUE)) {
            try {
                val dateFormat = SimpleDateFormat(DATETIME_PATTERN, Locale.US)
                timestamp = dateFormat.parse(bundle.getString(TIME_VALUE) ?: "")?.time
                    ?: System.currentTimeMillis()
            } catch (e: Exception) {
            }
        }

        // The seeded state has an empty id, no gallery items, and equal created and modified
        // timestamps. Units from the extras take precedence over the config's. Relative values use
        // toIntOrNull, so "85" gives 85 while "85.5" gives null.
        saveExamState(
            EEData(
                id = "",
                eeType = externalExamConfig.eeType(),
                eeUnit = unitValue ?: externalExamConfig.eeUnit(),
                eeUnit2 = bundle.getString(UNIT_VALUE2) ?: externalExamConfig.eeSecondUnitOrEmpty(),
                input1 = ExternalExam.parseFloat(
                    firstValue ?: "",
                    externalExamConfig.inputsConfig()?.first
                ),
                input2 = ExternalExam.parseFloat(
                    secondValue ?: "",
                    externalExamConfig.inputsConfig()?.second
                ),
                relativeInput1 = firstValueRelative?.toIntOrNull(),
                relativeInput2 = secondValueRelative?.toIntOrNull(),
                comment = comment,
                galleryItems = emptyList(),
                timestampCreated = timestamp,
                timestampModified = timestamp,
                markedForDeletion = false,
                eeLocalizedUnit = externalExamConfig.eeLocalizedUnit(),
                eeLocalizedSecondUnit = externalExamConfig.eeLocalizedSecondUnitOrEmpty(),
                spirometerAdditionalData = buildSpirometerAdditionalData(
                    externalExamConfig,
                    bundle
                ),
                bloodPressureAdditionalData = buildBloodPressureAdditionalData(externalExamConfig, bundle)
            )
        )
    }

    /**
     * Blood pressure gets a pulse only for eeType "BLOOD_PRESSURE" with a non-empty THIRD_VALUE.
     * The pulse stays a string and later becomes a separate HEART_RATE record.
     */
    private fun buildBloodPressureAdditionalData(
        externalExamConfig: ExternalExamConfig,
        bundle: Bundle
    ): BloodPressureAdditionalData? {
        var bloodPressureAdditionalData: BloodPressureAdditionalData? = null
        if (externalExamConfig.eeType() == "BLOOD_PRESSURE") {
            val pulse = bundle.getString(THIRD_VALUE)
            if (!pulse.isNullOrEmpty()) {
                bloodPressureAdditionalData = BloodPressureAdditionalData(pulse = pulse)
            }
        }

        return bloodPressureAdditionalData
    }

    /**
     * For SPIROMETRY, the extra is decoded as URL-safe Base64 without padding, read as UTF-8, and
     * parsed by the presenter's Gson. A JSON parse failure is logged and the method returns null.
     */
    private fun buildSpirometerAdditionalData(
        externalExamConfig: ExternalExamConfig,
        bundle: Bundle
    ): SpirometerAdditionalData? {
        var additionalData: SpirometerAdditionalData? = null
        if (externalExamConfig.eeType() == "SPIROMETRY") {
            bundle.getString("SPIROMETER_ADDITIONAL_DATA")?.let {
                val jsonData = String(Base64.decode(it, Base64.NO_PADDING or Base64.URL_SAFE), StandardCharsets.UTF_8)
                try {
                    additionalData = presenter.gson.fromJson(
                        jsonData,
                        SpirometerAdditionalData::class.java
                    )
                } catch (e: Exception) {
                    TytoLogger.e(TytoModule.TytoModuleBLE, "ExternalExamActivity.kt loadEEDateFromBundle() Convert json to SpirometerAdditionalData", e)
                }
            }
        }

        return additionalData
    }

    fun setTitle(text: String) {
        binding.tvTitle.text = text
    }

    /**
     * Visibility and enabled state change together here. enableDoneButton alone keeps the button
     * visible but can disable it.
     */
    fun showDoneAction(show: Boolean) {
        enableDoneButton(show)
        binding.tvDone.visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun enableDoneButton(isEnabled: Boolean) {
        binding.tvDone.isEnabled = isEnabled
    }

    override fun onOpenMirApp() {
        openMirApp()
    }

    /**
     * Fragments passed to changeFragment are placed in this container.
     */
    override fun containerId(): Int = R.id.contentContainer

    /**
     * Each read asks the presenter, so configs get the preference as it is at that moment rather
     * than a cached copy.
     */
    override val temperatureUnit: TemperatureUnit
        get() = presenter.getTemperatureUnit()

    override val weightUnit: WeightUnit
        get() = presenter.getWeightUnit()

    override val bloodGlucoseUnit: ConcentrationUnit
        get() = presenter.getBloodGlucoseUnit()

    /**
     * Null data is ignored. Attachments are made only from gallery items with a non-empty
     * localFileSrc. When a pulse exists, a second HEART_RATE record is added; for example, a blood
     * pressure entry with pulse "72" uploads two records. Both records share the comment,
     * attachments, OCR results and isManual.
     */
    override fun applyExternalExamData(data: EEData?, config: ExternalExamConfig?) {
        data ?: return

        val fileAttachments = ArrayList<FileAttachment>().apply {
            data.galleryItems.forEach { item ->
                if (!item.localFileSrc.isNullOrEmpty()) {
                    add(
                        FileAttachment(
                            fileUploadUrl = item.toFileUploadUrl(),
                            comment = item.comment ?: ""
                        )
                    )
                }
            }
        }

        val uploadedDocuments = mutableListOf(
            ExternalExamData(
                checkupType = data.eeType,
                comment = data.comment ?: "",
                resultUnit = data.eeUnit ?: "",
                result1Unit = data.eeUnit2 ?: "",
                result = ExternalExam.parseStoredValueToString(data.input1, config?.inputsConfig()?.first),
                result1 = ExternalExam.parseStoredValueToString(data.input2, config?.inputsConfig()?.second),
                attachments = fileAttachments,
                isManual = isManual,
                attachmentData = buildMeasurements(data),
                ocrResults = data.ocrResults
            )
        )

        val pulse = data.bloodPressureAdditionalData?.pulse
        if (!pulse.isNullOrEmpty()) {
            uploadedDocuments.add(
                ExternalExamData(
                    checkupType = "HEART_RATE",
                    comment = data.comment ?: "",
                    resultUnit = "",
                    result1Unit = "",
                    result = pulse,
                    result1 = "",
                    attachments = fileAttachments,
                    isManual = isManual,
                    attachmentData = null,
                    ocrResults = data.ocrResults
                )
            )
        }

        presenter.saveExternalExamData(uploadedDocuments)
    }

    /**
     * input1 becomes SPO2 in % and input2 becomes PULSE in bpm. toInt truncates, so 97.8 gives
     * "97". A null input produces the text "null" through the string template.
     */
    private fun buildPulseOximeterResultList(data: EEData) = listOf(
        ExternalExamResult(
            name = "SPO2",
            units = "%",
            value = "${data.input1?.toInt()}"
        ),
        ExternalExamResult(
            name = "PULSE",
            units = "bpm",
            value = "${data.input2?.toInt()}"
        )
    )

    /**
     * Only OXIMETER and SPIROMETRY carry Measurements. The oximeter marks itself manual exactly
     * when no quality data was received, whatever the activity's isManual flag. The spirometer
     * uses isManual and the ethnicity from the presenter's pre-spirometer form.
     */
    private fun buildMeasurements(data: EEData): Measurements? {
        return when (data.eeType) {
            "OXIMETER" -> {
                val qualityData = qualityData
                Measurements(
                    device = deviceInfo,
                    measurements = arrayListOf(
                        Measurement(
                            date = Date(data.timestampCreated).toTytoServerFormat(),
                            type = data.eeType,
                            results = buildPulseOximeterResultList(data),
                            comment = data.comment ?: "",
                            qualityData = qualityData?.toQualityData(),
                            hasQualityData = qualityData != null,
                            isManual = qualityData == null
                        )
                    )
                )
            }

            "SPIROMETRY" -> {
                Measurements(
                    device = deviceInfo,
                    measurements = arrayListOf(
                        Measurement(
                            date = Date(data.timestampCreated).toTytoServerFormat(),
                            type = data.eeType,
                            results = buildSpirometerExternalResultList(data),
                            comment = data.comment ?: "",
                            ethnicity = presenter.getPreSpirometerFormEthnicityInput(),
                            qualityData = null,
                            hasQualityData = false,
                            isManual = isManual
                        )
                    )
                )
            }

            else -> null
        }
    }

    /**
     * Results are built in a fixed order: first value, optional second value, the relative
     * percentage pair, the height pair, then the device-specific results.
     */
    private fun buildSpirometerExternalResultList(eeData: EEData): List<ExternalExamResult> {

        // The name of the first result is the title of the first input config. When that title is
        // null or empty, the exam type is used instead.
        val firstValueKey = if (externalExamConfig.inputsConfig()?.first?.title.isNullOrEmpty()
            .not()
        ) {
            externalExamConfig.inputsConfig()?.first?.title ?: ""
        } else {
            eeData.eeType
        }

        val results = mutableListOf(
            ExternalExamResult(
                name = firstValueKey,
                units = eeData.eeUnit ?: "",
                value = eeData.firstValueFormatToString()
            )
        )
        // The second result is added only when input2 exists. It uses the second unit, or the
        // first unit when the second converts to an empty string.
        if (eeData.input2 != null) {
            val secondValueUnit = eeData.eeUnit2.toString().let {
                if (it.isEmpty()) eeData.eeUnit.toString() else it
            }

            results.add(
                ExternalExamResult(
                    name = externalExamConfig.inputsConfig()?.second?.title ?: "",
                    units = secondValueUnit,
                    value = eeData.secondValueFormatToString()
                )
            )

        }

        // If relative values valid
        if (eeData.relativeInput1 != null && eeData.relativeInput2 != null) {
            results.add(
                ExternalExamResult(
                    name = "PEF_PERCENTAGE",
                    units = "%",
                    value = eeData.relativeInput1.toString()
                )
            )
            results.add(
                ExternalExamResult(
                    name = "FEV1_PERCENTAGE",
                    units = "%",
                    value = eeData.relativeInput2.toString()
                )
            )
        }

        // The height pair needs both parts. Any units value other than "METRIC", including a
        // missing one, gives FOOT and INCH. The `!==` comparison with null is a plain null check.
        val heightMap = presenter.getPreSpirometerFormHeightInput()
        // If height values valid
        if (null !== heightMap["HEIGHT_MAJOR"] && null !== heightMap["HEIGHT_MINOR"]) {
            results.add(
                ExternalExamResult(
                    name = "HEIGHT_MAJOR",
                    units = if (heightMap["LENGTH_MEASUREMENT_UNITS"] == "METRIC") {
                        "METER"
                    } else {
                        "FOOT"
                    },
                    value = heightMap["HEIGHT_MAJOR"].toString()
                )
            )
            results.add(
                ExternalExamResult(
                    name = "HEIGHT_MINOR",
                    units = if (heightMap["LENGTH_MEASUREMENT_UNITS"] == "METRIC") {
                        "CENTIMETER"
                    } else {
                        "INCH"
                    },
                    value = heightMap["HEIGHT_MINOR"].toString()
                )
            )
        }

        // Add the device-specific results
        results.addAll(MedMDataHandler.getExternalExamResults(eeData))

        return results
    }

    override fun saveExamState(data: EEData?) {
        currentExternalExamState = data
    }

    override fun restoreExamState(): EEData? = currentExternalExamState

    /**
     * Created at the end of onCreate and destroyed in onDestroy. Outside code can read it but not
     * replace it.
     */
    var aggregator: NotificationAggregator? = null
        private set

    override fun onDestroy() {
        super.onDestroy()
        aggregator?.destroy()
    }

    /**
     * Set by showTakePhoto and read when the camera returns. Only the most recent caller is
     * notified.
     */
    private var takePhotoResultListener: TakePhotoResultListener? = null

    /**
     * When the camera is already granted, onComplete(true) runs right away and the returned
     * listener is stored. Otherwise the listener is stored once the request result arrives, with
     * true or false. Until then, clicks go to the Empty default listener.
     */
    override fun checkPermissions(onComplete: (Boolean) -> AddAnImageDialogResultListener) {
        if (PermissionUtil.isAllPermissionAdded(this, null, null, PERMISSIONS)) {
            addAnImageListener = onComplete(true)
            return
        }

        val listener = object : IPermissionsListener {
            override fun onPermissionsRequestResult(
                requestCode: Int,
                permissions: Array<out String>,
                grantResults: IntArray
            ) {
                addAnImageListener = onComplete(
                    PermissionUtil.isAllPermissionAdded(
                        this@ExternalExamActivity, permissions, grantResults, PERMISSIONS
                    )
                )
            }
        }

        PermissionUtil.requestPermissions(
            this,
            PERMISSION_REQUEST_CODE_TO_OPEN_DIALOG,
            PERMISSIONS,
            listener
        )
    }

    /**
     * Camera and gallery clicks from the dialog go to whichever listener checkPermissions last
     * stored.
     */
    override fun onUseCameraClick() {
        addAnImageListener.onUseCameraClick()
    }

    override fun onUploadFromGalleryClick(uploadType: UploadType) {
        addAnImageListener.onUploadFromGalleryClick(uploadType)
    }

    /**
     * Only IMAGE in multiple mode allows multi-select, so PDF with multiple mode still picks one
     * file. Any UploadType other than PDF or VIDEO is handled as an image, both for the MIME type
     * and for the request code.
     */
    override fun showUploadFromGalleryDialog(
        isMultipleAttachmentMode: Boolean,
        listener: UploadFromGalleryResultListener,
        uploadType: UploadType
    ) {
        // Stored before launch so onActivityResult can route the picked data back to this caller.
        this.uploadFromGalleryResultListener = listener
        val intent = Intent().apply {
            this.type = when (uploadType) {
                UploadType.PDF -> "application/pdf"
                UploadType.VIDEO -> "video/*"
                else -> "image/*"
            }
            this.putExtra(
                Intent.EXTRA_ALLOW_MULTIPLE,
                isMultipleAttachmentMode && uploadType == UploadType.IMAGE
            )

            action = Intent.ACTION_GET_CONTENT
        }
        val requestCode = when (uploadType) {
            UploadType.PDF -> REQUEST_PICK_PDF
            UploadType.VIDEO -> REQUEST_PICK_VIDEO
            else -> REQUEST_PICK_PHOTO
        }
        startActivityForResult(
            Intent.createChooser(intent, "Select Picture"),
            requestCode
        )
    }

    /**
     * Gallery results are forwarded whatever the result code is, and the listener receives that
     * code. A capture is reported only on RESULT_OK and only if a photo file was prepared. Unknown
     * codes go to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_PICK_PHOTO -> {
                uploadFromGalleryResultListener?.onUploadFromGalleryResult(
                    resultCode,
                    data,
                    UploadType.IMAGE
                )
            }
            REQUEST_PICK_PDF -> {
                uploadFromGalleryResultListener?.onUploadFromGalleryResult(
                    resultCode,
                    data,
                    UploadType.PDF
                )
            }
            REQUEST_PICK_VIDEO -> {
                uploadFromGalleryResultListener?.onUploadFromGalleryResult(
                    resultCode,
                    data,
                    UploadType.VIDEO
                )
            }
            REQUEST_IMAGE_CAPTURE -> {
                if (resultCode == Activity.RESULT_OK) {
                    externalPhotoFile?.let {
                        takePhotoResultListener?.onTakePhotoDone(it.absolutePath)
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The listener is kept before any permission prompt. This lets a grant that arrives later in
     * onRequestPermissionsResult go on to capture and report to it.
     */
    override fun showTakePhoto(listener: TakePhotoResultListener) {
        takePhotoResultListener = listener
        if (!PermissionUtil.isAllPermissionAdded(this, null, null, PERMISSIONS)) {
            PermissionUtil.requestPermissions(
                this,
                PERMISSION_REQUEST_CODE,
                PERMISSIONS
            )
        } else {
            showTakePhotoAllowed()
        }
    }

    /**
     * The target file is created in the private directory and shared through FileProvider. It is
     * stored before the camera starts, because the capture result carries no path and
     * onActivityResult reports this stored file's path.
     */
    private fun showTakePhotoAllowed() {
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
            val localDir = TorbeVikApplication.instance.getDir(EXTERNAL_EXAMS_FILES_DIRECTORY, Context.MODE_PRIVATE)
            val file: File = FileUtil.createImageFile(localDir)
            val photoURI: Uri = FileProvider.getUriForFile(
                this,
                "com.torbevik.fileProvider",
                file
            )
            externalPhotoFile = file
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE)
        }
    }

    /**
     * The dialog request code returns early. Any other code is treated as the photo flow: a grant
     * starts capture, and a denial shows a toast plus a cancelable status dialog whose positive
     * button leads to the application details settings.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == PERMISSION_REQUEST_CODE_TO_OPEN_DIALOG) return

        if (PermissionUtil.isAllPermissionAdded(this, permissions, grantResults, PERMISSIONS)) {
            showTakePhotoAllowed()
        } else {
            showToast(getTytoString(R.string.permissions_not_granted))

            presenter.dispatchUrl(
                DialogUrlBuilder("tyto://general/status") {
                }
                    .message(R.string.msg_not_enough_permissions)
                    .title(R.string.not_enough_permissions)
                    .negativeButton(R.string.KEY_CANCEL)
                    .positiveButton(R.string.KEY_OK) {
                        "tyto://settings/application_details_settings"
                    }
                    .asCancelable()
                    .prepare()
            )
        }
    }

    private var uploadFromGalleryResultListener: UploadFromGalleryResultListener? = null
    private var externalPhotoFile: File? = null

    /**
     * The activity's screen name is whatever the current fragment provides, and null when it
     * provides none.
     */
    override fun getAnalyticsScreenName(): IAnalyticsScreenNames? {
        return getCurrentFragmentScreenName()
    }

    /**
     * Starts as the Empty listener and is replaced each time checkPermissions completes.
     */
    private var addAnImageListener: AddAnImageDialogResultListener =
        AddAnImageDialogResultListener.Empty()

    override fun isSecureView(): Boolean {
        return true
    }
}
