/*
 * Connects to a spirometry device through the SDK's DeviceManager and forwards each connection,
 * test, flow and result event to native code through JNI external functions, always passing the
 * stored listener handle first. connect registers this object as a DeviceManagerCallback, and the
 * connection callbacks act only on events whose device address matches the stored address.
 * startTest builds a Patient, reports its predicted values, registers a per-test callback from
 * createListener and starts the test. That callback streams flow data, turns results and quality
 * reports into primitive values and arrays, and unregisters itself when the test stops. Most SDK
 * calls are queued through MIRSdkCommon.post or postDelayed, and startTest needs a device that is
 * already connected.
 */
package com.belsavex.mirsdk

import android.bluetooth.BluetoothManager
import android.content.Context
import com.belsavex.logger.Logger
import com.spirometry.spirobanksmartsdk.Device
import com.spirometry.spirobanksmartsdk.DeviceInfo
import com.spirometry.spirobanksmartsdk.DeviceManager
import com.spirometry.spirobanksmartsdk.DeviceManagerCallback
import com.spirometry.spirobanksmartsdk.Ethnicity
import com.spirometry.spirobanksmartsdk.FvcDeviceCallback
import com.spirometry.spirobanksmartsdk.Gender
import com.spirometry.spirobanksmartsdk.HrCurvePoint
import com.spirometry.spirobanksmartsdk.MirDeviceCallback
import com.spirometry.spirobanksmartsdk.Patient
import com.spirometry.spirobanksmartsdk.PefFev1DeviceCallback
import com.spirometry.spirobanksmartsdk.ResultsFvc
import com.spirometry.spirobanksmartsdk.ResultsFvcPlus
import com.spirometry.spirobanksmartsdk.ResultsPefFev1
import com.spirometry.spirobanksmartsdk.ResultsVc
import com.spirometry.spirobanksmartsdk.VcDeviceCallback
import java.util.Date

@Suppress("unused")
class MIRSdkTransport(val context: Context, var listener: Long) : DeviceManagerCallback {

    /**
     * Address of the device this transport is bound to. An empty value means no connection is
     * tracked: disconnect does nothing, and the connection callbacks ignore every event. It is
     * assigned in connect's delayed block and cleared when a matching connection fails or the
     * device disconnects.
     */
    private var address = ""

    /**
     * Native methods implemented through JNI. Each receives listener as its first argument, and
     * after clearListener that argument is 0.
     */
    private external fun onDeviceConnected(listener: Long)
    private external fun onDeviceDisconnected(listener: Long)
    private external fun onTestStart(listener: Long)
    private external fun onTestStop(listener: Long)
    private external fun onPredictedValues(listener: Long, fvcPred: Float, pefPred: Float, fev1Pred: Float)
    /**
     * In this and the other result methods, qualityMessages and acceptabilityInstructions are
     * built from the same indications list, so entry i of one pairs with entry i of the other. The
     * other Int arguments are enum ordinals.
     */
    private external fun onPefFev1Results(listener: Long, pef_cLs: Int, fev1_cL: Int, eVol_mL: Int, pefTime_msec: Int,
                                          trialAcceptability: Int, fev1Acceptability: Int,
                                          atsStandard: Int,
                                          qualityMessages: IntArray,
                                          acceptabilityInstructions: IntArray)
    private external fun onFlowUpdated(listener: Long, flow: Float, stepVolume: Int)
    private external fun onFvcPlusGraphs(listener: Long, flows: FloatArray, volumes: FloatArray, volumes_vt: FloatArray,
                                         times: FloatArray)
    private external fun onFvcPlusResults(listener: Long,
                                          tempCelsius: Int,
                                          btps:Double,
                                          fvc_L: Float,
                                          fev1_L: Float,
                                          pef_Ls: Float,
                                          fef75_Ls: Float,
                                          fef2575_Ls: Float,
                                          fet_s: Float,
                                          fev1perc: Float,
                                          fev6_L: Float,
                                          fev6perc: Float,
                                          fev6_fvc: Float,
                                          fef25_Ls: Float,
                                          fef50_Ls: Float,
                                          vext_L: Float,
                                          fivc_L: Float,
                                          fiv1_L: Float,
                                          fiv1perc: Float,
                                          pif_Ls: Float,
                                          fev3_L: Float,
                                          fev3perc: Float,
                                          timeToPef_s: Float,
                                          fev05_L: Float,
                                          fev05perc: Float,
                                          fev075_L: Float,
                                          fev075perc: Float,
                                          fev2_L: Float,
                                          fev2perc: Float,
                                          fef7585_Ls: Float,
                                          fif25_Ls: Float,
                                          fif50_Ls: Float,
                                          fif75_Ls: Float,
                                          hesitationTime_s: Float,
                                          trialAcceptability: Int,
                                          fev075Acceptability: Int,
                                          fev1Acceptability: Int,
                                          fvcAcceptability: Int,
                                          atsStandard: Int,
                                          qualityMessages: IntArray,
                                          acceptabilityInstructions: IntArray)
    private external fun onFvcResults(listener: Long,
                                      pef_cLs: Int,
                                      fev1_cL: Int,
                                      fvc_cL: Int,
                                      fev6_cl: Int,
                                      fef2575_cLs: Int,
                                      fev1_fvc_pcnt: Float,
                                      trialAcceptability: Int,
                                      fev1Acceptability: Int,
                                      fvcAcceptability: Int,
                                      atsStandard: Int,
                                      qualityMessages: IntArray,
                                      acceptabilityInstructions: IntArray)
    private external fun onEndOfExpirationIndicator(listener: Long, reason: Int)
    private external fun onFlowFvcPlusUpdated(listener: Long, flow: Float, volume: Float)
    private external fun onVcResults(
        listener: Long, evc_L: Float, ic_L: Float, ivc_L: Float,
        trialAcceptability: Int, standardUsedByCurrentDevice: Int, qualityMessages: IntArray,
        acceptabilityInstructions: IntArray
    )
    private external fun onFlowUpdatedVc(listener: Long, volume_L: Float, time_s: Float)
    /**
     * Called from deviceConnected with the device's softwareVersion as protocol and its serial
     * number.
     */
    private external fun onDeviceInfo(listener: Long, protocol: String, serial: String)

