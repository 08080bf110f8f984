/*
 * Bridges the native device layer and the app. The constructor calls initApp with this object and
 * the app's paths, records whether it succeeded, then starts Bluetooth state tracking with this
 * object as listener. The on... methods turn raw values (SKU numbers, strings, ordinals) into
 * ParcelableDeviceDescription, DeviceSetting or MeasurementType objects. They forward these to
 * whichever callback fields are currently set, logging or dropping the event when none is. The
 * callback fields are shared state: the scan, pairing and data paths each read their own, and some
 * are cleared after a result, at scan end or at data stop depending on flags. Permission and
 * location checks build a NotEnoughPermissionsException that is handed to error callbacks rather
 * than thrown.
 */
package com.belsavex.devicekit;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import com.belsavex.bluetooth.BtMan;
import com.belsavex.logger.Logger;
import com.belsavex.logger.Utils;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as a BluetoothState listener in the constructor, so onStateChanged can pass
 * Bluetooth-off events on to the error callbacks.
 */
class DeviceKitHelper implements BluetoothState.Listener {
    /**
     * Chooses permissions by platform level. Below Android Q only CoarseLocation is needed. From Q
     * on it is CoarseLocation plus FineLocation, unless Utils.isTargetingAndroid12 is true, in
     * which case BluetoothScan and BluetoothConnect replace the location pair. For example, an API
     * 29 device with that check false gets [CoarseLocation, FineLocation].
     */
    static PermissionType[] getRequiredPermissions(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return new PermissionType[]{PermissionType.CoarseLocation};
        } else {
            if (!Utils.isTargetingAndroid12(context)) {
                return new PermissionType[]{PermissionType.CoarseLocation, PermissionType.FineLocation};
            } else {
                return new PermissionType[]{PermissionType.BluetoothScan, PermissionType.BluetoothConnect};
            }
        }
    }

    /**
     * Maps a PermissionType to its manifest permission string. The two Bluetooth types only have
     * such strings from Android S on. Below S they yield an empty string, as do LocationServices
     * and any other type that reaches default.
     */
    static String getPermissionName(PermissionType type) {
        switch (type) {
            case CoarseLocation:
                return Manifest.permission.ACCESS_COARSE_LOCATION;
            case FineLocation:
                return Manifest.permission.ACCESS_FINE_LOCATION;
            case BluetoothScan:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    return android.Manifest.permission.BLUETOOTH_SCAN;
                return "";
            case BluetoothConnect:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    return android.Manifest.permission.BLUETOOTH_CONNECT;
                return "";

            default:
                return "";
        }
    }

    // Native setting names, indexed by DeviceSetting.Kind ordinal
    static final String[] settingNames = new String[] {"StreamOrSpotMode", "HistoryOrRealtimeMode", "DataSegmentLength", "UserOrdinalNumber", "EraseDataOnPairing",
            "HRMonitoring", "SpirometryTurbineType", "SpirometryTestType", "KeepHistory", "OperationMode", "AthleteSetting", "EncryptionKeySetting", "BestOfReadingsAmount", "UseAutoconnect", "TurnOffAfterPairing"};

    /**
     * Joins versionName and versionCode with a dot, e.g. name "2.3" and code 41 give "2.3.41". If
     * the package lookup throws, an empty string is returned instead.
     */
    String GetBuildVersion() {
        String pkName = application.getPackageName();
        PackageManager pm = application.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = pm.getPackageInfo(pkName, 0);
        } catch (Exception e) {
           return "";
        }
        return packageInfo.versionName + "." + packageInfo.versionCode;
    }

    /**
     * Native entry point that receives the application, this helper and four file paths; its
     * boolean result becomes the initialized flag.
     */
    static private native boolean initApp(Object application, Object helper, String apkPath, String internalDataPath, String rootLibPath, String interactorLibPath);

    /**
     * Serializes Build fields into a JSON object string with keys board, brand, device,
     * manufacturer, model, product and an abis array. A JSONException is swallowed, so the string
     * then holds only the keys put before the failure.
     */
    String GetPlatformInfoJSON() {
        JSONObject platformInfoObject = new JSONObject();
        try {
            platformInfoObject.put("board", Build.BOARD);
            platformInfoObject.put("brand", Build.BRAND);
            platformInfoObject.put("device", Build.DEVICE);
            platformInfoObject.put("manufacturer", Build.MANUFACTURER);
            platformInfoObject.put("model", Build.MODEL);
            platformInfoObject.put("product", Build.PRODUCT);
            platformInfoObject.put("abis", new JSONArray(Arrays.asList(Build.SUPPORTED_ABIS)));
        } catch (JSONException ignored) {

        }

        return platformInfoObject.toString();
    }

    String GetPlatformVersion() {
        return Build.VERSION.RELEASE;
    }

    int GetPlatformVersionNumber() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Collects every required permission not yet granted. When Utils.isTargetingAndroid12 is
     * false, it also adds LocationServices if location is switched off. Returns null when nothing
     * is missing; otherwise it returns an exception object that callers pass to
     * onPermissionsRequired rather than throw. Example: API 30, check false, fine location denied
     * and location off give [FineLocation, LocationServices].
     */
    NotEnoughPermissionsException checkPermissions() {
        ArrayList<PermissionType> permissionsList = new ArrayList<>();
        for (PermissionType perm : getRequiredPermissions(application)) {
            if (ActivityCompat.checkSelfPermission(application, getPermissionName(perm)) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(perm);
            }
        }
        if (!Utils.isTargetingAndroid12(application)) {
            if (!areLocationServicesEnabled()) {
                permissionsList.add(PermissionType.LocationServices);
            }
        }

        if (!permissionsList.isEmpty()) {
            PermissionType[] permissions = new PermissionType[permissionsList.size()];
            permissionsList.toArray(permissions);
            return new NotEnoughPermissionsException(permissions);
        }
        return null;
    }

    /**
     * When true, onListingFinished drops scannerCallback after reporting the end of the scan.
     */
    boolean clearScannerOnFinish = false;
    /**
     * When true, onDataCollectionStopped also clears the data, status and postponed-add callbacks.
     */
    boolean clearCallbacksOnStop = false;
    /**
     * Makes onPermissionRequired pick scanErrorCallback over errorCallback; in this class it is
     * reset only in onListingFinished, and only when a scanner callback is set.
     */
    boolean scanInProgress = false;
    IScannerCallback scannerCallback = null;
    IErrorCallback scanErrorCallback = null;
    /**
     * Receives the result of a non-postponed pairing and is cleared, along with pairErrorCallback,
     * after that one result.
     */
    IAddDeviceCallback addDeviceCallback = null;
    IErrorCallback pairErrorCallback = null;
    IDataCallback dataCallback = null;
    IDeviceStatusCallback statusCallback = null;
    /**
     * Receives postponed pairing results and, unlike addDeviceCallback, stays registered after
     * each result.
     */
    IAddDeviceCallback postponedAddCallback = null;
    IErrorCallback errorCallback = null;
    BluetoothState bluetoothState = null;
    Application application = null;


    /**
     * Name, address and SKU from the last onAmbiguousDeviceFound, copied into every variant
     * description added after it.
     */
    private String ambiguousDeviceName = null;
    private String ambiguousDeviceAddress = null;
    private int ambiguousDeviceType;
    /**
     * Stamped onto each DeviceSetting built in onDeviceSettingListed; deviceId starts at -1.
     */
    String deviceAddress = null;
    int deviceId = -1;

    private boolean initialized = false;
    /**
     * Filled in arrival order by onAvailableSKUListed and onMeasurementTypeListed. Nothing in this
     * class clears these lists, so repeated listings append duplicates.
     */
    ArrayList<Integer> availableSkus = new ArrayList<>();
    /**
     * Starts null and is recreated on each onAmbiguousDeviceFound, so variants are collected only
     * after that call.
     */
    ArrayList<IDeviceDescription> ambiguousDevices = null;
    ArrayList<MeasurementType> measurementTypes = new ArrayList<>();
    ArrayList<DeviceSetting> settings = new ArrayList<>();

    /**
     * Passes the app's public source dir, data dir, source dir and Utils.getExternalStorageDir to
     * initApp and stores the result in initialized. The BluetoothState is created last and given
     * this helper as listener, so Bluetooth changes reach onStateChanged.
     */
    DeviceKitHelper(Application application) throws BuildExpiredException {

        ApplicationInfo appinfo = application.getApplicationInfo();
        this.application = application;
        boolean buildIsNotExpired = initApp(this.application, this, appinfo.publicSourceDir, appinfo.dataDir, appinfo.sourceDir, Utils.getExternalStorageDir(application));
        initialized = buildIsNotExpired;
        BtMan.init(this.application);

        bluetoothState = new BluetoothState(this.application);
        bluetoothState.addListener(this);
    }
    /**
     * Reads the kit-wide state through MedMDeviceKit.getBluetoothState() but hands this helper's
     * own bluetoothState to the callback. Nothing happens when Bluetooth is not Off or the
     * callback is null.
     */
    void notifyIfBluetoothOff(IErrorCallback callback) {
        if (MedMDeviceKit.getBluetoothState().getValue() == BluetoothState.Value.Off) {
            if (callback != null) callback.onBluetoothTurnedOff(bluetoothState);
        }
    }

    /**
     * ANDs the grant status of every permission that Utils.getPermissionsList returns for flags;
     * an empty list yields true.
     */
    boolean hasPermission(int flags) {
        boolean result = true;
        for(String perm: Utils.getPermissionsList(application, flags)) {
            result = result && ActivityCompat.checkSelfPermission(application, perm) ==
                    PackageManager.PERMISSION_GRANTED;
        }
        return result;
    }

    /**
     * From Android P it asks LocationManager directly. Earlier versions read the secure
     * LOCATION_MODE setting and count any mode other than off as enabled; a missing setting counts
     * as disabled.
     */
    boolean areLocationServicesEnabled()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            LocationManager lm = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
            return lm.isLocationEnabled();
        } else {
            int locationMode = 0;
            try {
                locationMode = Settings.Secure.getInt(application.getContentResolver(), Settings.Secure.LOCATION_MODE);

            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }

            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        }
    }

    boolean isInitialized() {
        return initialized;
    }

    /**
     * Starts a new ambiguous-device group: remembers the found device and replaces any previous
     * variant list with an empty one.
     */
    void onAmbiguousDeviceFound(String serial, String address, int skuValue) {
        Logger.logVerbose("onAmbiguousDeviceFound");
        ambiguousDeviceName = serial;
        ambiguousDeviceType = skuValue;
        ambiguousDeviceAddress = address;
        ambiguousDevices = new ArrayList<>();
    }

    /**
     * Adds one candidate description per SKU variant; it is ignored unless onAmbiguousDeviceFound
     * ran first.
     */
    void onAmbiguousDeviceVariantFound(int skuValue) {
        Logger.logVerbose("onAmbiguousDeviceVariantFound");

        if (ambiguousDeviceName != null && ambiguousDevices != null) {
            ambiguousDevices.add(new ParcelableDeviceDescription(skuValue, ambiguousDeviceName, ambiguousDeviceAddress, ambiguousDeviceType));
        }
    }

    /**
     * Hands all collected variants to the scanner as an array. It expects onAmbiguousDeviceFound
     * to have created the list, since ambiguousDevices starts null.
     */
    void onAmbiguousDeviceListingFinished() {
        Logger.logVerbose("onAmbiguousDeviceListingFinished");
        if (scannerCallback != null)
            scannerCallback.onAmbiguousDeviceFound(ambiguousDevices.toArray(new IDeviceDescription[0]));
        else {
            Logger.logVerbose("onAmbiguousDeviceListingFinished: no callbacks registered");
        }
    }

    void onAvailableSKUListed(int skuValue) {
        availableSkus.add(skuValue);
    }

    void onConnected(int skuValue, String serial, String name, String model, String manufacturer, String swVersion, String hwVersion, int rssi, String address, String batteryLevel) {
        if (statusCallback != null)
            statusCallback.onConnected(new ParcelableDeviceDescription(skuValue, serial, name, model, manufacturer, swVersion, hwVersion, rssi, address, batteryLevel, false));
    }

    /**
     * Clearing happens only when a data callback exists and clearCallbacksOnStop is set; the data
     * callback is told first.
     */
    void onDataCollectionStopped() {
        if (dataCallback != null) {
            dataCallback.onDataCollectionStopped();
            if (clearCallbacksOnStop) {
                dataCallback = null;
                statusCallback = null;
                postponedAddCallback = null;
            }
        }
    }

    /**
     * deviceMessage is an ordinal into DeviceMessage: 0 gives TestStarted and 1 gives TestEnded.
     * Any other value throws ArrayIndexOutOfBoundsException, but only when a status callback is
     * set, since the lookup sits inside that check.
     */
    void onDeviceMessage(int skuValue, String serial, String name, String model, String manufacturer, String swVersion, String hwVersion, int rssi, String address, String batteryLevel, int deviceMessage)
    {
        if (statusCallback != null) {
            DeviceMessage status = DeviceMessage.values()[deviceMessage];
            statusCallback.onDeviceMessage(new ParcelableDeviceDescription(skuValue, serial, name, model, manufacturer, swVersion, hwVersion, rssi, address, batteryLevel, false), status);
        }
    }

    /**
     * Turns a named setting into a DeviceSetting tied to deviceId and deviceAddress, keeps it in
     * settings and registers it with MedMDeviceManager. Names missing from settingNames are logged
     * and dropped.
     */
    void onDeviceSettingListed(String name, String[] values, int currentIndex, boolean readonly, String encryptionKey)  {
        DeviceSetting.Kind kind = getKindByName(name);
        if (kind != null) {
            DeviceSetting deviceSetting = new DeviceSetting(deviceId, deviceAddress, kind, values, currentIndex, readonly, encryptionKey);
            settings.add(deviceSetting);
            MedMDeviceManager.registerSetting(deviceSetting);
        } else {
            Logger.logVerbose("[E] no kind for setting " + name + " found");
        }
    }

    /**
     * Relies on settingNames and DeviceSetting.Kind sharing the same order: "HRMonitoring" sits at
     * index 5, so it maps to Kind.HeartRateMonitoring.
     */
    private DeviceSetting.Kind getKindByName(String name) {
        for(int i = 0; i < settingNames.length; ++i) {
            if (settingNames[i].equals(name)) {
                return DeviceSetting.Kind.values()[i];
            }
         }
        return null;
    }

    /**
     * connectionLost is converted through OperationStatus.from and passed, together with the
     * message, as the disconnect reason.
     */
    void onDisconnected(int skuValue, String serial, String name, String model, String manufacturer, String swVersion, String hwVersion, int rssi, String address, String batteryLevel,int connectionLost, String message)  {
        if (statusCallback != null)
            statusCallback.onDisconnected(new ParcelableDeviceDescription(skuValue, serial, name, model, manufacturer, swVersion, hwVersion, rssi, address, batteryLevel, false), OperationStatus.from(connectionLost), message);
    }

    void onKnownDeviceFound(int skuValue, String serial, String name, int rssi) {
        Logger.logVerbose("onDeviceFound");
        if (scannerCallback != null)
            scannerCallback.onDeviceFound(new ParcelableDeviceDescription(skuValue, serial, name, rssi));
        else {
            Logger.logVerbose("onDeviceFound: no callbacks registered");
        }
    }

    /**
     * Reports the end of the scan and clears the shared scanInProgress flag through
     * MedMDeviceKit.getHelper(). With no scanner callback set, neither happens.
     */
    void onListingFinished() {
        if (scannerCallback != null) {
            scannerCallback.onScanFinished();
            MedMDeviceKit.getHelper().scanInProgress = false;
            if (clearScannerOnFinish)
                scannerCallback = null;
        }
    }

    /**
     * Translates a numeric reading type into a MeasurementType and appends it. For example, 2 adds
     * BloodPressure, 7 is skipped with a verbose log, and a value outside 0 to 33 logs an error.
     * The numbers here, not MeasurementType's declaration order, decide the mapping.
     */
    void onMeasurementTypeListed(int skuID) {
        switch (skuID) {
            case 0:
                Logger.logVerbose("DeviceKitHelper.onMeasurementTypeListed(" + skuID + "): skip reading type");
                break;
            case 1:
                measurementTypes.add(MeasurementType.ECG);
                break;
            case 2:
                measurementTypes.add(MeasurementType.BloodPressure);
                break;
            case 3:
                measurementTypes.add(MeasurementType.Glucose);
                break;
            case 4:
                measurementTypes.add(MeasurementType.Oxygen);
                break;
            case 5:
                measurementTypes.add(MeasurementType.Temperature);
                break;
            case 6:
                measurementTypes.add(MeasurementType.Weight);
                break;
            case 7:
                Logger.logVerbose("DeviceKitHelper.onMeasurementTypeListed(" + skuID + "): skip reading type");
                break;
            case 8:
                measurementTypes.add(MeasurementType.HeartRate);
                break;
            case 9:
                Logger.logVerbose("DeviceKitHelper.onMeasurementTypeListed(" + skuID + "): skip reading type");
                break;
            case 10:
                measurementTypes.add(MeasurementType.Spirometry);
                break;
            case 11:
                measurementTypes.add(MeasurementType.Fetaldoppler);
                break;
            case 12:
                Logger.logVerbose("DeviceKitHelper.onMeasurementTypeListed(" + skuID + "): skip reading type");
                break;
            case 13:
                Logger.logVerbose("DeviceKitHelper.onMeasurementTypeListed(" + skuID + "): skip reading type");
                break;
            case 14:
                Logger.logVerbose("DeviceKitHelper.onMeasurementTypeListed(" + skuID + "): skip reading type");
                break;
            case 15:
                measurementTypes.add(MeasurementType.Activity);
                break;
            case 16:
                Logger.logVerbose("DeviceKitHelper.onMeasurementTypeListed(" + skuID + "): skip reading type");
                break;
            case 17:
                measurementTypes.add(MeasurementType.Sleep);
                break;
            case 18:
                measurementTypes.add(MeasurementType.MedicationIn);
                break;
            case 19:
                Logger.logVerbose("DeviceKitHelper.onMeasurementTypeListed(" + skuID + "): skip reading type");
                break;
            case 20:
                Logger.logVerbose("DeviceKitHelper.onMeasurementTypeListed(" + skuID + "): skip reading type");
                break;
            case 21:
                Logger.logVerbose("DeviceKitHelper.onMeasurementTypeListed(" + skuID + "): skip reading type");
                break;
            case 22:
                measurementTypes.add(MeasurementType.BloodCoagulation);
                break;
            case 23:
                measurementTypes.add(MeasurementType.Note);
                break;
            case 24:
                measurementTypes.add(MeasurementType.RespirationRate);
                break;
            case 25:
                measurementTypes.add(MeasurementType.Lactate);
                break;
            case 26:
                Logger.logVerbose("DeviceKitHelper.onMeasurementTypeListed(" + skuID + "): skip reading type");
                break;
            case 27:
                Logger.logVerbose("DeviceKitHelper.onMeasurementTypeListed(" + skuID + "): skip reading type");
                break;
            case 28:
                Logger.logVerbose("DeviceKitHelper.onMeasurementTypeListed(" + skuID + "): skip reading type");
                break;
            case 29:
                measurementTypes.add(MeasurementType.Cholesterol);
                break;
            case 30:
                Logger.logVerbose("DeviceKitHelper.onMeasurementTypeListed(" + skuID + "): skip reading type");
                break;
            case 31:
                measurementTypes.add(MeasurementType.Ketone);
                break;
            case 32:
                measurementTypes.add(MeasurementType.UricAcid);
                break;
            case 33:
                measurementTypes.add(MeasurementType.Exercise);
                break;
            default:
                Logger.logError("DeviceKitHelper.onMeasurementTypeListed(" + skuID + "): unexpected ReadingType");
                break;
        };
    }

    /**
     * Full-detail overload; the description carries model, versions, RSSI and battery text.
     */
    void onNewData(int skuValue, String serial, String name, String model, String manufacturer, String swVersion, String hwVersion, int rssi, String address, String batteryLevel, String data) {
        if (dataCallback != null)
            dataCallback.onNewData(new ParcelableDeviceDescription(skuValue, serial, name, model, manufacturer, swVersion, hwVersion, rssi, address, batteryLevel, false), data);
    }

    /**
     * Short overload whose description holds only SKU, serial and address.
     */
    void onNewData(String address, String serial, int skuValue, String json) {
        if (dataCallback != null)
            dataCallback.onNewData(new ParcelableDeviceDescription(skuValue, serial, address), json);
    }

    /**
     * isPostponed selects postponedAddCallback or addDeviceCallback. On failure, a
     * PermissionRequired status goes to pairErrorCallback, with a fresh checkPermissions result,
     * instead of to onFailure; that result may be null if all permissions are now granted.
     * Non-postponed callbacks are one-shot and are cleared afterwards. Nothing at all happens when
     * the chosen callback is null.
     */
    void onPairResult(int skuValue, String serial, String name, String model, String manufacturer, String swVersion, String hwVersion, int rssi, String address, boolean isPostponed, boolean isSucceeded, int statusCode, String errorMessage) {
        IAddDeviceCallback callback = isPostponed ? postponedAddCallback : this.addDeviceCallback;
        if (callback != null) {
            if (isSucceeded)
                callback.onSuccess(new ParcelableDeviceDescription(skuValue, serial, name, model, manufacturer, swVersion, hwVersion, rssi, address, "", false));
            else {
                OperationStatus status = OperationStatus.from(statusCode);
                if (status == OperationStatus.PermissionRequired && pairErrorCallback != null) {
                    pairErrorCallback.onPermissionsRequired(checkPermissions());
                } else {
                    callback.onFailure(new ParcelableDeviceDescription(skuValue, serial, name, model), status, errorMessage);
                }
            }

            if (!isPostponed) {
                this.addDeviceCallback = null;
                this.pairErrorCallback = null;
            }
        }
    }

    /**
     * Reports to scanErrorCallback while a scan is running and to errorCallback otherwise. If the
     * chosen one is null the event is dropped, with no fallback to the other.
     */
    void onPermissionRequired(int flags) {
        IErrorCallback callback;
        if (!MedMDeviceKit.getHelper().scanInProgress) {
            if (errorCallback == null) return;
            callback = errorCallback;
        } else {
            if (scanErrorCallback == null) return;
            callback = scanErrorCallback;
        }
        callback.onPermissionsRequired(checkPermissions());
    }

    /**
     * Reverse of getKindByName: the kind's position in Kind.values() indexes settingNames. A null
     * kind returns null, and both lists must keep the same order and length.
     */
    String getSettingName(DeviceSetting.Kind kind) {
        DeviceSetting.Kind[] values = DeviceSetting.Kind.values();
        for (int i = 0; i < values.length; ++i) {
            if (kind == values[i]) {
                return settingNames[i];
            }
        }
        return null;
    }

    /**
     * Acts only on a switch to disabled; each non-null error callback among the pairing, general
     * and scan ones is told.
     */
    @Override
    public void onStateChanged(boolean isEnabled) {
        if (!isEnabled) {
            if (pairErrorCallback != null)
                pairErrorCallback.onBluetoothTurnedOff(bluetoothState);
            if (errorCallback != null)
                errorCallback.onBluetoothTurnedOff(bluetoothState);
            if (scanErrorCallback != null)
                scanErrorCallback.onBluetoothTurnedOff(bluetoothState);
        }
    }
}
