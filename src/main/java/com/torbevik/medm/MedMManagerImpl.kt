/*
 * Pairs and reads external Bluetooth blood pressure monitors, weight scales, spirometers and pulse
 * oximeters through the device kit, gated by user settings. initDeviceKit must run first: it
 * initializes the kit with the stored licence and records success or an error code, and on a
 * failure turns off the four device flags. connectDevice removes paired devices of the requested
 * type, scans, adds the first found device whose SKU is on that type's allowed list, and reports
 * through the stored connect callback. getReading instead starts a collector whose data callback
 * drops readings more than a minute old, routes each reading by measurement type, converts
 * spirometer units and chart points, and hands a measurement object to the reading callback. Both
 * entry points overwrite the shared deviceTypes list, which every filter and routing check reads,
 * so the latest call decides which devices and readings are accepted.
 */
package com.torbevik.medm

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.belsavex.devicekit.BluetoothState
import com.belsavex.devicekit.BuildExpiredException
import com.belsavex.devicekit.CollectorStopToken
import com.belsavex.devicekit.DeviceAddingCancellationToken
import com.belsavex.devicekit.DeviceSetting
import com.belsavex.devicekit.FeatureUnsupportedException
import com.belsavex.devicekit.IAddDeviceCallback
import com.belsavex.devicekit.IDataCallback
import com.belsavex.devicekit.IDeviceDescription
import com.belsavex.devicekit.IDeviceStatusCallback
import com.belsavex.devicekit.IErrorCallback
import com.belsavex.devicekit.IScannerCallback
import com.belsavex.devicekit.InvalidLicenseKeyException
import com.belsavex.devicekit.LicenseExpiredException
import com.belsavex.devicekit.MeasurementType
import com.belsavex.devicekit.MedMDeviceKit
import com.belsavex.devicekit.NotEnoughPermissionsException
import com.belsavex.devicekit.OperationStatus
import com.belsavex.devicekit.PermissionType
import com.belsavex.devicekit.ScannerStopToken
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.core.extensions.toTytoServerDate
import com.torbevik.domain.external_device.ExternalDeviceType
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.models.CheckupTypeForAnalytics
import com.torbevik.domain.models.ExternalDeviceEntry
import com.torbevik.domain.online.bluetooth.BluetoothDeviceType
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule.TytoModuleBLE
import com.torbevik.logs.TytoModule.TytoModuleRpm
import com.torbevik.ui.helper.getDiffMinutes
import com.torbevik.ui.helper.getTytoString
import com.torbevik.utils.round
import com.torbevik.utils.toBool
import java.util.Date

/**
 * Each field holds one value at a time: one pairing flow, one collection session, one set of
 * callbacks and stop tokens, all shared by the calls on an instance.
 */