    /**
     * Only resets the handle. Callbacks that are still registered keep firing and then pass 0 to
     * the native methods.
     */
    fun clearListener() {
        listener = 0
    }
    /**
     * Returns true as soon as the Bluetooth device object is obtained, before any connection
     * attempt. The real outcome arrives later through onDeviceConnected, or through
     * onDeviceDisconnected after a failure.
     */
    fun connect(address: String): Boolean {
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val bluetoothDevice = bluetoothManager.adapter.getRemoteDevice(address) ?: return false

        // Everything below runs 500 ms later on MIRSdkCommon's queue, so a disconnect made before
        // then still sees the previous address.
        MIRSdkCommon.postDelayed(500L) {
            Logger.logVerbose("MIRSdkTransport::connect")
            val deviceInfo = DeviceInfo(bluetoothDevice)
            val deviceManager = DeviceManager.getInstance(context)
            this.address = address
            // Registered on every connect. deviceConnectionFailed and deviceDisconnected remove it
            // again.
            deviceManager.addDeviceManagerCallback(this)

            val device = deviceManager.deviceConnected
            // If the manager already holds a device with this address, connected is reported at
            // once without reconnecting. Unlike deviceConnected, this path sends no onDeviceInfo.
            if (device?.deviceInfo?.address == address) {
                onDeviceConnected(listener)
            } else {
                deviceManager.connect(context, deviceInfo)
            }
        }

        return true
    }

    /**
     * Acts only while an address is stored. The address is not cleared here: deviceDisconnected
     * clears it when the manager reports the disconnection.
     */
    fun disconnect() {
        Logger.logVerbose("MIRSdkTransport::disconnect called")
        if (address.isNotEmpty()) {
            MIRSdkCommon.post {
                Logger.logVerbose("MIRSdkTransport::disconnect")
                val deviceManager = DeviceManager.getInstance(context)
                deviceManager.disconnect()
            }
        }
    }

