package com.belsavex.devicekit;

import android.app.Application;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main class of the library.
 *
 */

public class MedMDeviceKit {
    static {
        // Runs on first use of the class. A missing native library throws UnsatisfiedLinkError
        // there, and the class cannot be used afterwards.
        System.loadLibrary("medmdevicekit");
    }

    private MedMDeviceKit() {
    }

    /**
     * These are created on the first getter call after a successful init and reused after that.
     */
    private static MedMScanner scanner = null; // Singleton
    private static MedMDeviceManager deviceManager = null; // Singleton
    private static MedMCollector collector = null; // Singleton
    /**
     * Non-null only after an init whose helper reported itself initialized. Every public getter
     * checks it first.
     */
    private static DeviceKitHelper helper = null;

    static DeviceKitHelper getHelper() {
        return helper;
    }

    private static native boolean areLogsEnabledN();

    /**
     * Enables or disable logs.
     *
     * @param enableLogs true to enable library logs or false to disable them
     */
    public static void enableLogs(boolean enableLogs) {
        enableLogsN(enableLogs);
    }

    private static native void enableLogsN(boolean enableLogs);

    /**
     * @return state of Bluetooth
     */
    public static BluetoothState getBluetoothState() {
        if (helper == null)
            throw new MedMDeviceKitNotInitializedException();

        return helper.bluetoothState;
    }

    /**
     * @return MedM collector instance
     * @see MedMCollector
     */
    public static MedMCollector getCollector() {
        if (helper == null)
            throw new MedMDeviceKitNotInitializedException();

        if (collector == null)
            collector = new MedMCollector();

        return collector;
    }

    /**
     * @return the settings for the library
     * @see MedMDeviceKitConfig
     */
    public static MedMDeviceKitConfig getConfig() {
        if (helper == null)
            throw new MedMDeviceKitNotInitializedException();

        try {
            // Malformed JSON or any missing key makes the method return an all-default config. An
            // enum index outside the range throws ArrayIndexOutOfBoundsException, which the
            // JSONException handler does not catch.
            JSONObject jsonObject = new JSONObject(getConfigN());
            boolean isGlucoseMg = jsonObject.getBoolean("isGlucoseMg");
            boolean isMetric = jsonObject.getBoolean("isMetricUnits");
            boolean convertReadings = jsonObject.getBoolean("convertReadings");
            boolean controlBluetoothState = jsonObject.getBoolean("controlBluetoothState");

            MedMDeviceKitConfig config = new MedMDeviceKitConfig();
            // Glucose units and unit system are stored as booleans, so only their two values can
            // round-trip.
            config.glucoseUnits = isGlucoseMg ? MedMDeviceKitConfig.GlucoseUnits.MilligramsPerDecilitre : MedMDeviceKitConfig.GlucoseUnits.Millimoles;
            config.units = isMetric ? MedMDeviceKitConfig.Units.Metric : MedMDeviceKitConfig.Units.Imperial;
            config.convertReadings = convertReadings;
            // The stored int is the enum ordinal. For example, userSex 1 reads back as Male.
            config.userSex = MedMDeviceKitConfig.Sex.values()[jsonObject.getInt("userSex")];
            config.userHeight = jsonObject.getInt("userHeight");
            config.userWeight = jsonObject.getDouble("userWeight");
            config.controlBluetoothState = controlBluetoothState;
            config.userEthnicity = MedMDeviceKitConfig.Ethnicity.values()[jsonObject.getInt("userEthnicity")];

            Calendar userBirthdayCal = Calendar.getInstance();
            Date userBirthdayDate = null;

            try {
                // An absent or unparseable birthday becomes null. The date is parsed in the
                // default time zone at local midnight.
                if (jsonObject.has("userBirthday")) {
                    userBirthdayDate = (new SimpleDateFormat("yyyy-MM-dd")).parse(jsonObject.getString("userBirthday"));
                }
            } catch (ParseException e) {
                userBirthdayDate = null;
            }

            if (userBirthdayDate != null) {
                userBirthdayCal.setTime(userBirthdayDate);
                config.userBirthday = userBirthdayCal;
            } else
                config.userBirthday = null;

            config.userDailyStepsGoal = jsonObject.getInt("userDailyStepsGoal");
            return config;
        } catch (JSONException ex) {
            return new MedMDeviceKitConfig();
        }
    }

    private static native String getConfigN();