class MedMManagerImpl constructor(
    private val settingsManager: SettingsManager,
    private val analyticsReporter: AnalyticsEventsManager
) :
    MedMManager {

    /**
     * Result code of the last kit initialization: 0 after success, 1 for a refused licence key, 2
     * for an expired build or licence. A generic exception or linkage error keeps the previous
     * value. startCollectData refuses to run while it is nonzero.
     */
    private var mInitializationError = 0
    /**
     * True only after MedMDeviceKit.init returned without throwing. It is reset to false at the
     * start of every attempt, so a failed retry does not keep an earlier true.
     */
    private var sdkInitialized: Boolean = false
    /**
     * Stop tokens are returned when scanning, collecting and adding start. stopScan and
     * stopCollect use the first two, and each new start overwrites the previous token.
     */
    private var mScannerStopToken: ScannerStopToken? = null
    private var mCollectionStopToken: CollectorStopToken? = null
    private var mDeviceAddStopToken: DeviceAddingCancellationToken? = null
    /**
     * Set under the instance lock in addDevice, so only the first device found during a scan is
     * added. The add callback clears it on success or failure.
     */
    private var mAdding: Boolean = false
    /**
     * True from startScan until scanning ends, whether by finishing, Bluetooth turning off,
     * missing permissions or stopScan. addDevice checks it to decide whether to stop the scan.
     */
    private var mScanning: Boolean = false

    /**
     * Pairing result sink set by connectDevice. It is invoked with true and the added device, or
     * with false and null on each failure path.
     */
    private var connectCallback: ((Boolean, IDeviceDescription?) -> Unit)? = null
    /**
     * Receives each accepted reading from the collector. getReading sets it, and it stays until
     * the next getReading call.
     */
    private var readingCallback: ((MedMMeasurement) -> Unit)? = null
    private var medmListener: MedMManagerListener? = null

    /**
     * Raw reading text of the last spirometry result that had both FEV1 and PEF. Other measurement
     * types do not update it.
     */
    private var lastRawData: String = ""

    /**
     * Records whether the collector accepted startWithPostponedAdding or fell back to plain start
     * on FeatureUnsupportedException.
     */
    var postponedAddingSupported: Boolean = false

    /**
     * The categories the current flow cares about, replaced by getReading and connectDevice. An
     * empty list makes checkIfTheDeviceTypeCorrect reject every device.
     */
    private var deviceTypes: List<BluetoothDeviceType> = listOf()

    override fun setMedmListener(listener: MedMManagerListener?) {
        medmListener = listener
    }

    override fun isSdkInitialized(): Boolean {
        return sdkInitialized
    }

    /**
     * True when at least one of the four external-device flags is on. It reads the settings on
     * each call, so flags cleared by disableMedM count at once.
     */
    private fun atLeastOneExternalDeviceOn(): Boolean =
        settingsManager.getUserParams().omronWeightEnabled
                || settingsManager.getUserParams().omronBloodPressureEnabled
                || settingsManager.getUserParams().spirometerEnabled
                || settingsManager.getUserParams().externalPulseOximeterEnabled

    /**
     * Returns false only when the SDK setting or every device flag is off. Once initialization is
     * attempted it returns true even if the kit threw, so isSdkInitialized carries the actual
     * outcome.
     */
    override fun initDeviceKit(): Boolean {
        if (!settingsManager.getUserParams().enableMedmSDK) {
            TytoLogger.w(TytoModuleBLE, "MedM initDeviceKit: medm disabled since enableMedmSDK disabled")
            return false
        }
        if (!atLeastOneExternalDeviceOn()) {
            TytoLogger.w(TytoModuleBLE, "MedM initDeviceKit: medm disabled since all external devices disabled")
            return false
        }

        // The three licence exceptions come before the generic Exception branch so each gets its
        // own error code. LinkageError is not an Exception, so it needs its own branch to cover a
        // kit library that fails to link.
        try {
            sdkInitialized = false
            MedMDeviceKit.init(
                TorbeVikApplication.instance,
                settingsManager.getUserParams().medmLicense
            )
            mInitializationError = 0
            sdkInitialized = true
        } catch (e: InvalidLicenseKeyException) {
            e.printStackTrace()
            mInitializationError = 1
            // Turning off all four device flags makes atLeastOneExternalDeviceOn false, so later
            // initDeviceKit and getReading calls return early without touching the kit.
            disableMedM()
            TytoLogger.e(TytoModuleBLE, "MedM initDeviceKit error: ${e.localizedMessage}")
        } catch (e: BuildExpiredException) {
            e.printStackTrace()
            mInitializationError = 2
            disableMedM()
            TytoLogger.e(TytoModuleBLE, "MedM initDeviceKit error: ${e.localizedMessage}")
        } catch (e: LicenseExpiredException) {
            e.printStackTrace()
            mInitializationError = 2
            disableMedM()
            TytoLogger.e(TytoModuleBLE, "MedM initDeviceKit error: ${e.localizedMessage}")
        } catch (e: Exception) {
            disableMedM()
            e.printStackTrace()
            TytoLogger.e(TytoModuleBLE, "MedM initDeviceKit error: ${e.localizedMessage}")
        } catch (e: LinkageError) {
            disableMedM()
            e.printStackTrace()
            TytoLogger.e(TytoModuleBLE, "MedM initDeviceKit error: ${e.localizedMessage}")
        }
        return true
    }

    override fun getLastResultData(): String {
        return lastRawData
    }

    /**
     * Checks the device's SKU against the allowed list of each category it measures. A device
     * measuring several categories must be on every matching list, and one measuring none of the
     * four passes. Example: a device reporting Weight whose SKU is absent from the weight list
     * returns false.
     */
    private fun checkIfTheDeviceTypeCorrect(device: IDeviceDescription): Boolean {
        // No categories means no flow has set deviceTypes, so no device is accepted.
        if (deviceTypes.isEmpty()) return false
        if (
            device.measurementTypes.contains(MeasurementType.BloodPressure)
            && !getMedmBpDeviceList().contains(device.sku)
        ) {
            return false
        }
        if (
            device.measurementTypes.contains(MeasurementType.Weight)
            && !getMedmWeightDeviceList().contains(device.sku)
        ) {

            return false
        }
        if (
            device.measurementTypes.contains(MeasurementType.Spirometry)
            && !getMedmSpirometerDeviceList().contains(device.sku)
        ) {
            return false
        }
        if (
            device.measurementTypes.contains(MeasurementType.Oxygen)
            && !getPulseOximeterDeviceList().contains(device.sku)
        ) {
            return false
        }
        return true
    }

    /**
     * Clears only the device flags, not enableMedmSDK, writing them on the settings object
     * returned by getUserParams.
     */
    private fun disableMedM() {
        settingsManager.getUserParams().omronBloodPressureEnabled = false
        settingsManager.getUserParams().omronWeightEnabled = false
        settingsManager.getUserParams().spirometerEnabled = false
        settingsManager.getUserParams().externalPulseOximeterEnabled = false
    }

    /**
     * Any exception from the kit yields an empty array, so callers see no paired devices instead
     * of the exception.
     */
    override fun getMedMConnectedDevices(): Array<IDeviceDescription> {
        TytoLogger.d(TytoModuleBLE, "MedMManagerImpl: getMedMConnectedDevices")
        return try {
            MedMDeviceKit.getDeviceManager().devicesList
        } catch (e: Exception) {
            TytoLogger.e(TytoModuleBLE, "MedMManagerImpl: getMedMConnectedDevices: ${e.localizedMessage}")
            e.printStackTrace()
            arrayOf()
        }
    }

    /**
     * HEART_RATE is matched by the Oxygen measurement type, as in the other category checks here.
     * The loop returns at the first matching paired device; false also results when the kit list
     * is empty or the kit call failed.
     */
    override fun checkIfConnectedDevicesByType(type: BluetoothDeviceType): Boolean {
        getMedMConnectedDevices().forEach {
            if (
                type == BluetoothDeviceType.BLOOD_PRESSURE
                && it.measurementTypes.contains(MeasurementType.BloodPressure)
            ) {
                return true
            }
            if (
                type == BluetoothDeviceType.WEIGHT_SCALE
                && it.measurementTypes.contains(MeasurementType.Weight)
            ) {
                return true
            }
            if (
                type == BluetoothDeviceType.SPIROMETER
                && it.measurementTypes.contains(MeasurementType.Spirometry)
            ) {
                return true
            }
            if (
                type == BluetoothDeviceType.HEART_RATE
                && it.measurementTypes.contains(MeasurementType.Oxygen)
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Asks the kit to remove each paired device that measures one of the given categories. The
     * callback then runs, always with true, once the removal calls have returned.
     */
    private fun removeConnectedDevicesByTypes(
        types: List<BluetoothDeviceType>,
        callback: ((Boolean) -> Unit)?
    ) {
        getMedMConnectedDevices().forEach {
            if (
                types.contains(BluetoothDeviceType.BLOOD_PRESSURE)
                && it.measurementTypes.contains(MeasurementType.BloodPressure)
            ) {
                MedMDeviceKit.getDeviceManager().removeDevice(it.address)
            }
            if (
                types.contains(BluetoothDeviceType.WEIGHT_SCALE)
                && it.measurementTypes.contains(MeasurementType.Weight)
            ) {
                MedMDeviceKit.getDeviceManager().removeDevice(it.address)
            }
            if (
                types.contains(BluetoothDeviceType.SPIROMETER)
                && it.measurementTypes.contains(MeasurementType.Spirometry)
            ) {
                MedMDeviceKit.getDeviceManager().removeDevice(it.address)
            }
            if (
                types.contains(BluetoothDeviceType.HEART_RATE)
                && it.measurementTypes.contains(MeasurementType.Oxygen)
            ) {
                MedMDeviceKit.getDeviceManager().removeDevice(it.address)
            }
        }
        callback?.invoke(true)
    }

    override fun getReading(
        types: List<BluetoothDeviceType>,
        callback: ((MedMMeasurement) -> Unit)?
    ) {
        // Without a callback there is nowhere to deliver readings, so no collector is started.
        if (callback == null) return
        if (
            !settingsManager.getUserParams().enableMedmSDK
            || !atLeastOneExternalDeviceOn()
        ) return

        // deviceTypes must be set before startCollectData, because getAllowedDevice builds the
        // collector's device filter from it.
        deviceTypes = types
        readingCallback = callback
        startCollectData()
    }

    /**
     * Paired devices of the requested type are removed first, so the newly added device becomes
     * the only one of that type. startScan then reports the outcome through connectCallback.
     */
    override fun connectDevice(
        type: BluetoothDeviceType,
        callback: (Boolean, IDeviceDescription?) -> Unit
    ) {
        // With the SDK setting off, the callback fails at once. Unlike getReading, this method
        // does not check the device flags.
        if (!settingsManager.getUserParams().enableMedmSDK) {
            callback.invoke(false, null)
            return
        }
        deviceTypes = listOf(type)
        connectCallback = callback
        removeConnectedDevicesByTypes(listOf(type)) {
            startScan()
        }
    }

    /**
     * Builds pairing menu entries in a fixed order: blood pressure, weight scale, pulse oximeter,
     * spirometer, one for each enabled flag. For each entry, isPaired queries the kit's paired
     * list.
     */
    override fun getEnabledExternalDevicesList(): List<ExternalDeviceEntry.Main> {
        // Without a successful init no entries are listed, even when flags are on.
        if (!isSdkInitialized()) {
            return emptyList()
        }
        val result = ArrayList<ExternalDeviceEntry.Main>()
        if (settingsManager.getUserParams().omronBloodPressureEnabled) {
            result.add(
                ExternalDeviceEntry.Main(
                    title = getTytoString(R.string.MEDM_PAIR_EXT_ONLINE_PAIR_BPM),
                    drawableId = R.drawable.ic_omron_blood_pressure,
                    externalDeviceType = ExternalDeviceType.BLOOD_PRESSURE,
                    isPaired = checkIfConnectedDevicesByType(ExternalDeviceType.BLOOD_PRESSURE.toBluetoothDeviceType())
                )
            )
        }
        if (settingsManager.getUserParams().omronWeightEnabled) {
            result.add(
                ExternalDeviceEntry.Main(
                    title = getTytoString(R.string.MEDM_PAIR_EXT_ONLINE_PAIR_SCALE),
                    drawableId = R.drawable.ic_omron_weight_scale,
                    externalDeviceType = ExternalDeviceType.WEIGHT_SCALE,
                    isPaired = checkIfConnectedDevicesByType(ExternalDeviceType.WEIGHT_SCALE.toBluetoothDeviceType())
                )
            )
        }
        if (settingsManager.getUserParams().externalPulseOximeterEnabled) {
            result.add(
                ExternalDeviceEntry.Main(
                    title = getTytoString(R.string.MEDM_PAIR_EXT_ONLINE_PAIR_PULSE_OX),
                    drawableId = R.drawable.ic_pulse_oximeter,
                    externalDeviceType = ExternalDeviceType.OXIMETER,
                    isPaired = checkIfConnectedDevicesByType(ExternalDeviceType.OXIMETER.toBluetoothDeviceType())
                )
            )
        }
        if (settingsManager.getUserParams().spirometerEnabled) {
            result.add(
                ExternalDeviceEntry.Main(
                    title = getTytoString(R.string.MEDM_PAIR_EXT_ONLINE_PAIR_SPIROMETER),
                    drawableId = R.drawable.ic_checkup_spirometer_outlined,
                    externalDeviceType = ExternalDeviceType.SPIROMETER,
                    isPaired = checkIfConnectedDevicesByType(ExternalDeviceType.SPIROMETER.toBluetoothDeviceType())
                )
            )
        }
        return result
    }

    /**
     * Scan stage of connectDevice. Found devices pass through the SKU filter, and the first one
     * accepted goes to addDevice.
     */
    private fun startScan() {
        if (!settingsManager.getUserParams().enableMedmSDK) return
        // A kit that did not initialize (its licence refused) cannot scan, so the pairing is told
        // it failed.
        if (!isSdkInitialized()) {
            connectCallback?.invoke(false, null)
            return
        }
        // mAdding is cleared here so the first accepted device of this scan can be added.
        mScanning = true
        mAdding = false
        mScannerStopToken = MedMDeviceKit.getScanner().setCallback(object : IScannerCallback {
            override fun onDeviceFound(device: IDeviceDescription) {
                TytoLogger.i(TytoModuleRpm, "MedMManager.onDeviceFound: ${device.sku}")
                // A found device is ignored when its SKU is missing from the allowed list of any
                // requested category. connectDevice requests a single category, so for SPIROMETER
                // a device is added only if its SKU is on the spirometer list.
                if (
                    (deviceTypes.contains(BluetoothDeviceType.BLOOD_PRESSURE)
                            && !getMedmBpDeviceList().contains(device.sku))
                    || (deviceTypes.contains(BluetoothDeviceType.WEIGHT_SCALE)
                            && !getMedmWeightDeviceList().contains(device.sku))
                    || (deviceTypes.contains(BluetoothDeviceType.SPIROMETER)
                            && !getMedmSpirometerDeviceList().contains(device.sku))
                    || (deviceTypes.contains(BluetoothDeviceType.HEART_RATE)
                            && !getPulseOximeterDeviceList().contains(device.sku))
                ) {
                    return
                }
                addDevice(device)
            }

            // Ambiguous finds are ignored, so this flow never adds such devices.
            override fun onAmbiguousDeviceFound(iDeviceDescriptions: Array<IDeviceDescription>) {}
            override fun onScanFinished() {
                mScanning = false
            }
        }).setErrorCallback(object : IErrorCallback {
            // Bluetooth turning off ends the scan and reports a failed pairing.
            override fun onBluetoothTurnedOff(newState: BluetoothState) {
                mScanning = false
                connectCallback?.invoke(false, null)
            }

            // Whether or not location services are among the missing permissions, the scan is
            // marked stopped and the pairing is reported failed.
            override fun onPermissionsRequired(ex: NotEnoughPermissionsException) {
                val permissions = ex.requiredPermissions
                if (
                    permissions
                        .contains(
                            PermissionType.LocationServices
                        )
                ) {
                    mScanning = false
                    connectCallback?.invoke(false, null)
                } else {
                    mScanning = false
                    connectCallback?.invoke(false, null)
                }
            }
        }).start()
    }

    // take all connected allowed by type devices
    private fun getAllowedDevice(): Array<IDeviceDescription> {
        val connectedDevices = getMedMConnectedDevices()
        val result = arrayListOf<IDeviceDescription>()
        // A device that measures several requested categories is added once for each match, so it
        // can appear more than once in the filter array.
        connectedDevices.forEach {
            if (
                it.measurementTypes.contains(MeasurementType.BloodPressure)
                && deviceTypes.contains(BluetoothDeviceType.BLOOD_PRESSURE).toBool()
            ) {
                result.add(it)
            }
            if (
                it.measurementTypes.contains(MeasurementType.Weight)
                && deviceTypes.contains(BluetoothDeviceType.WEIGHT_SCALE).toBool()
            ) {
                result.add(it)
            }
            if (
                it.measurementTypes.contains(MeasurementType.Spirometry)
                && deviceTypes.contains(BluetoothDeviceType.SPIROMETER).toBool()
            ) {
                result.add(it)
            }
            if (
                it.measurementTypes.contains(MeasurementType.Oxygen)
                && deviceTypes.contains(BluetoothDeviceType.HEART_RATE).toBool()
            ) {
                result.add(it)
            }
        }
        return result.toTypedArray()
    }

    /**
     * Picks the analytics checkup name by first match, in the order spirometry, oxygen, weight,
     * blood pressure. A device with none of these yields an empty string.
     */
    private fun getCheckupTypeBySource(source: IDeviceDescription): String {
        return when {
            source.measurementTypes.contains(MeasurementType.Spirometry) -> CheckupTypeForAnalytics.SPIROMETER.value
            source.measurementTypes.contains(MeasurementType.Oxygen) -> CheckupTypeForAnalytics.PULSE_OXIMETER.value
            source.measurementTypes.contains(MeasurementType.Weight) -> CheckupTypeForAnalytics.WEIGHT.value
            source.measurementTypes.contains(MeasurementType.BloodPressure) -> CheckupTypeForAnalytics.BLOOD_PRESSURE.value
            else -> ""
        }
    }

    /**
     * Configures the kit's collector in one builder chain (device filter, data, status and
     * add-device callbacks) and then starts it. The filter is the array computed at the time of
     * this call.
     */
    private fun startCollectData() {
        // Only a recorded licence or build error blocks collection; sdkInitialized is not checked
        // here.
        if (mInitializationError != 0) return
        MedMDeviceKit.getCollector()
            .setDeviceFilter(getAllowedDevice())
            .setDataCallback(object : IDataCallback {
                override fun onNewData(source: IDeviceDescription, reading: String) {
                    TytoLogger.d(
                        TytoModuleRpm,
                        "MedMManager.MedM.onNewData Data Received: $reading"
                    )
                    // Readings from devices whose SKU is not on the allowed lists are dropped
                    // before any parsing.
                    if (!checkIfTheDeviceTypeCorrect(source)) return
                    // The routing below takes the first matching branch, in this order: blood
                    // pressure (data type BloodPressure, or both systolic and diastolic keys),
                    // spirometry result, spirometry real-time, weight (data type WeightScale, or a
                    // value key), then heart rate. Each branch needs its category in deviceTypes,
                    // and a reading that matches none is dropped.
                    val measuremetDataType = MedmXmlParser.getMeasuremetDataType(reading)
                    // The same reading text yields this key-value map, which the spirometry branch
                    // extends with converted values before it is passed to the measurement
                    // objects.
                    val valuesHashMap = MedmXmlParser.parseXml(reading)
                    try {
                        // A missing timestamp becomes the text null before parsing. Any exception
                        // from reading or comparing the time drops the reading without an
                        // analytics event.
                        val measuredTimeString = valuesHashMap["measured-at-local"]
                        val measuredTime = measuredTimeString.toString().toTytoServerDate()
                        // Readings that the minutes helper places more than one minute from now
                        // are treated as stored history. For example, a result measured five
                        // minutes ago is logged and reported as discarded with its checkup type,
                        // and it is not delivered.
                        if (getDiffMinutes(Date(), measuredTime) > 1) {
                            val checkupType = getCheckupTypeBySource(source)
                            val extraParams = hashMapOf(Pair(AnalyticsExtraParamNames.TYTO_CHECKCKUP_TYPE, checkupType))
                            TytoLogger.w(TytoModuleRpm, "MedMManager.MedM.onNewData old result dismissed")
                            analyticsReporter.analyticsSystemEvent(
                                AnalyticsCategoryNames.EXTERNAL_EXAMS,
                                AnalyticsActionNames.EXTERNAL_EXAM_OLD_RESULT_DISCARDED,
                                null,
                                extraParams.toMap()
                            )
                            return
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }

                    when {
                        (
                                deviceTypes.contains(BluetoothDeviceType.BLOOD_PRESSURE).toBool()
                                && (measuremetDataType == MedMMeasurementDataType.BloodPressure
                                || valuesHashMap.containsKey("systolic")
                                && valuesHashMap.containsKey("diastolic"))
                                ) -> readingCallback?.invoke(MedMMeasurementBP(valuesHashMap, source))
                        (
                                deviceTypes.contains(BluetoothDeviceType.SPIROMETER).toBool()
                                && measuremetDataType == MedMMeasurementDataType.Spirometry
                                && valuesHashMap.containsKey(SPIROMETRY)
                                ) -> {
                            // Final spirometry result: FEV1 and PEF are read from the JSON held
                            // under the spirometry key, converted to litres, and written back into
                            // the map. The result is delivered only when both were found.
                            TytoLogger.d(TytoModuleRpm, "MedMManager.MedM Spidometry Result Data Received")

                            val jsonObject =
                                JsonParser.parseString(valuesHashMap[SPIROMETRY].toString()).asJsonObject
                            var fev1 = ""
                            var pef = ""
                            jsonObject?.let {
                                jsonObject.get(FEV1).asJsonObject?.let { fev1Item ->
                                    fev1 = fev1Item.get(VALUE).toString()
                                    // toString gives the element's JSON text, so a string unit
                                    // keeps its quotes; contains still finds cl inside the quoted
                                    // text.
                                    var fev1Unit = fev1Item.get(UNITS)?.toString() ?: ""

                                    // Example: an FEV1 of 345 cl becomes 345 × 0.01 = 3.45 before
                                    // round(1), and the unit is rewritten to L.
                                    if (fev1Unit.contains(clUnit, ignoreCase = true)) {
                                        // Conversion from centiliters to liters whole number
                                        fev1 = fev1.toIntOrNull()?.times(0.01)
                                            ?.round(1).toString()
                                        fev1Unit = lUnit
                                    }
                                    // UNIT2 carries the FEV1 unit and UNIT1 the PEF unit in the
                                    // map passed to MedMMeasurementSpirometer.
                                    valuesHashMap[FEV1] = fev1
                                    valuesHashMap[UNIT2] = fev1Unit
                                }

                                jsonObject.get(PEF).asJsonObject?.let { pefItem ->
                                    pef = pefItem.get(VALUE).toString()
                                    val pefUnit = pefItem.get(UNITS)?.toString() ?: ""
                                    var pefUnitFixed = pefUnit
                                    // 1 cl/s is 0.01 L/s, which is 0.6 L/min. For example, 850
                                    // cl/s × 0.6 = 510 L/min. Other units pass through unchanged.
                                    if (pefUnit.contains(clSecondUnit, ignoreCase = true)) {
                                        // Conversion from cl/s to l/min
                                        pef = pef.toFloatOrNull()?.times(0.6)?.toDouble()
                                            ?.round(1).toString()
                                        pefUnitFixed = lMinUnit
                                    }

                                    valuesHashMap[PEF] = pef
                                    valuesHashMap[UNIT1] = pefUnitFixed
                                }

                                var spirometerDataUnit: SpirometerDataUnit? = null
                                var spirometerFvcChart: SpirometerFvcChart? = null

                                // Flow-volume data is built only when FVC is present and the chart
                                // has both BestLoop and Loops; otherwise both fields stay null in
                                // the additional data.
                                if (jsonObject.has(FVC) && jsonObject.has(FVCCHART)
                                    && jsonObject.get(FVCCHART).asJsonObject?.has(BEST_LOOP) == true
                                    && jsonObject.get(FVCCHART).asJsonObject?.has(LOOPS) == true
                                ) {
                                    spirometerDataUnit = getFvcData(jsonObject)
                                    spirometerFvcChart = getFvcChartData(jsonObject)
                                }

                                // The first three slots of the additional data are left null; only
                                // the FVC value and the chart are filled here.
                                valuesHashMap[SPIROMETER_ADDITIONAL_DATA] =
                                    SpirometerAdditionalData(
                                        null,
                                        null,
                                        null,
                                        spirometerDataUnit,
                                        spirometerFvcChart
                                    )

                            } ?: run {
                                fev1 = ""
                                pef = ""
                            }
                            // A result missing FEV1 or PEF is dropped without notifying the
                            // callback, and lastRawData keeps its previous value.
                            if (fev1 != "" && pef != "") {
                                // The raw reading is stored both in the map and in lastRawData,
                                // which getLastResultData returns.
                                valuesHashMap[RAWDATA] = reading
                                lastRawData = reading
                                val msg = MedMMeasurementSpirometer(
                                    valuesHashMap,
                                    source
                                )
                                readingCallback?.invoke(msg)
                            }
                        }
                        (
                                deviceTypes.contains(BluetoothDeviceType.SPIROMETER).toBool()
                                && measuremetDataType == MedMMeasurementDataType.SpirometryRealTime
                                && valuesHashMap.containsKey(SPIROMETRY)
                                ) -> {
                            // Real-time spirometry frames only report progress. The number of
                            // entries in FVCChart.Loops.Points goes to the listener, and only when
                            // it implements MedMManagerSpirometerListener; nothing reaches
                            // readingCallback.
                            TytoLogger.d(TytoModuleRpm, "MedMManager.MedM Spidometry Realtime Data Received")

                            val jsonObject =
                                JsonParser.parseString(valuesHashMap[SPIROMETRY].toString()).asJsonObject

                            jsonObject?.let {
                                jsonObject.get(FVCCHART).asJsonObject?.let { loops ->
                                    loops.get(LOOPS).asJsonObject?.let { points ->

                                        points.get(POINTS).asJsonArray?.let { jsonPoints ->
                                            val count = jsonPoints.count()
                                            (medmListener as? MedMManagerSpirometerListener)?.loopCount(count)
                                        }
                                    }
                                }
                            }
                        }
                        (
                                deviceTypes.contains(BluetoothDeviceType.WEIGHT_SCALE).toBool()
                                && (measuremetDataType == MedMMeasurementDataType.WeightScale
                                || valuesHashMap.containsKey(VALUE))
                                ) -> readingCallback?.invoke(MedMMeasurementWeight(valuesHashMap, source))
                        (
                                deviceTypes.contains(BluetoothDeviceType.HEART_RATE)
                                && measuremetDataType == MedMMeasurementDataType.HeartRate) -> readingCallback?.invoke(
                            MedMMeasurementPulseOximeter(valuesHashMap, source)
                        )
                    }
                }

                // Stopping is only logged; the stop tokens and flags are left as they are.
                override fun onDataCollectionStopped() {
                    TytoLogger.d(
                        TytoModuleRpm,
                        "CsUaDataChannelRelatedLog MedMManager.MedM onDataCollectionStopped"
                    )
                }
            })
            .setDeviceStatusCallback(object : IDeviceStatusCallback {
                override fun onConnected(device: IDeviceDescription) {
                    TytoLogger.d(
                        TytoModuleRpm,
                        "CsUaDataChannelRelatedLog MedMManager.MedM Device Connected(SKU): ${device.sku}"
                    )
                    // A device measuring a category outside deviceTypes is only logged; allowed
                    // devices are reported to the listener.
                    if (!isConnectedDeviceAllowed(device)) {
                        TytoLogger.d(
                            TytoModuleRpm,
                            "CsUaDataChannelRelatedLog MedMManager.MedM Device ordered to stop (SKU): ${device.sku}"
                        )
                    } else {
                        medmListener?.onConnect(device)
                    }
                }

                override fun onDisconnected(
                    device: IDeviceDescription,
                    status: OperationStatus,
                    statusInfo: String
                ) {
                    TytoLogger.d(
                        TytoModuleRpm,
                        "CsUaDataChannelRelatedLog MedMManager.MedM Device Disconnected(SKU): ${device.sku}, statusInfo: $statusInfo, operationStatus: ${status.name}"
                    )
                    // Disconnects are forwarded only for devices that pass the SKU check, so an
                    // empty deviceTypes suppresses them all.
                    if (!checkIfTheDeviceTypeCorrect(device)) return
                    medmListener?.onDisconnect(device)
                }
            })
            .setAddDeviceCallback(object : IAddDeviceCallback {
                // The collector's add results are ignored; pairing outcomes come only from the
                // callback built in addDevice.
                override fun onSuccess(device: IDeviceDescription) {
                }

                override fun onFailure(
                    device: IDeviceDescription,
                    operationStatus: OperationStatus,
                    errDescription: String
                ) {
                }
            })
        // start data collection
        try {
            // Postponed adding is tried first, and a kit that throws FeatureUnsupportedException
            // falls back to plain start. postponedAddingSupported records which path ran. Other
            // exceptions from start are not caught here.
            mCollectionStopToken =
                MedMDeviceKit.getCollector().startWithPostponedAdding()
            postponedAddingSupported = true
        } catch (e: FeatureUnsupportedException) {
            mCollectionStopToken =
                MedMDeviceKit.getCollector().start()
            postponedAddingSupported = false
        }
    }

    /**
     * Reads FVC.value as centilitres and converts it to litres with unit L; for example, 420
     * becomes 4.2. A missing FVC object yields null.
     */
    private fun getFvcData(spirometry: JsonObject?): SpirometerDataUnit? {
        spirometry?.getAsJsonObject(FVC)?.let {
            val fvcValuesItem = it.get(VALUE)

            var fvcValues: String = fvcValuesItem?.toString() ?: ""

            // Conversion from centiliters to liters whole number
            fvcValues = fvcValues.toIntOrNull()?.times(0.01)
                ?.round(1).toString()
            val fvcUnit: String = lUnit

            return SpirometerDataUnit(fvcValues, fvcUnit)
        }

        return null
    }

    /**
     * Builds the flow-volume chart from FVCChart: Loops.Points gives all loops and BestLoop.Points
     * the best one, each parsed by Gson as lists of integers. Any parse exception returns null,
     * and a chart is returned only when both parts were found.
     */
    private fun getFvcChartData(spirometry: JsonObject?): SpirometerFvcChart? {
        spirometry?.getAsJsonObject(FVCCHART)?.let { fvcChart ->
            val loopsItem = fvcChart.getAsJsonObject(LOOPS)
            var loops: List<List<Number>>? = null
            loopsItem?.let { loopsItem ->
                try {
                    val loopsInts: List<List<Int>> = Gson().fromJson(
                        loopsItem.get(POINTS),
                        object :
                            TypeToken<List<List<Int>>>() {
                        }.type
                    )
                    // flatMap over a one-element list keeps one converted list per loop. Example:
                    // [1500, 250, 3000, 412] becomes [1.5, 2.5, 3.0, 4.12].
                    loopsInts.flatMap { outerList ->
                        // even indexes are divided by 1000, odd ones by 100 and rounded to 2 digits
                        listOf(outerList.mapIndexed { index, value ->
                            if (index % 2 == 0) (value / 1000.0F).toDouble() else (value / 100.0F).toDouble().round(2)
                        })
                    }.let { fvcArray ->
                        loops = fvcArray
                    }
                } catch (e: Exception) {
                    TytoLogger.e(
                        TytoModuleBLE,
                        "MedMManagerImpl.kt getFvcChartData() convert LOOPS POINTS json to List<List<Int>>",
                        e
                    )
                    return null
                }

            }
            var bestLoop: List<Float>? = null
            fvcChart.getAsJsonObject(BEST_LOOP)?.let { bestLoopItem ->
                try {
                    val loopsInts: List<List<Int>> = Gson().fromJson(
                        bestLoopItem.get(POINTS),
                        object :
                            TypeToken<List<List<Int>>>() {
                        }.type
                    )
                    // An empty Points array leaves bestLoop null, so the method returns null even
                    // when the loops parsed.
                    loopsInts.firstOrNull()?.let { firstLoop ->
                        // only the first loop is used: even indexes are divided by 1000, odd ones by 100
                        bestLoop = firstLoop.mapIndexedNotNull { index, value ->
                            if (index % 2 == 0) (value / 1000.0F).toFloat() else (value / 100.0F).toFloat()
                        }
                    }
                } catch (e: Exception) {
                    TytoLogger.e(
                        TytoModuleBLE,
                        "MedMManagerImpl.kt getFvcChartData() convert BEST_LOOP POINTS json to List<List<Int>>",
                        e
                    )
                    return null
                }
            }

            if (loops != null && bestLoop != null)
                // Loops hold doubles during conversion and are mapped to floats here to match the
                // best loop's type.
                return SpirometerFvcChart(bestLoop = bestLoop!!, loops = loops!!.map { loop -> loop.map { it.toFloat() } })
        }

        return null
    }

    /**
     * Applied in addDevice before the kit adds the device. Devices that are not oximeters, and
     * settings of other kinds, are left untouched.
     */
    private fun switchPulseOximeterToSpot(device: IDeviceDescription) {
        if (device.isPulseOximeter()) {
            device.settings.forEach {
                if (it.kind == DeviceSetting.Kind.StreamOrSpot) {
                    it.selectValueWithIndex(1) // index 1 selects Spot
                }
            }
        }
    }

    /**
     * Called from the add success callback, after connectCallback has already been told of
     * success. Devices that are not spirometers are left untouched.
     */
    private fun switchSpirometerTo3Loops(device: IDeviceDescription) {
        if (device.isSpirometer()) {
            device.settings.forEach {
                if (it.kind == DeviceSetting.Kind.LoopsCount) {
                    it.selectValueWithIndex(1) // index 1 selects 3 loops
                }
            }
        }
    }

    /**
     * Rejects a device that measures any category the current flow did not request, whatever its
     * SKU. Example: with deviceTypes [WEIGHT_SCALE], a device reporting BloodPressure is refused
     * even if it also measures Weight.
     */
    private fun isConnectedDeviceAllowed(device: IDeviceDescription): Boolean {
        if (
            !deviceTypes.contains(BluetoothDeviceType.BLOOD_PRESSURE).toBool()
            && device.measurementTypes.contains(MeasurementType.BloodPressure).toBool()
        ) {
            return false
        }
        if (
            !deviceTypes.contains(BluetoothDeviceType.WEIGHT_SCALE).toBool()
            && device.measurementTypes.contains(MeasurementType.Weight).toBool()
        ) {
            return false
        }
        if (
            !deviceTypes.contains(BluetoothDeviceType.SPIROMETER).toBool()
            && device.measurementTypes.contains(MeasurementType.Spirometry).toBool()
        ) {
            return false
        }
        if (
            !deviceTypes.contains(BluetoothDeviceType.HEART_RATE).toBool()
            && device.measurementTypes.contains(MeasurementType.Oxygen).toBool()
        ) {
            return false
        }
        return true
    }

    /**
     * The flag is cleared even when no scan token exists yet.
     */
    override fun stopScan() {
        mScanning = false
        mScannerStopToken?.stopScan()
    }

    override fun stopCollect() {
        mCollectionStopToken?.stopCollect()
    }

    /**
     * Collection stops before scanning; each call does nothing when its token is null.
     */
    override fun stop() {
        stopCollect()
        stopScan()
    }

    /**
     * The SKU allow-lists are read from user settings on every call. An empty list makes every
     * device of that category fail the SKU checks.
     */
    override fun getMedmBpDeviceList() = settingsManager.getUserParams().medmBpList

    override fun getMedmWeightDeviceList() = settingsManager.getUserParams().medmWeightList

    override fun getMedmSpirometerDeviceList() = settingsManager.getUserParams().medmSpirometerList

    override fun getPulseOximeterDeviceList() = settingsManager.getUserParams().medmPulseOximeterList

    /**
     * Adds one device found by the scan. The lock makes the check and set of mAdding atomic
     * between concurrent onDeviceFound calls, so later finds return early.
     */
    private fun addDevice(device: IDeviceDescription) {
        synchronized(this) {
            TytoLogger.i(TytoModuleBLE, "MedMManager.addDevice: ${device.sku}")
            if (mAdding) {
                TytoLogger.i(TytoModuleBLE, "MedMManager.addDevice: adding device ${device.sku}, return")
                return
            }
            mAdding = true
            // The scan stops once an add begins, so no further devices are reported while pairing.
            if (mScanning) {
                TytoLogger.i(TytoModuleBLE, "MedMManager.addDevice: stop scan")
                stopScan()
            }
        }

        val callback = object : IAddDeviceCallback {
            override fun onSuccess(source: IDeviceDescription) {
                mAdding = false
                // On success the caller learns of the device first, and then the spirometer loop
                // setting is applied.
                connectCallback?.invoke(true, source)
                switchSpirometerTo3Loops(source)
            }

            override fun onFailure(
                source: IDeviceDescription,
                status: OperationStatus,
                statusDescription: String
            ) {
                mAdding = false
                connectCallback?.invoke(false, null)
            }
        }

        // The oximeter mode is chosen before the kit is asked to add the device.
        switchPulseOximeterToSpot(device)
        mDeviceAddStopToken = MedMDeviceKit.getDeviceManager().addDevice(device, callback)
    }

    /**
     * Map keys and JSON field names used by the spirometry handling, and unit labels used in the
     * conversions.
     */
    companion object {
        // SPIROMETER TYPES
        const val SPIROMETRY = "spirometry"
        /**
         * VALUE and UNITS are fields of each FEV1, PEF and FVC entry. As a map key, VALUE also
         * routes a reading to the weight branch.
         */
        const val VALUE = "value"
        const val UNITS = "units"
        /**
         * Readings in cl and cl/s are relabelled with lUnit and lMinUnit after conversion.
         */
        const val lUnit = "L"
        const val lSecUnit = "L/s"
        const val lMinUnit = "L/min"
        const val clUnit = "cl"
        const val clSecondUnit = "cl/s"
        const val UNIT1 = "unit1"
        const val UNIT2 = "unit2"
        const val FEV1 = "FEV1"
        const val PEF = "PEF"
        const val FVC = "FVC"
        const val FEV1_DIV_FVC = "FEV1_DIV_FVC"
        const val FEV1_EXPECTED = "FEV1_EXPECTED"
        const val FVC_EXPECTED = "FVC_EXPECTED"
        const val PEF_EXPECTED = "PEF_EXPECTED"
        const val FEV1_PERCENTAGE = "FEV1_PERCENTAGE"
        const val FVC_PERCENTAGE = "FVC_PERCENTAGE"
        const val PEF_PERCENTAGE = "PEF_PERCENTAGE"
        const val FEV1_DIV_FVC_EXPECTED = "FEV1_DIV_FVC_EXPECTED"
        const val FEV1_PERCENT_DIV_FVC_PERCENTAGE = "FEV1_PERCENT_DIV_FVC_PERCENTAGE"
        const val SPIROMETER_ADDITIONAL_DATA = "SPIROMETER_ADDITIONAL_DATA"
        const val RAWDATA = "rawData"
        /**
         * FVCCHART, LOOPS, BEST_LOOP and POINTS name the nested chart objects, whose points are
         * arrays of integer lists.
         */
        const val FVCCHART = "FVCChart"
        const val FVC_CHART_FLOW = "flow"
        const val FVC_CHART_VOLUME = "volume"
        const val FVC_CHART_UNITS = "Units"
        const val FVC_CHART_BEST = "FVC_CHART_BEST"
        const val FVC_CHART_LOOPS = "FVC_CHART_LOOPS"


        const val LOOPS = "Loops"
        const val BEST_LOOP = "BestLoop"
        const val POINTS = "Points"
        const val LENGTH_MEASUREMENT_UNITS = "LENGTH_MEASUREMENT_UNITS"
        const val ETHNICITY = "ETHNICITY"
        const val HEIGHT_MINOR = "HEIGHT_MINOR"
        const val HEIGHT_MAJOR = "HEIGHT_MAJOR"
        const val WEIGHT_MINOR = "WEIGHT_MINOR"
        const val WEIGHT_MAJOR = "WEIGHT_MAJOR"
        const val PEAK_FLOW = "PEAK_FLOW"
        const val percentageUnit = "%"
    }
}