    /**
     * birthdayTimestamp is in seconds, heightMm in millimetres and weightKg100 in hundredths of a
     * kilogram. turbineType must be a valid index into Device.TurbineType.entries.
     */
    fun startTest(testTypeCode: Int, turbineType: Int, birthdayTimestamp: Long, heightMm: Int, weightKg100: Int, sex: Int, ethnicity: Int) {
        MIRSdkCommon.post {
            Logger.logVerbose("MIRSdkTransport::startTest($testTypeCode, $birthdayTimestamp, $heightMm $weightKg100, $sex, $ethnicity)")
            // Example: birthdayTimestamp 631152000 gives Date(631152000000 ms), heightMm 1755
            // gives 175.5 cm and weightKg100 7250 gives 72.5 kg. Ethnicity is an offset from
            // CAUCASIAN's value, so 0 selects CAUCASIAN.
            val patient = Patient(
                Date(birthdayTimestamp * 1000),
                Date(),
                heightMm.toFloat() / 10,   // mm to cm
                weightKg100.toFloat() / 100,
                when (sex) {
                    // Only 0 maps to FEMALE, and every other value, including negatives, maps to
                    // MALE.
                    0 -> Gender.FEMALE
                    else -> Gender.MALE
                },
                Ethnicity.fromInt(Ethnicity.CAUCASIAN.value + ethnicity)
            )
            val deviceManager = DeviceManager.getInstance(context)
            val testType = convertTestType(testTypeCode)
            // With no connected device, native code gets onDeviceDisconnected and the lambda
            // returns before predicted values are sent or a test starts.
            val device = deviceManager.deviceConnected
                ?: return@post onDeviceDisconnected(listener)

            // Predicted values computed by the Patient reach native code before the test begins,
            // so they arrive before any flow or result event.
            onPredictedValues(
                listener,
                patient.fvcParameter.predictedValue.toFloat(),
                patient.pefParameter_Ls.predictedValue.toFloat(),
                patient.fev1Parameter.predictedValue.toFloat())
            // The per-test callback is registered before startTest, so the test's first events
            // reach it. Each test type's callback removes itself when the test stops.
            device.addDeviceCallback(createListener(testType, patient))
            // The turbine type code is the ordinal of Device.TurbineType
            device.startTest(context, testType, Device.TurbineType.entries[turbineType])
        }
    }

    /**
     * Runs for any device the manager connects, but only the device matching the stored address is
     * reported, first as connected and then with its info.
     */
    override fun deviceConnected(device: Device) {
        Logger.logVerbose("MIRSdkTransport::deviceConnected")
        if (device.deviceInfo.address == address) {
            this.onDeviceConnected(listener)
            this.onDeviceInfo(listener, device.softwareVersion, device.deviceInfo.serialNumber)
        }
    }

    /**
     * The manager callback is removed even when the failed address is a different one, so later
     * events for the stored address are not received until connect runs again.
     */
    override fun deviceConnectionFailed(deviceInfo: DeviceInfo) {
        Logger.logVerbose("MIRSdkTransport::deviceConnectionFailed")
        MIRSdkCommon.post {
            DeviceManager.getInstance(context).removeDeviceManagerCallback(this)
            if (deviceInfo.address == address) {
                address = ""
                // A second post queues the notification behind anything already waiting on
                // MIRSdkCommon's queue, after address has been cleared.
                MIRSdkCommon.post {
                    onDeviceDisconnected(listener)
                }
            }
        }
    }

    /**
     * As in a connection failure, the callback is removed whatever the address, while address is
     * cleared and native code notified only on a match.
     */
    override fun deviceDisconnected(device: Device) {
        Logger.logVerbose("MIRSdkTransport::deviceDisconnected")
        MIRSdkCommon.post {
            val deviceManager = DeviceManager.getInstance(context)
            deviceManager.removeDeviceManagerCallback(this)
            if (device.deviceInfo.address == address) {
                address = ""
                onDeviceDisconnected(listener)
            }
        }
    }

    /**
     * Maps native test codes to SDK test types: 0 is Fvc, 1 is Vc and 6 is FvcPlus. Every other
     * value, such as 2 or -1, falls back to PefFev1.
     */
    private fun convertTestType(testTypeCode: Int): Device.TestType {
        return when (testTypeCode) {
            0 -> Device.TestType.Fvc
            1 -> Device.TestType.Vc
            6 -> Device.TestType.FvcPlus
            else -> Device.TestType.PefFev1
        }
    }