    /**
     * @return MedM device manager instance
     * @see MedMDeviceManager
     */
    public static MedMDeviceManager getDeviceManager() {
        if (helper == null)
            throw new MedMDeviceKitNotInitializedException();

        if (deviceManager == null)
            deviceManager = new MedMDeviceManager();

        return deviceManager;
    }

    /**
     * @return MedM scanner instance
     * @see MedMScanner
     */
    public static MedMScanner getScanner() {
        if (helper == null)
            throw new MedMDeviceKitNotInitializedException();

        if (scanner == null)
            scanner = new MedMScanner();

        return scanner;
    }

    /**
     * @return version of SDK
     */
    public static String getVersion() {
        return "3.1.22release";
    }

    /**
     * Inits library. This method must be called once before calling anything of the library.
     * Usually the best place to call init method is overriding "onCreate" method in application's class.
     *
     * @param application to be used in the library
     * @param licenseKey string with key
     */
    public static void init(Application application, String licenseKey) throws InvalidLicenseKeyException {
        if (application == null)
            throw new IllegalArgumentException("Application object is null");

        // The license is checked before the helper exists. A rejected key throws and leaves any
        // earlier helper untouched.
        boolean licenseKeySet = setLicenseKeyN(licenseKey, application.getApplicationContext().getPackageName());
        if (!licenseKeySet)
            throw new InvalidLicenseKeyException();

        // A repeated init keeps the first helper and does not rebuild it with the new application.
        if (helper == null)
            helper = new DeviceKitHelper(application);

        // A helper that failed to initialize is dropped without throwing, so getters keep throwing
        // MedMDeviceKitNotInitializedException. Callers check isInitialized.
        if (!helper.isInitialized())
            helper = null;
    }

    private static native boolean setLicenseKeyN(String key, String packageName);

    /**
     * Inits library. This method must be called once before calling anything of the library.
     * Usually the best place to call init method is overriding "onCreate" method in application's class.
     *
     * @param application to be used in the library
     * @param certificateFileName string with key file name from assets
     */
    public static void initFromAssets(Application application, String certificateFileName) throws InvalidLicenseKeyException, IOException {
        if (application == null)
            throw new IllegalArgumentException("Application object is null");

        InputStream certificateStream = application.getAssets().open(certificateFileName);
        int size = certificateStream.available();
        byte[] buffer = new byte[size];
        certificateStream.read(buffer);
        certificateStream.close();

        application.getApplicationInfo();

        // The asset bytes are decoded with the platform default charset.
        boolean licenseKeySet = setLicenseKeyN(new String(buffer), application.getApplicationContext().getPackageName());
        if (!licenseKeySet)
            throw new InvalidLicenseKeyException();

        if (helper == null)
            helper = new DeviceKitHelper(application);

        if (!helper.isInitialized())
            helper = null;
    }

    /**
     * Checks if library is ready to be used.
     *
     * @return true if ready, else otherwise
     */
    public static boolean isInitialized() {
        return helper != null && helper.isInitialized();
    }

    public static boolean logsEnabled() {
        // No init check is made here.
        return areLogsEnabledN();
    }

    /**
     * Store SDK configuration to be used with devices.
     *
     * @param config configuration to store
     */
    public static void setConfig(MedMDeviceKitConfig config) {
        // A null config, userSex or userEthnicity throws NullPointerException. Keys must match the
        // ones getConfig reads.
        if (helper == null)
            throw new MedMDeviceKitNotInitializedException();

        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("isGlucoseMg", config.glucoseUnits == MedMDeviceKitConfig.GlucoseUnits.MilligramsPerDecilitre);
            jsonObject.put("isMetricUnits", config.units == MedMDeviceKitConfig.Units.Metric);
            jsonObject.put("convertReadings", config.convertReadings);
            jsonObject.put("userSex", config.userSex.ordinal());
            jsonObject.put("userHeight", config.userHeight);
            jsonObject.put("userWeight", config.userWeight);
            jsonObject.put("controlBluetoothState", config.controlBluetoothState);
            jsonObject.put("userEthnicity", config.userEthnicity.ordinal());

            // Omitted when null, so getConfig reads back a null birthday. Only the date part is
            // kept, in the default time zone.
            if (config.userBirthday != null) {
                String userBirthdayStr = (new SimpleDateFormat("yyyy-MM-dd")).format(config.userBirthday.getTime());
                jsonObject.put("userBirthday", userBirthdayStr);
            }

            jsonObject.put("userDailyStepsGoal", config.userDailyStepsGoal);

            setConfigN(jsonObject.toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException("Config cannot be stored", e);
        }
    }

    private static native void setConfigN(String config);
}
