package com.torbevik.ui.medm

import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import android.util.ArrayMap
import android.util.Base64
import com.google.gson.Gson
import com.belsavex.devicekit.IDeviceDescription
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsAction
import com.torbevik.domain.patient.PatientManager
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.medm.MedMManagerSpirometerListener
import com.torbevik.medm.MedMMeasurement
import com.torbevik.medm.MedMMeasurementSpirometer
import com.torbevik.medm.SpirometerAdditionalData
import com.torbevik.medm.SpirometerDataUnit
import com.torbevik.medm.addDeviceInfo
import com.torbevik.ui.base.ActivityUrlBuilder
import com.torbevik.ui.external_exam.exams.SpirometerExamConfig
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.router.UrlMatcher
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

class MedMSpirometerResultPresenter : MedMResultPresenter(),
    MedMManagerSpirometerListener {

    @Inject
    lateinit var patientManager: PatientManager

    /**
     * Highest loop count reported for the current connection. It is reset to 0 on connect and
     * disconnect, and the delayed animation task reads it when it fires.
     */
    var loopNumber = 0

    /**
     * User-facing error text from the expected-metrics response. When it is not empty, both the
     * result path and the manual path pass it on as EXTERNAL_EXAM_METRICS_ERROR.
     */
    var metricsError: String? = null

    /**
     * Expected values are 0 when missing or not numeric. A 0 in either PEF or FEV1 suppresses all
     * relative values.
     */
    var expectedFev1 = 0f
    var expectedPef = 0f
    var expectedFvc = 0f

    /**
     * Set when manual entry is requested, so that a later arrival of the expected metrics can
     * finish that request.
     */
    var proceedManualSelection = false

    /**
     * Marks that the metrics request has finished, whether it succeeded or failed. Setting it
     * while a manual request is pending runs enterManuallyResult, so a click made before the data
     * arrived still opens the manual screen.
     */
    var retrievedMultipliers : Boolean = false
        @Synchronized
        get
        @Synchronized
        set(value) {
            field = value
            if (proceedManualSelection) {
                enterManuallyResult()
            }
        }


    override fun searchForResults() {
        // The disconnected animation is shown only when no scan is already running, and it is
        // posted to the UI thread.
        if (!scanningInProgress) {
            view?.let { mView ->
                val activity = (mView as? MedMSpirometerResultActivity)
                activity?.runOnUiThread {
                    activity.lottieSetDisconnectedAnimation()
                }
            }
        }
        super.searchForResults()
    }

    override fun proceedWithResult(measurement: MedMMeasurement) {
        super.proceedWithResult(measurement)
        if (measurement is MedMMeasurementSpirometer) {
            val params = ArrayMap<String, String>()

            params["extra_screen"] = "SPIROMETRY"
            params["BACK_TO_ORIGIN_SCREEN_VALUE"] = "true"
            params["first_value"] = measurement.pefValue
            params["second_value"] = measurement.fev1Value
            params["time_value"] = measurement.measuredAtLocal
            params["unit_value"] = measurement.unit1
            params["unit_value2"] = measurement.unit2

            val error = metricsError
            if (!error.isNullOrEmpty()) {
                params["EXTERNAL_EXAM_METRICS_ERROR"] = error
            }

            // Relative values need both expectations above 0. For example, a PEF of 400 against an
            // expected 500 gives (400/500)*100 = 80, which normalizeValues then adjusts before it
            // is written as text.
            if (expectedPef > 0 && expectedFev1 > 0) {
                params["VALID_RELATIVE_VALUES"] = "true"
                params["first_value_relative"] =
                    SpirometerExamConfig.normalizeValues(
                        ((measurement.pefValue.toFloat() / expectedPef) * 100).toInt()
                    ).toString()
                params["second_value_relative"] =
                    SpirometerExamConfig.normalizeValues(
                        ((measurement.fev1Value.toFloat() / expectedFev1) * 100).toInt()
                    ).toString()
            }

            params["editable_value"] = "false"
            params["repeat_exam"] = "true"
            params["BACK_TO_ORIGIN_SCREEN_VALUE"] = "true"

            params.addDeviceInfo(measurement)

            // The device's additional data, if present, is copied with the expected PEF, FEV1 and
            // FVC. It is then serialized to JSON with Gson and encoded as URL-safe Base64 without
            // padding, so it can travel as a URL parameter.
            measurement.spirometerAdditionalData?.copy(
                SpirometerDataUnit(expectedPef.toString(), "L/min"),
                SpirometerDataUnit(expectedFev1.toString(), "L"),
                SpirometerDataUnit(expectedFvc.toString(), "L")
            )?.let { spirometerAdditionalData ->
                val data =
                    Gson().toJson(spirometerAdditionalData, SpirometerAdditionalData::class.java)
                params["SPIROMETER_ADDITIONAL_DATA"] =
                    Base64.encodeToString(data.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING)
            }

            // Pairing is stopped and the progress indicator hidden before navigating to the result
            // screen.
            stopPairing()
            hideProgress(dispatcher)
            val url = ActivityUrlBuilder("tyto://external_exam") {
                // A null value is written as the text "null", as the builder appends it.
            parameters(params.mapValues { it.value.toString() })
                parameter("FLOW_STEP_ID", view?.args()?.getString("FLOW_STEP_ID", "") ?: "")
            }.prepare()

            TytoLogger.d(TytoModule.TytoModuleExams,
                    "MedMSpirometerResultPresenter.proceedWithResult: result, pefValue: "
                            + (measurement.pefValue
                        ?: "")
                            + ", fev1Value: "
                            + (measurement.fev1Value ?: "")
            )

            dispatcher.dispatchUrl(url)
        }

    }

    override fun openManualEnterScreen(shouldOpenOcr: Boolean) {
        // The flow model may override the open URL. Keys are extracted only when that URL matches
        // the MedM spirometer pattern, and then only the relative-value flag and both multipliers
        // are forwarded.
        val url = (flowModel?.get("FlowModelConsts_EXTERNAL_EXAM_OPEN_URL",
            "tyto://external_exam")
            ?: "tyto://external_exam")

        val keys = mutableMapOf<String, String>()
        if (UrlMatcher.isMatch(url, "tyto://external_exam_medm_spirometer")) {
            UrlMatcher.extractKeys(url, "tyto://external_exam_medm_spirometer", keys)
        }

        val params = ArrayMap<String, String?>()
        if (keys.isNotEmpty()) {
            params["VALID_RELATIVE_VALUES"] = keys["VALID_RELATIVE_VALUES"]
            params["multiply_pef"] = keys["multiply_pef"]
            params["multiply_fev"] = keys["multiply_fev"]
        }

        val resultUrl = ActivityUrlBuilder("tyto://external_exam") {
            parameters(view?.getViewParametersForManualScreen() ?: ArrayMap())
            parameter("is_manual", "true")
            parameter("BACK_TO_ORIGIN_SCREEN_VALUE", "true")
            parameter("FLOW_STEP_ID", view?.args()?.getString("FLOW_STEP_ID", "") ?: "")
            parameter("should_open_ocr", shouldOpenOcr)
            // A null value is written as the text "null", as the builder appends it.
            parameters(params.mapValues { it.value.toString() })
        }.prepare()

        dispatcher.dispatchUrl(resultUrl)
    }

    override fun enterManuallyResult() {
        // This flag is set before the check below. If the metrics are not loaded yet, the
        // retrievedMultipliers setter calls this method again once they are.
        proceedManualSelection = true

        if (!retrievedMultipliers) {
            return
        }

        val params = ArrayMap<String, String?>()

        params["editable_value"] = "false"
        params["unit_value"] = "L/min"
        params["unit_value2"] = "L"

        // The expected values go out as multipliers, only when both PEF and FEV1 are positive. For
        // example, an expected PEF of 500 becomes multiply_pef "500.0".
        if (expectedPef > 0 && expectedFev1 > 0) {
            params["VALID_RELATIVE_VALUES"] = "true"
            params["multiply_pef"] = expectedPef.toString()
            params["multiply_fev"] = expectedFev1.toString()
        }

        if (!metricsError.isNullOrEmpty()) {
            params["EXTERNAL_EXAM_METRICS_ERROR"] = metricsError
        }

        val resultUrl = ActivityUrlBuilder("tyto://external_exam") {
            parameters(view?.getViewParametersForManualScreen() ?: ArrayMap())
            parameter("is_manual", "true")
            parameter("BACK_TO_ORIGIN_SCREEN_VALUE", "true")
            parameter("FLOW_STEP_ID", view?.args()?.getString("FLOW_STEP_ID", "") ?: "")
            // A null value is written as the text "null", as the builder appends it.
            parameters(params.mapValues { it.value.toString() })
        }.prepare()

        dispatcher.dispatchUrl(resultUrl)
    }

    override fun onTakeView(view: MedMResultPresenter.View) {
        super.onTakeView(view)

        // Only the spirometer activity gets the reset and the metrics load; any other view stops
        // after the base setup.
        val spirometerView = (view as? MedMSpirometerResultActivity) ?: return

        // proceedManualSelection is cleared before retrievedMultipliers, so the reset does not
        // trigger a manual-entry dispatch through the setter.
        proceedManualSelection = false
        retrievedMultipliers = false
        getExpectedMetrics()
        spirometerView.enableManualResultSection(settingsManager.getUserParams().enableExternalExamEnterResultManually)
    }

    override fun trackScreenView(screenName: IAnalyticsScreenNames?) {
        // A missing patient_id yields the text "null", because toString is called on the nullable
        // Int.
        val patientId = step?.model?.get<Int>("patient_id").toString()
        val extraParams = mapOf<IAnalyticsExtraParamNames, String>(AnalyticsExtraParamNames.PATIENT_ID to patientId,
                AnalyticsExtraParamNames.TYTO_CHECKCKUP_TYPE to AnalyticsCategoryNames.SPIROMETER.toString(),
                AnalyticsExtraParamNames.CONNECTION_TYPE to analyticsConnectionType.toString())

        // The screenName argument is not used. The impression always reports the external
        // measurement instructions screen under the offline flow category.
        analyticsReporter.analyticsScreenImpression(AnalyticsCategoryNames.OFFLINE_FLOW,
                DONT_USE_createAnalyticsAction(""),
            AnalyticsScreenNames.EXTERNAL_MEASUREMENT_INSTRUCTIONS, extraParams)
    }

    private val analyticsConnectionType : AnalyticsCategoryNames get() {
        return AnalyticsCategoryNames.MEDM
    }

    override fun loopCount(loop: Int) {
        // Only react to loop counts higher than the last one seen
        if (loop > loopNumber) {
            loopNumber = loop
            TytoLogger.d(TytoModule.TytoModuleBLE,
                    "MedMSpirometerResultPresenter.loopCount: " + loopNumber
            )
            view?.let { mView ->
                val activity = (mView as? MedMSpirometerResultActivity) ?: return@let

                // Update the animation after a short delay
                val timer = Timer("SpirometerDelay", false)
                // A one-shot non-daemon timer waits 2000 ms, cancels itself, then posts the
                // animation on the UI thread. It reads loopNumber when it runs, so it shows a
                // newer count, or the 0 left by onConnect or onDisconnect, if one has arrived
                // meanwhile.
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        timer.cancel()
                        view?.runOnUiThread {
                            activity.lottieSetLoopCountAnimation(loopNumber)
                        }
                    }
                }, 2000)
            }
        }
    }

    private fun getExpectedMetrics() {

        // The request runs once per view reset, since onTakeView clears this flag first.
        if (retrievedMultipliers) {
            return
        }

        // Without a patient_id in the flow model, the lookup uses id 0.
        val patientId: Int = flowModel?.get<Int>("patient_id") ?: 0

        val data = patientManager.getExpectedMetricById(patientId, "SPIROMETRY")
        data.subscribe({ items ->
            TytoLogger.w(TytoModule.TytoModuleOnlineVisit, "MedMSpirometerResultPresenter: getExpectedMetricById")
            // Only the first expected metric of the first returned item is used.
            val metricExpected = items?.first()?.metricExpected?.first()

            metricsError = metricExpected?.userError
            expectedFev1 = metricExpected?.getParamNameValue("FEV1")?.toFloatOrNull() ?: 0f
            expectedPef = metricExpected?.getParamNameValue("PEAK_FLOW")?.toFloatOrNull() ?: 0f
            expectedFvc = metricExpected?.getParamNameValue("FVC")?.toFloatOrNull() ?: 0f

            retrievedMultipliers = true
        },
                { error ->
                    TytoLogger.w(TytoModule.TytoModuleOnlineVisit, "CsUaDataChannelRelatedLog: MedMDataHandler: getExpectedMetricById:ERROR: ${error.message}")
                    // A failed request still marks loading as finished, so a pending manual entry
                    // goes ahead with whatever expected values the fields already hold.
                    retrievedMultipliers = true
                })
    }

    override fun onConnect(device: IDeviceDescription) {
        super.onConnect(device)

        // A new connection starts the loop count at 0 and shows it right away.
        loopNumber = 0

        view?.let { mView ->
            val activity = (mView as? MedMSpirometerResultActivity) ?: return@let
            mView.runOnUiThread {
                activity.lottieSetLoopCountAnimation(loopNumber)
            }
        }
    }

    override fun onDisconnect(device: IDeviceDescription) {
        super.onDisconnect(device)
        // Resetting on disconnect means the next connection accepts loop counts from 1 upward
        // again.
        loopNumber = 0
        view?.let { mView ->
            val activity = (mView as? MedMSpirometerResultActivity) ?: return@let
            mView.runOnUiThread {
                activity.lottieSetDisconnectedAnimation()
            }
        }
    }

    override fun getExternalDeviceType(): String {
        // The same key is used for extra_screen in the result URL and for the expected-metrics
        // lookup.
        return "SPIROMETRY"
    }


}