    /**
     * Builds one callback per test that captures patient for quality reports. Each branch forwards
     * the events of its test type and ends the test differently: Fvc removes itself on results or
     * after a delayed stop, PefFev1 and FvcPlus request stopTest after results, and Vc only reacts
     * to testStopped.
     */
    private fun createListener(testType: Device.TestType, patient: Patient): MirDeviceCallback {
        return when (testType) {
            Device.TestType.Fvc ->  {
                object : FvcDeviceCallback{
                    override fun testStarted(device: Device) {
                        Logger.logVerbose("MIRSdkTransport::testStarted fvc")
                        onTestStart(listener)
                    }

                    /**
                     * Per-test flag set by resultsUpdated and read by the delayed stop check. It
                     * starts false for every new callback object.
                     */
                    private var resultsNotified = false
                    override fun testStopped(device: Device) {
                        Logger.logVerbose("MIRSdkTransport::testStopped fvc")
                        // The stop may arrive before the results; only stop here
                        // if no results were notified shortly afterwards
                        MIRSdkCommon.postDelayed(500L) {
                            // Inside the lambda, this is the FvcDeviceCallback object. Trace: stop
                            // at 0 ms and results at 200 ms means resultsUpdated removes the
                            // callback and sends onTestStop, and the check at 500 ms sees true and
                            // does nothing. With no results by 500 ms, the check removes the
                            // callback and sends onTestStop itself.
                            if (!resultsNotified) {
                                DeviceManager.getInstance(context).deviceConnected?.removeDeviceCallback(this)
                                onTestStop(listener)
                            }
                        }
                    }

                    /**
                     * The indicator's enum ordinal is sent as reason.
                     */
                    override fun receivedEndOfForcedExpirationIndicator(endOfForcedExpirationIndicator: Device.EndOfForcedExpirationIndicator) {
                        Logger.logVerbose("MIRSdkTransport::receivedEndOfForcedExpirationIndicator")
                        onEndOfExpirationIndicator(listener, endOfForcedExpirationIndicator.ordinal)
                    }

                    override fun resultsUpdated(resultsFvc: ResultsFvc) {
                        Logger.logVerbose("MIRSdkTransport::resultsUpdated fvc")
                        // Set first, so a delayed check from testStopped that runs later will not
                        // send a second onTestStop.
                        resultsNotified = true

                        // Each entry in indications adds its message ordinal and its instruction
                        // ordinal at the same position of two arrays. An empty list gives two
                        // empty arrays.
                        val qualityReport = patient.getQualityReport(resultsFvc)
                        onFvcResults(
                            listener,
                            resultsFvc.pef_cLs,
                            resultsFvc.fev1_cL,
                            resultsFvc.fvc_cL,
                            resultsFvc.fev6_cl,
                            resultsFvc.fef2575_cLs,
                            resultsFvc.fev1_Fvc_pcnt,
                            qualityReport.trialAcceptability.ordinal,
                            qualityReport.fev1Acceptability.ordinal,
                            qualityReport.fvcAcceptability.ordinal,
                            qualityReport.standardUsedByCurrentDevice.ordinal,
                            qualityReport.indications.map { it.qualityMessage.ordinal }.toIntArray(),
                            qualityReport.indications.map { it.instruction.ordinal }.toIntArray(),
                        )
                        // Results end the FVC test here: the callback unregisters itself and stop
                        // is reported right after the results.
                        DeviceManager.getInstance(context).deviceConnected?.removeDeviceCallback(this)
                        onTestStop(listener)
                    }

                    override fun flowUpdated(
                        device: Device,
                        flow: Float,
                        volume: Int,
                        isBackExtrapolation: Boolean
                    ) {
                        // isBackExtrapolation is not forwarded, and volume is passed as
                        // stepVolume.
                        onFlowUpdated(listener, flow, volume)
                    }
                }
            }
            Device.TestType.PefFev1 -> {
                object : PefFev1DeviceCallback {
                    override fun testStarted(device: Device) {
                        Logger.logVerbose("MIRSdkTransport::testStarted pefFev")
                        onTestStart(listener)
                    }

                    override fun testStopped(device: Device) {
                        Logger.logVerbose("MIRSdkTransport::testStopped pefFev")
                        // For PefFev1, only this method unregisters the callback and reports the
                        // stop.
                        DeviceManager.getInstance(context).deviceConnected?.removeDeviceCallback(this)
                        onTestStop(listener)
                    }

                    override fun testRestarted(device: Device) {
                        Logger.logVerbose("MIRSdkTransport::testRestarted pefFev")
                    }

                    override fun resultsUpdated(resultsPefFev1: ResultsPefFev1) {
                        Logger.logVerbose("MIRSdkTransport::resultsUpdated pefFev")
                        patient.getQualityReport(resultsPefFev1).apply {
                            onPefFev1Results(
                                listener,
                                resultsPefFev1.pef_cLs,
                                resultsPefFev1.fev1_cL,
                                resultsPefFev1.geteVol_mL(),
                                resultsPefFev1.pefTime_msec,
                                this.trialAcceptability.ordinal,
                                this.fev1Acceptability.ordinal,
                                this.standardUsedByCurrentDevice.ordinal,
                                this.indications.map { it.qualityMessage.ordinal }.toIntArray(),
                                this.indications.map { it.instruction.ordinal }.toIntArray()
                            )
                            // After the results are sent, stopping the test is only queued on
                            // MIRSdkCommon. Removal and onTestStop happen in testStopped.
                            MIRSdkCommon.post {
                                DeviceManager.getInstance(context).deviceConnected?.stopTest(context)
                            }
                        }
                    }

                    override fun flowUpdated(device: Device,flow: Float, volume: Int, isBackExtrapolation: Boolean) {
                        onFlowUpdated(listener, flow, volume)
                    }
                }
            }
            Device.TestType.FvcPlus -> {
                object : FvcDeviceCallback {

                    /**
                     * High-resolution curve points are logged only and never reach native code.
                     */
                    override fun highResolutionFvcPlusCurvePointsUpdated(hrPointsList: ArrayList<HrCurvePoint>) {
                        Logger.logVerbose("MIRSdkTransport::highResolutionFvcPlusCurvePointsUpdated")
                    }

                    override fun testStarted(device: Device) {
                        Logger.logVerbose("MIRSdkTransport::testStarted fvcPlus")
                        onTestStart(listener)
                    }

                    override fun testStopped(device: Device) {
                        Logger.logVerbose("MIRSdkTransport::testStopped fvcPlus")
                        DeviceManager.getInstance(context).deviceConnected?.removeDeviceCallback(this)
                        onTestStop(listener)
                    }

                    override fun receivedEndOfForcedExpirationIndicator(endOfForcedExpirationIndicator: Device.EndOfForcedExpirationIndicator) {
                        Logger.logVerbose("MIRSdkTransport::receivedEndOfForcedExpirationIndicator fvcPlus")
                        onEndOfExpirationIndicator(listener, endOfForcedExpirationIndicator.ordinal)
                    }

                    override fun resultsUpdated(resultsFvcPlus: ResultsFvcPlus) {
                        Logger.logVerbose("MIRSdkTransport::resultsUpdated fvcPlus")
                        patient.getQualityReport(resultsFvcPlus).apply {
                            // Graph arrays go to native code before the numeric results. The flows
                            // and volumes arrays come from fvPoints, and the volumes_vt and times
                            // arrays from vtPoints, so each pair has equal length.
                            onFvcPlusGraphs(
                                listener,
                                resultsFvcPlus.fvPoints.map { it.flow_Ls }.toFloatArray(),
                                resultsFvcPlus.fvPoints.map { it.volume_L }.toFloatArray(),
                                resultsFvcPlus.vtPoints.map { it.volume_L }.toFloatArray(),
                                resultsFvcPlus.vtPoints.map { it.time_s }.toFloatArray()
                            )
                            // Argument order must match the external declaration exactly: 34 Float
                            // measurements after tempCelsius and btps, then acceptability ordinals
                            // and the two indication arrays.
                            onFvcPlusResults(
                                listener,
                                resultsFvcPlus.tempCelsius,
                                resultsFvcPlus.btps,
                                resultsFvcPlus.fvc_L,
                                resultsFvcPlus.fev1_L,
                                resultsFvcPlus.pef_Ls,
                                resultsFvcPlus.fef75_Ls,
                                resultsFvcPlus.fef2575_Ls,
                                resultsFvcPlus.fet_s,
                                resultsFvcPlus.fev1perc,
                                resultsFvcPlus.fev6_L,
                                resultsFvcPlus.fev6perc,
                                resultsFvcPlus.fev6_fvc,
                                resultsFvcPlus.fef25_Ls,
                                resultsFvcPlus.fef50_Ls,
                                resultsFvcPlus.vext_L,
                                resultsFvcPlus.fivc_L,
                                resultsFvcPlus.fiv1_L,
                                resultsFvcPlus.fiv1perc,
                                resultsFvcPlus.pif_Ls,
                                resultsFvcPlus.fev3_L,
                                resultsFvcPlus.fev3perc,
                                resultsFvcPlus.timeToPef_s,
                                resultsFvcPlus.fev05_L,
                                resultsFvcPlus.fev05perc,
                                resultsFvcPlus.fev075_L,
                                resultsFvcPlus.fev075perc,
                                resultsFvcPlus.fev2_L,
                                resultsFvcPlus.fev2perc,
                                resultsFvcPlus.fef7585_Ls,
                                resultsFvcPlus.fif25_Ls,
                                resultsFvcPlus.fif50_Ls,
                                resultsFvcPlus.fif75_Ls,
                                resultsFvcPlus.hesitationTime_s,
                                this.trialAcceptability.ordinal,
                                this.fev075Acceptability.ordinal,
                                this.fev1Acceptability.ordinal,
                                this.fvcAcceptability.ordinal,
                                this.standardUsedByCurrentDevice.ordinal,
                                this.indications.map { it.qualityMessage.ordinal }.toIntArray(),
                                this.indications.map { it.instruction.ordinal }.toIntArray()
                            )
                            // As with PefFev1, the stop is queued after the results, and
                            // testStopped then unregisters the callback and sends onTestStop.
                            MIRSdkCommon.post {
                                DeviceManager.getInstance(context).deviceConnected?.stopTest(context)
                            }
                        }
                    }

                    override fun flowVolumeFvcPlusUpdated(
                        device: Device,
                        flow: Float,
                        volume: Float,
                        isBackExtrapolation: Boolean,
                        volumePackageCounter: Int
                    ) {
                        // isBackExtrapolation and volumePackageCounter are dropped, so only flow
                        // and volume reach native code.
                        onFlowFvcPlusUpdated(listener, flow, volume)
                    }
                }
            }
            // The VC callback does not stop the test after results. It unregisters itself and
            // reports the stop only when testStopped arrives.
            Device.TestType.Vc -> {
                object : VcDeviceCallback{
                    override fun testStarted(device: Device) {
                        Logger.logVerbose("MIRSdkTransport::testStarted vc")
                        onTestStart(listener)
                    }
                    override fun testStopped(device: Device) {
                        Logger.logVerbose("MIRSdkTransport::testStopped vc")
                        DeviceManager.getInstance(context).deviceConnected?.removeDeviceCallback(this)
                        onTestStop(listener)
                    }
                    override fun lastCommandNotSupported() {
                        Logger.logVerbose("MIRSdkTransport::lastCommandNotSupported vc")
                    }
                    override fun ventilatoryProfilePerformed() {
                        Logger.logVerbose("MIRSdkTransport::ventilatoryProfilePerformed")
                    }
                    override fun receivedEndOfForcedExpirationIndicator(endOfForcedExpirationIndicator: Device.EndOfForcedExpirationIndicator) {
                        Logger.logVerbose("MIRSdkTransport::receivedEndOfForcedExpirationIndicator vc")
                        onEndOfExpirationIndicator(listener, endOfForcedExpirationIndicator.ordinal)
                    }
                    override fun volumeUpdated(device: Device, volume_L: Float, time_s: Float) {
                        Logger.logVerbose("MIRSdkTransport::volumeUpdated vc")
                        // The volume and time samples are sent as volume_L and time_s through
                        // onFlowUpdatedVc.
                        onFlowUpdatedVc(listener, volume_L, time_s)
                    }
                    override fun resultsUpdated(resultsVc: ResultsVc) {
                        Logger.logVerbose("MIRSdkTransport::resultsUpdated vc")
                        patient.getQualityReport(resultsVc).apply {
                            // VC quality carries only trial acceptability and the standard, with
                            // no per-parameter acceptability as in the FVC results.
                            onVcResults(
                                listener,
                                resultsVc.evc_L,
                                resultsVc.ic_L,
                                resultsVc.ivc_L,
                                this.trialAcceptability.ordinal,
                                this.standardUsedByCurrentDevice.ordinal,
                                this.indications.map { it.qualityMessage.ordinal }.toIntArray(),
                                this.indications.map { it.instruction.ordinal }.toIntArray()
                            )
                        }
                    }
                }
            }
            Device.TestType.Oxi,
            Device.TestType.FT_Monitor,
            Device.TestType.Ecg -> {
                TODO()
            }
        }
    }
}
