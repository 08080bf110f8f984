/*
 * Turns readings from Bluetooth medical devices (blood pressure cuffs, weight scales, pulse
 * oximeters and spirometers) that MedMManager collects into dialog URLs, and sends those URLs
 * through the action dispatcher. A scan is started either for every type enabled in the user
 * settings or for one type. Each reading comes back through handleNewMedMData, which builds a
 * type-specific DialogUrlBuilder URL. Spirometer readings first fetch the patient's expected
 * values, which are kept in fields until the next spirometer scan starts. Connect, disconnect and
 * loop events from MedMManager move the external spirometer exam view through its steps. The
 * companion object turns stored spirometer data into a list of ExternalExamResult rows.
 */
package com.torbevik.domain.online.bluetooth

import android.os.Handler
import android.os.Looper
import android.util.Base64
import com.google.gson.Gson
import com.belsavex.devicekit.IDeviceDescription
import com.torbevik.domain.models.CSActiveExamType
import com.torbevik.domain.models.ExternalExamResult
import com.torbevik.domain.models.UaStatusType
import com.torbevik.domain.models.VisitEntry
import com.torbevik.domain.online.OnlineSessionCsDataChannelController
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.medm.MedMManager
import com.torbevik.medm.MedMManagerSpirometerListener
import com.torbevik.medm.MedMMeasurement
import com.torbevik.medm.MedMMeasurementBP
import com.torbevik.medm.MedMMeasurementPulseOximeter
import com.torbevik.medm.MedMMeasurementSpirometer
import com.torbevik.medm.MedMMeasurementWeight
import com.torbevik.medm.SpirometerAdditionalData
import com.torbevik.medm.SpirometerDataUnit
import com.torbevik.medm.isPulseOximeter
import com.torbevik.medm.isSpirometer
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.external_exam.base.EEData
import com.torbevik.ui.external_exam.exams.SpirometerExamConfig
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.online_exam.external.ExternalExamViewType
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.round
import java.util.Timer
import java.util.TimerTask

/**
 * Registers itself as MedMManager's listener whenever a scan starts, so onConnect, onDisconnect
 * and loopCount arrive here; the lambda parameters let the caller react to exam completion, device
 * connection and view-step changes.
 */
class MedMDataHandler(
    private val patientManager: PatientManager,
    private val medMManager: MedMManager,
    private val dispatcher: IActionDispatcher,
    dialogRegistry: DialogStepRegistry,
    private val csDataChannelController: OnlineSessionCsDataChannelController,
    private val visit: VisitEntry,
    private val settingsManager: SettingsManager,
    private val startSpirometerExam: () -> Unit,
    private val externalExamDone: () -> Unit,
    private val connectedCallback: (IDeviceDescription) -> Unit,
    private val disconnectedCallback: (IDeviceDescription) -> Unit,
    private val noninDataCallback: () -> Unit,
    private val updateExternalExamView: (ExternalExamViewType) -> Unit,
) : BaseDataHandler(dialogRegistry), MedMManagerSpirometerListener {

    //SPIROMETER
    private var spirometerCurrentLoopNumber: Int = 0
    /**
     * Expected spirometry values for the visit's patient; 0f means none were fetched or parsed,
     * and the percentage parameters are then left out of the dialog.
     */
    var expectedPef: Float = 0f
    var expectedFev1: Float = 0f
    var expectedFvc: Float = 0f
    /**
     * Set to true after a successful expected-metric fetch, so later readings in the same
     * spirometer scan reuse the cached values; readDeviceType sets it back to false.
     */
    private var retreivedMultipliers = false
    /**
     * Error text from the expected-metric response, passed on to the dialog when it is not empty.
     */
    var metricsError: String? = null

    /**
     * Bound to the main looper, so every delayed post in this class (scan restarts, dialog
     * dispatch) runs on the main thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    override var isScanning = false
    /**
     * The type list most recently given to MedMManager.getReading; the spirometer checks in
     * restartScanning and stopScanning read it.
     */
    private var activeMedmTypes: List<BluetoothDeviceType> = listOf()

    /**
     * Getter, so each access reads the controller's current exam type instead of a value captured
     * at construction.
     */
    private val csActiveExamType
        get() = csDataChannelController.getCsActiveExamType()

    private val csExternalExamType
        get() = csDataChannelController.getCsExternalExam()

    /**
     * Does nothing while a spirometer scan is active, so a running spirometry measurement is not
     * cut off; otherwise it stops and restarts the default scan on the main thread after 1000 ms.
     */
    override fun restartScanning() {
        if (activeMedmTypes.contains(BluetoothDeviceType.SPIROMETER)) return
        handler.postDelayed({
            stopScanning()
            startScanning()
        }, 1000)
    }

    /**
     * Scans every type enabled in the user settings; if all of them are disabled it only logs and
     * leaves the scanning state as it was.
     */
    override fun startScanning() {
        val types = getDefaultTypes()
        if (types.isNotEmpty()) {
            TytoLogger.w(TytoModule.TytoModuleOnlineVisit, "CsUaDataChannelRelatedLog: MedMDataHandler: startScanning: ALL")
            readDeviceType(types)
        } else {
            TytoLogger.w(TytoModule.TytoModuleOnlineVisit, "CsUaDataChannelRelatedLog: MedMDataHandler: startScanning: all bt types disabled")
        }
    }

    /**
     * Only the four MedM-backed types start a scan; any other type falls through the else branch
     * and is ignored.
     */
    override fun startScanning(type: BluetoothDeviceType) {
        TytoLogger.w(TytoModule.TytoModuleOnlineVisit, "CsUaDataChannelRelatedLog: MedMDataHandler: startScanning: $type")
        when (type) {
            BluetoothDeviceType.BLOOD_PRESSURE -> readDeviceType(
                listOf(BluetoothDeviceType.BLOOD_PRESSURE)
            )
            BluetoothDeviceType.WEIGHT_SCALE -> readDeviceType(listOf(BluetoothDeviceType.WEIGHT_SCALE))
            BluetoothDeviceType.HEART_RATE -> readDeviceType(listOf(BluetoothDeviceType.HEART_RATE))
            BluetoothDeviceType.SPIROMETER -> readDeviceType(listOf(BluetoothDeviceType.SPIROMETER))
            else -> {}
        }
    }

    override fun stopScanning() {
        TytoLogger.w(TytoModule.TytoModuleOnlineVisit, "CsUaDataChannelRelatedLog: MedMDataHandler: stopScanning")
        isScanning = false
        medMManager.stopCollect()
    }

    /**
     * A stop request for SPIROMETER made during a scan that does not include the spirometer is
     * ignored. Any other request stops collection and, 500 ms later, restarts the full default
     * scan. Stopping one type therefore resumes all enabled types.
     */
    override fun stopScanning(type: BluetoothDeviceType) {
        if (type == BluetoothDeviceType.SPIROMETER && isScanning) {
            if (!activeMedmTypes.contains(BluetoothDeviceType.SPIROMETER)) {
                return
            }
        }
        TytoLogger.w(TytoModule.TytoModuleOnlineVisit, "CsUaDataChannelRelatedLog: MedMDataHandler: stopScanning: : $type")
        isScanning = false
        medMManager.stopCollect()
        handler.postDelayed({
            startScanning()
        }, 500)
    }

    /**
     * Sets isScanning before the request and replaces the listener and active type list on each
     * call, so only the latest scan's types count.
     */
    private fun readDeviceType(types: List<BluetoothDeviceType>) {
        isScanning = true
        // Forces a fresh expected-metric fetch for the first spirometer reading of each new
        // spirometer scan.
        if(types.contains(BluetoothDeviceType.SPIROMETER))
            retreivedMultipliers = false
        medMManager.setMedmListener(this)
        activeMedmTypes = types
        // Each reading MedMManager delivers for this request is routed to handleNewMedMData.
        medMManager.getReading(types) {
            handleNewMedMData(it)
        }
    }

    /**
     * externalExamDone runs before the popup is built. The popup is shown right away when expected
     * values are cached. Otherwise it is shown once the patient's expected spirometry metrics have
     * been requested and a response has arrived.
     */
    private fun handleNewSpirometerMedMData(measurement: MedMMeasurementSpirometer){
        TytoLogger.w(TytoModule.TytoModuleOnlineVisit, "CsUaDataChannelRelatedLog: MedMDataHandler: handleNewSpirometerMedMData")
        externalExamDone()
        if (retreivedMultipliers)
            showSpirometerPopup(measurement)
        else {
            // The progress indicator shown here is hidden by showSpirometerPopup when it
            // dispatches the dialog.
            showProgress(dispatcher)
            patientManager.getExpectedMetricById(visit.patientId, "SPIROMETRY")
                .subscribe(
                    {
                        TytoLogger.w(
                            TytoModule.TytoModuleOnlineVisit,
                            "CsUaDataChannelRelatedLog: MedMDataHandler: getExpectedMetricById"
                        )
                        retreivedMultipliers = true
                        // Only the first record and its first expected metric are used; a missing
                        // or unparseable parameter becomes 0f, which later turns off the matching
                        // percentage.
                        val metrics = it?.first()?.metricExpected?.first()
                        metricsError = metrics?.userError
                        expectedFev1 =
                            metrics?.getParamNameValue("FEV1")?.toFloatOrNull() ?: 0f
                        expectedPef =
                            metrics?.getParamNameValue("PEAK_FLOW")?.toFloatOrNull() ?: 0f
                        expectedFvc =
                            metrics?.getParamNameValue("FVC")?.toFloatOrNull() ?: 0f
                        showSpirometerPopup(measurement)
                    },
                    {
                        TytoLogger.w(
                            TytoModule.TytoModuleOnlineVisit,
                            "CsUaDataChannelRelatedLog: MedMDataHandler: getExpectedMetricById:ERROR: ${it.message}"
                        )
                        // On failure the popup is still shown. retreivedMultipliers stays false,
                        // and the expected fields keep the values they already held (0f unless an
                        // earlier fetch set them).
                        showSpirometerPopup(measurement)
                    }
                )
        }
    }

    /**
     * Builds the spirometry result dialog URL from the measurement, the cached expected values and
     * the patient's height and ethnicity, then dispatches it on the main thread.
     */
    private fun showSpirometerPopup(measurement: MedMMeasurementSpirometer){
        val onlineExamId = visit.onlineExamId
        val url = DialogUrlBuilder("tyto://dialog/medm_spirometer_add_result") {
            TytoLogger.w(
                TytoModule.TytoModuleOnlineVisit,
                "CsUaDataChannelRelatedLog: MedMDataHandler: handleNewMedMData: MedMMeasurementSpirometer"
            )
            addDialogGeneralParams(measurement, onlineExamId)
            parameter("extra_screen", "SPIROMETRY")
            parameter("PEF", measurement.pefValue)
            parameter("FEV1", measurement.fev1Value)

            priority("4")

            if (!metricsError.isNullOrEmpty())
                parameter("EXTERNAL_EXAM_METRICS_ERROR", metricsError)

            // Percentages are added only when both expected values are positive, so a division by
            // zero cannot occur. Example: PEF 400 with expected 500 gives 400/500*100 = 80.0,
            // which is truncated to 80 and passed to normalizeValues.
            if (expectedPef > 0f && expectedFev1 > 0f) {
                parameter(
                    "PEF_PERCENTAGE",
                    SpirometerExamConfig.normalizeValues((measurement.pefValue.toFloat() / expectedPef * 100).toInt()).toString()
                )
                parameter(
                    "FEV1_PERCENTAGE",
                    SpirometerExamConfig.normalizeValues((measurement.fev1Value.toFloat() / expectedFev1 * 100).toInt()).toString()
                )
            }
            // The patient parameters are left out when no patient is found for the visit;
            // ethnicity becomes a comma-separated list of enum names, or null.
            val patient = patientManager.getPatient(visit.patientId)
            if (patient != null) {
                parameter("HEIGHT_MAJOR", patient.heightMajor)
                parameter("HEIGHT_MINOR", patient.heightMinor)
                parameter("LENGTH_MEASUREMENT_UNITS", patient.heightMeasurementSystem)
                parameter("ETHNICITY", patient.ethnicity?.joinToString(",") { it.name })
            }
            // Adds the expected values, with units L/min for PEF and L for FEV1 and FVC, to a copy
            // of the device's additional data. When they were never fetched they are written as
            // "0.0". If the measurement carries no additional data, nothing is attached.
            val spirometerData = measurement.spirometerAdditionalData?.copy(
                pefExpected = SpirometerDataUnit(
                    expectedPef.toString(),
                    "L/min"
                ),
                fev1Expected = SpirometerDataUnit(
                    expectedFev1.toString(),
                    "L"
                ),
                fvcExpected = SpirometerDataUnit(
                    expectedFvc.toString(),
                    "L"
                ),
            )
            // The data is serialized to JSON with Gson, then Base64-encoded in URL-safe form
            // without padding so it can be a URL parameter value; getExternalExamResults later
            // reads the same fields.
            spirometerData?.let { data ->
                val dataStr = Gson().toJson(data, SpirometerAdditionalData::class.java)
                val dataBytes = dataStr.toByteArray()
                parameter(
                    "SPIROMETER_ADDITIONAL_DATA",
                    Base64.encodeToString(dataBytes, Base64.NO_PADDING or Base64.URL_SAFE)
                )
            }

            parameter("BLE_DEVICE_TYPE", "SPIROMETER")
        }.prepare()

        // Hiding the progress and dispatching are done together in one main-thread post, 500 ms
        // later.
        handler.postDelayed({
            hideProgress(dispatcher)
            dispatcher.dispatchUrl(url)
        }, 500)
    }

    /**
     * Spirometer readings and pulse-oximeter readings without results are handled first and return
     * early. Every other reading becomes a dialog URL that is dispatched 500 ms later.
     */
    private fun handleNewMedMData(measurement: MedMMeasurement) {
        TytoLogger.w(TytoModule.TytoModuleOnlineVisit, "CsUaDataChannelRelatedLog: MedMDataHandler: handleNewMedMData")
        val examId = visit.onlineExamId

        when (measurement) {
            is MedMMeasurementSpirometer -> {
                handleNewSpirometerMedMData(measurement)
                return
            }
            is MedMMeasurementPulseOximeter -> {
                // noninDataCallback fires before the no-results message is shown, and it fires
                // again below for readings that do have results.
                if (measurement.hasNoResults()) {
                    noninDataCallback()
                    handler.postDelayed({ showNoPulseOximeterResults() }, 500)
                    return
                }
            }
        }

        // All three device types share the same dialog route and are told apart by extra_screen
        // and BLE_DEVICE_TYPE.
        val url = when (measurement) {
            is MedMMeasurementBP -> {
                DialogUrlBuilder("tyto://dialog/omron_add_result") {
                    TytoLogger.w(
                        TytoModule.TytoModuleOnlineVisit,
                        "CsUaDataChannelRelatedLog: MedMDataHandler: handleNewMedMData: MedMMeasurementBP"
                    )
                    addDialogGeneralParams(measurement, examId)
                    parameter("extra_screen", "BLOOD_PRESSURE")
                    parameter("systolic", measurement.systolic)
                    parameter("diastolic", measurement.diastolic)
                    parameter("BLE_DEVICE_TYPE", "BLOOD_PRESSURE")
                }.prepare()
            }
            is MedMMeasurementWeight -> {
                DialogUrlBuilder("tyto://dialog/omron_add_result") {
                    TytoLogger.w(
                        TytoModule.TytoModuleOnlineVisit,
                        "CsUaDataChannelRelatedLog: MedMDataHandler: handleNewMedMData: MedMMeasurementWeight"
                    )
                    addDialogGeneralParams(measurement, examId)
                    parameter("extra_screen", "WEIGHT")
                    parameter("weight", measurement.metricValue)
                    parameter("weightUnit", measurement.units)
                    parameter("BLE_DEVICE_TYPE", "WEIGHT_SCALE")
                }.prepare()
            }
            is MedMMeasurementPulseOximeter -> {
                // The pulse-oximeter dialog carries every signal-quality flag from the
                // measurement, along with SpO2 and pulse rate.
                noninDataCallback()
                DialogUrlBuilder("tyto://dialog/omron_add_result") {
                    TytoLogger.w(
                        TytoModule.TytoModuleOnlineVisit,
                        "CsUaDataChannelRelatedLog: MedMDataHandler: handleNewMedMData: MedMMeasurementPulseOximeter"
                    )
                    addDialogGeneralParams(measurement, examId)
                    parameter("extra_screen", "OXIMETER")
                    parameter("spO2Rate", measurement.spo2Rate)
                    parameter("pulseRate", measurement.pulseRate)
                    parameter("isDataFullyQualified", measurement.isDataFullyQualified)
                    parameter("isInadequateSignalDetected", measurement.isInadequateSignalDetected)
                    parameter("isPoorSignalDetected", measurement.isPoorSignalDetected)
                    parameter("isLowPerfusionDetected", measurement.isLowPerfusionDetected)
                    parameter("isQuestionablePulseDetected", measurement.isQuestionablePulseDetected)
                    parameter("isSensorDisplaced", measurement.isSensorDisplaced)
                    parameter("BLE_DEVICE_TYPE", "HEART_RATE")
                }.prepare()
            }
            else -> ""
        }

        handler.postDelayed({
            dispatcher.dispatchUrl(url)
        }, 500)
    }

    /**
     * Spirometers update the exam view and pulse oximeters go to connectedCallback; any other
     * device is ignored.
     */
    override fun onConnect(device: IDeviceDescription) {
        when {
            device.isSpirometer() -> {
                spirometerConnected()
            }
            device.isPulseOximeter() -> {
                connectedCallback(device)
            }
        }
    }

    /**
     * The exam type is accepted under both spellings, SPIROMETER and SPIROMETRY. When no result
     * has been recorded yet, the loop counter is reset to 1 and the view moves to step 1, which is
     * the baseline loopCount compares against.
     */
    private fun spirometerConnected() {
        if ((csExternalExamType == "SPIROMETER" || csExternalExamType == "SPIROMETRY") && csDataChannelController.getMeasurementStatus() != UaStatusType.UA_RESULT) {
            spirometerCurrentLoopNumber = 1
            updateExternalExamView(ExternalExamViewType.SPIROMETER_STEP1)
        }
    }

    /**
     * Setting the counter back to 0 means the first loop reported after a reconnect is treated as
     * new.
     */
    private fun spirometerDisconnected() {
        spirometerCurrentLoopNumber = 0
        if (csActiveExamType == CSActiveExamType.EXTERNAL && (csExternalExamType == "SPIROMETER" || csExternalExamType == "SPIROMETRY")) {
            if (csDataChannelController.getMeasurementStatus() != UaStatusType.UA_RESULT) {
            }
        }
    }

    /**
     * Spirometers reset the loop state, and pulse oximeters go to disconnectedCallback; other
     * devices are ignored.
     */
    override fun onDisconnect(device: IDeviceDescription) {
        when {
            device.isSpirometer() -> {
                spirometerDisconnected()
            }
            device.isPulseOximeter() -> {
                disconnectedCallback(device)
            }
        }
    }

    /**
     * The view advances only when loop+1 is above the current counter, so repeated or older loop
     * numbers are ignored. Example: after connect the counter is 1; loop 0 gives 1 and is ignored;
     * loop 1 gives 2, and step 2 is shown after 2 s.
     */
    override fun loopCount(loop: Int) {
        if (csExternalExamType == "SPIROMETER" || csExternalExamType == "SPIROMETRY") {
            if (loop + 1 > spirometerCurrentLoopNumber) {
                spirometerCurrentLoopNumber = loop + 1
                TytoLogger.d(
                    TytoModule.TytoModuleOnlineVisit,
                    "CsUaDataChannelRelatedLog: MedMDataHandler.loopCount: $spirometerCurrentLoopNumber"
                )
                // The timer is non-daemon and cancels itself inside run, so its thread ends after
                // the single task. run executes on that timer thread, not through handler.
                val timer = Timer("SpirometerDelay", false)
                timer.schedule(
                    object : TimerTask() {
                        override fun run() {
                            timer.cancel()
                            // The conditions are checked when the timer fires, so they use the
                            // counter and status current at that moment. Counter values of 4 or
                            // higher are never shown; for example, loop 3 sets the counter to 4
                            // and no view update is made.
                            if (csActiveExamType == CSActiveExamType.EXTERNAL && csDataChannelController.getMeasurementStatus() != UaStatusType.UA_RESULT && spirometerCurrentLoopNumber < 4) {
                                updateExternalExamView(ExternalExamViewType.numToType(spirometerCurrentLoopNumber))
                            }
                        }
                    },
                    2000
                )
            }
        }
    }

    /**
     * Types are added in a fixed order: blood pressure, weight, heart rate, spirometer. The list
     * is empty when every setting is off.
     */
    private fun getDefaultTypes(): List<BluetoothDeviceType>{
        val typeList: MutableList<BluetoothDeviceType> = mutableListOf()
        val userParams = settingsManager.getUserParams()

        if(userParams.omronBloodPressureEnabled)
            typeList.add(BluetoothDeviceType.BLOOD_PRESSURE)

        if(userParams.omronWeightEnabled)
            typeList.add(BluetoothDeviceType.WEIGHT_SCALE)

        if(userParams.externalPulseOximeterEnabled)
            typeList.add(BluetoothDeviceType.HEART_RATE)

        if(userParams.spirometerEnabled)
            typeList.add(BluetoothDeviceType.SPIROMETER)

        return typeList
    }

    companion object {
        /**
         * Returns an empty list when the data has no spirometer additional data. PEF_EXPECTED and
         * FEV1_EXPECTED are added whenever present. Every FVC-derived row and the chart rows
         * require an FVC value.
         */
        fun getExternalExamResults(data: EEData): List<ExternalExamResult> {
            val resultList = ArrayList<ExternalExamResult>()

            if (data.spirometerAdditionalData != null) {
                // Expected values that parse as floats are passed through round(1); otherwise the
                // raw string is kept.
                data.spirometerAdditionalData!!.pefExpected?.apply {
                    resultList.add(
                        ExternalExamResult(
                            "PEF_EXPECTED", units,
                            value.toFloatOrNull()?.round(1)?.toString() ?: value
                        )
                    )

                }
                data.spirometerAdditionalData!!.fev1Expected?.apply {
                    resultList.add(
                        ExternalExamResult(
                            "FEV1_EXPECTED", units,
                            value.toFloatOrNull()?.round(1)?.toString() ?: value
                        )
                    )

                }
                data.spirometerAdditionalData!!.fvc?.apply fvc@{
                    resultList.add(
                        ExternalExamResult(
                            "FVC", units,
                            value
                        )
                    )
                    // FEV1/FVC as a truncated percentage; for example, an input2 of 3.2 and an FVC
                    // of 4.0 give 80. Any exception from the conversions is caught and logged, and
                    // only this row is skipped.
                    data.input2?.apply {
                        try {
                            val tempCalculation = (this.toFloat() / value.toFloat() * 100).toInt()
                            resultList.add(
                                ExternalExamResult(
                                    "FEV1_DIV_FVC",
                                    "%",
                                    tempCalculation.toString()
                                )
                            )
                        } catch (e: Exception) {
                            TytoLogger.e(TytoModule.TytoModuleBLE, "MedMDataHandler.kt buildSpirometerExternalResultList()", e)
                        }
                    }
                    data.spirometerAdditionalData!!.fvcExpected?.apply fvcExpected@{
                        resultList.add(
                            ExternalExamResult(
                                "FVC_EXPECTED", units,
                                value.toFloatOrNull()?.round(1)?.toString() ?: value

                            )
                        )
                        try {
                            // Measured FVC over expected FVC; for example, 4.0 and 5.0 give 80. If
                            // this throws, the relative row below is skipped too, because it is in
                            // the same try.
                            val tempCalculation = (this@fvc.value.toFloat() / value.toFloat() * 100).toInt()
                            resultList.add(
                                ExternalExamResult(
                                    "FVC_PERCENTAGE",
                                    "%",
                                    tempCalculation.toString()
                                )
                            )
                            data.relativeInput2?.apply {
                                // Divides relativeInput2 by the FVC percentage just computed; for
                                // example, 72 with an FVC percentage of 80 gives 90.
                                val tempRelativeCalculation = (this.toDouble() / tempCalculation * 100).toInt()
                                resultList.add(
                                    ExternalExamResult(
                                        "FEV1_PERCENT_DIV_FVC_PERCENTAGE",
                                        "%",
                                        tempRelativeCalculation.toString()
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            TytoLogger.e(TytoModule.TytoModuleBLE, "MedMDataHandler.kt buildSpirometerExternalResultList()", e)
                        }

                        // Expected FEV1 over expected FVC, so this row appears only when both
                        // expected values and a measured FVC are present.
                        data.spirometerAdditionalData!!.fev1Expected?.apply {
                            try {
                                val tempCalculation = (this.value.toFloat() / this@fvcExpected.value.toFloat() * 100).toInt()
                                resultList.add(
                                    ExternalExamResult(
                                        "FEV1_DIV_FVC_EXPECTED",
                                        "%",
                                        tempCalculation.toString()
                                    )
                                )
                            } catch (e: Exception) {
                                TytoLogger.e(TytoModule.TytoModuleBLE, "MedMDataHandler.kt buildSpirometerExternalResultList()", e)
                            }
                        }
                    }
                    // The chart loops and best loop are stored through their toString form with
                    // fixed units "L,L/s", and only when an FVC value is present.
                    data.spirometerAdditionalData!!.fvcChart?.apply {
                        resultList.add(
                            ExternalExamResult(
                                "FVC_CHART_LOOPS", "L,L/s",
                                loops.toString()
                            )
                        )
                        resultList.add(
                            ExternalExamResult(
                                "FVC_CHART_BEST", "L,L/s",
                                bestLoop.toString()
                            )
                        )
                    }
                }
            }

            return resultList
        }
    }
}
