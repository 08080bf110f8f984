/*
 * Static helpers for Bluetooth diagnostics, storage paths and runtime permissions. The ...ToString
 * methods map platform and extra GATT codes to readable names, falling back to "Unknown" with the
 * raw number. The storage helpers resolve an external directory and report its free bytes.
 * getPermissionsList maps the request-code constants declared here to the permission names to ask
 * for, choosing by the running API level, the app's target SDK and a native background-operations
 * flag. Three native hooks expose foreground-service and background settings.
 */
package com.belsavex.logger;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class Utils {

    /**
     * Returns the constant's name for the three bond states and "Unknown (n)" for anything else,
     * for example "Unknown (7)".
     */
    public static String bondStateToString(int bondState) {
        switch (bondState) {
            case BluetoothDevice.BOND_BONDING:
                return "BOND_BONDING";
            case BluetoothDevice.BOND_BONDED:
                return "BOND_BONDED";
            case BluetoothDevice.BOND_NONE:
                return "BOND_NONE";
            default:
                return "Unknown (" + bondState + ")";
        }
    }

    // Additional GATT status codes not defined in BluetoothGatt
    public static final int GATT_CONN_L2C_FAILURE           = 0x01;
    /**
     * Each value must differ from every other case label in statusToString, or the switch does not
     * compile.
     */
    public static final int GATT_CONN_TIMEOUT               = 0x08;
    public static final int GATT_CONN_TERMINATE_PEER_USER   = 0x13;
    public static final int GATT_CONN_TERMINATE_LOCAL_HOST  = 0x16;
    public static final int GATT_CONN_FAIL_ESTABLISH        = 0x3E;
    public static final int GATT_CONN_LMP_TIMEOUT           = 0x22;
    public static final int GATT_CONN_CANCEL                = 0x0100;

    /**
     * Further status codes named only so that statusToString can label them.
     */
    public static final int GATT_ERROR                      = 0x0085;
    public static final int GATT_NO_RESOURCES               = 0x0080;
    public static final int GATT_INTERNAL_ERROR             = 0x0081;
    public static final int GATT_AUTH_FAIL                  = 0x0089;
    public static final int GATT_CONFIG_ERROR               = 0x00FD;
    public static final int GATT_OPERATION_IN_PROGRESS      = 0x00FE;

    /**
     * Output is always the name followed by the decimal code, for example GATT_CONN_TIMEOUT gives
     * "GATT_CONN_TIMEOUT (8)" and GATT_CONN_CANCEL gives "GATT_CONN_CANCEL (256)". An unlisted
     * code gives "Unknown" plus the code.
     */
    public static String statusToString(int status) {
        StringBuilder sb = new StringBuilder();

        switch (status) {
            case BluetoothGatt.GATT_SUCCESS:
                sb.append("GATT_SUCCESS");
                break;
            case BluetoothGatt.GATT_FAILURE:
                sb.append("GATT_FAILURE");
                break;
            case BluetoothGatt.GATT_INSUFFICIENT_AUTHENTICATION:
                sb.append("GATT_INSUFFICIENT_AUTHENTICATION");
                break;
            case BluetoothGatt.GATT_INSUFFICIENT_ENCRYPTION:
                sb.append("GATT_INSUFFICIENT_ENCRYPTION");
                break;
            case GATT_CONN_L2C_FAILURE:
                sb.append("GATT_CONN_L2C_FAILURE");
                break;
            case GATT_CONN_TIMEOUT:
                sb.append("GATT_CONN_TIMEOUT");
                break;
            case GATT_CONN_TERMINATE_PEER_USER :
                sb.append("GATT_CONN_TERMINATE_PEER_USER");
                break;
            case GATT_CONN_TERMINATE_LOCAL_HOST:
                sb.append("GATT_CONN_TERMINATE_LOCAL_HOST");
                break;
            case GATT_CONN_FAIL_ESTABLISH:
                sb.append("GATT_CONN_FAIL_ESTABLISH");
                break;
            case GATT_CONN_LMP_TIMEOUT:
                sb.append("GATT_CONN_LMP_TIMEOUT");
                break;
            case GATT_CONN_CANCEL:
                sb.append("GATT_CONN_CANCEL");
                break;
            case GATT_ERROR:
                sb.append("GATT_ERROR");
                break;
            case GATT_NO_RESOURCES:
                sb.append("GATT_NO_RESOURCES");
                break;
            case GATT_INTERNAL_ERROR:
                sb.append("GATT_INTERNAL_ERROR");
                break;
            case GATT_AUTH_FAIL:
                sb.append("GATT_AUTH_FAIL");
                break;
            case GATT_CONFIG_ERROR:
                sb.append("GATT_CONFIG_ERROR");
                break;
            case GATT_OPERATION_IN_PROGRESS:
                sb.append("GATT_OPERATION_IN_PROGRESS");
                break;
            default:
                sb.append("Unknown");
                break;
        }

        // Appended after every branch, so the raw decimal number is present even when a name was
        // found.
        sb.append(" (").append(status).append(")");

        return sb.toString();
    }

    /**
     * Names the three LE PHY constants; any other value, including a combined mask, gives "Unknown
     * (n)".
     */
    public static String phyToString(int phy) {
        switch (phy) {
            case BluetoothDevice.PHY_LE_1M:
                return "PHY_LE_1M";
            case BluetoothDevice.PHY_LE_2M:
                return "PHY_LE_2M";
            case BluetoothDevice.PHY_LE_CODED:
                return "PHY_LE_CODED";
            default:
                return "Unknown (" + phy + ")";
        }

    }

    /**
     * Covers the four BluetoothProfile connection states; anything else gives "Unknown (n)".
     */
    public static String bluetoothConnectionStateToString(int connectionState) {
        switch (connectionState) {
            case BluetoothProfile.STATE_CONNECTED:
                return "CONNECTED";
            case BluetoothProfile.STATE_CONNECTING:
                return "CONNECTING";
            case BluetoothProfile.STATE_DISCONNECTED:
                return "DISCONNECTED";
            case BluetoothProfile.STATE_DISCONNECTING:
                return "DISCONNECTING";
            default:
                return "Unknown (" + connectionState + ")";
        }
    }


    // Decodes a URL-encoded string as UTF-8; returns the input unchanged on failure.
    public static String decodeURL(String dataPath){
        try {
            // "+" becomes a space and percent escapes are decoded as UTF-8, so "a%20b+c" gives "a
            // b c". A malformed escape raises IllegalArgumentException, which this catch does not
            // handle.
            return java.net.URLDecoder.decode(dataPath, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return dataPath;
    }


    /**
     * This method returns path to the app's external files directory,
     * or the external storage root if that directory is unavailable.
     */
    public static String getExternalStorageDir(Context context){
        // A null context yields an empty string, which getDirFreeSpace then reports as 0 free
        // bytes.
        if(context == null) return "";
        File dir;
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                // Any exception while resolving the app-specific directory, including a null
                // result from getExternalFilesDir, falls through to the catch and uses the
                // external storage root instead.
                dir = new File(context.getExternalFilesDir(null).getAbsolutePath());
                if (dir.exists()){
                    dir.mkdirs();
                }
            }catch (Exception e){
                dir = Environment.getExternalStorageDirectory();
            }
        } else {
            // When external storage is not mounted, the app directory is not tried at all and the
            // root path is returned as is.
            dir = Environment.getExternalStorageDirectory();
        }
        return dir.getAbsolutePath();
    }


    /**
     * This method returns free space in given directory.
     */
    public static long getDirFreeSpace(String pathToDir){
        long freeSpace = 0;
        // A null or empty path skips StatFs and returns 0.
        if(pathToDir != null && !pathToDir.isEmpty()){
            final StatFs stat = new StatFs(pathToDir);
            long blockSize = stat.getBlockSizeLong();
            long availableBlocks = stat.getAvailableBlocksLong();
            // Free bytes are the blocks available to the app times the block size, for example
            // 1000 blocks of 4096 bytes give 4,096,000; both are longs, so large volumes do not
            // overflow int.
            freeSpace = availableBlocks * blockSize;
        }
        return freeSpace;
    }


    /*****************************************************
     * Request codes used for permission requests.
     */
    public static final int REQUEST_BLUETOOTH_PERMISSIONS = 10;
    /**
     * Each code must stay distinct because getPermissionsList switches on it; the image-picker
     * code has no case there and so maps to an empty array.
     */
    public static final int REQUEST_IMAGE_PICKER_PERMISSIONS = 11;
    public static final int REQUEST_PULSE_CAMERA_PERMISSIONS = 12;
    public static final int REQUEST_CALL_PHONE_PERMISSIONS = 13;
    public static final int REQUEST_READ_CONTACTS_PERMISSIONS = 14;
    public static final int REQUEST_STORAGE_PERMISSIONS = 15;
    public static final int REQUEST_LOCATION_PERMISSIONS = 16;
    public static final int REQUEST_AVATAR_CAMERA_PERMISSIONS = 17;
    public static final int REQUEST_READ_PHONE_STATE_PERMISSIONS = 18;
    public static final int REQUEST_LIFE365_PACK_PERMISSIONS = 19;
    public static final int REQUEST_SAMSUNG_SENSORS_PERMISSIONS = 20;

    // Android 10 specific permissions
    public static final int REQUEST_ACTIVITY_DETECTION_PERMISSIONS = 22;
    public static final int REQUEST_BACKGROUND_LOCATION_PERMISSIONS = 23;

    // Android 12 specific permissions
    public static final int REQUEST_BLUETOOTH_ADVERTISEMENT_PERMISSIONS = 24;
    public static final int REQUEST_REMINDERS_PERMISSIONS = 25;

    // Android 13 specific permissions
    public static final int REQUEST_NOTIFICATIONS_PERMISSIONS = 26;

    public static String generateRandomUUIDString() {
        // Random (version 4) UUID in its 36-character hyphenated text form.
        return UUID.randomUUID().toString();
    }

    /**
     * True only when the device runs API 31 or later and the app also targets 31 or later; on
     * older devices the target SDK is not consulted.
     */
    public static boolean isTargetingAndroid12(Context context) {
        if (Build.VERSION.SDK_INT >= 31) {
            return context.getApplicationInfo().targetSdkVersion >= 31;
        }
        return false;
    }

    /**
     * Returns an empty array, never null, for unknown codes and for permissions not needed on the
     * running API level, so callers can check for length 0.
     */
    public static String[] getPermissionsList (Context context, int requestCode){
        switch (requestCode){
            case REQUEST_BLUETOOTH_PERMISSIONS:
                int ver = Build.VERSION.SDK_INT;
                // Below API 29 only coarse location is requested, whatever the target SDK.
                if (ver < 29) {
                    String[] permissionsList = new String[1];
                    permissionsList[0] = Manifest.permission.ACCESS_COARSE_LOCATION;           // Needed to operate with Bluetooth
                    return permissionsList;
                } else if (isTargetingAndroid12(context)) {

                    return new String[] {
                            Manifest.permission.BLUETOOTH_CONNECT,
                            Manifest.permission.BLUETOOTH_SCAN            // Needed to operate with Bluetooth
                    };
                } else if (areBackgroundOperationsEnabled() && ver == 29) {
                    return new String[] {
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    };
                } else {
                    return new String[] {
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    };
                }
            case REQUEST_PULSE_CAMERA_PERMISSIONS:
                return new String[]{Manifest.permission.CAMERA};
            case REQUEST_CALL_PHONE_PERMISSIONS:
                return new String[]{Manifest.permission.CALL_PHONE};
            case REQUEST_READ_CONTACTS_PERMISSIONS:
                return new String[]{Manifest.permission.READ_CONTACTS};
            case REQUEST_STORAGE_PERMISSIONS:
                return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                     Manifest.permission.WRITE_EXTERNAL_STORAGE};
            case REQUEST_LOCATION_PERMISSIONS:
                return new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION};
            case REQUEST_AVATAR_CAMERA_PERMISSIONS:
                return new String[0];
            case REQUEST_READ_PHONE_STATE_PERMISSIONS:
                return new String[]{Manifest.permission.READ_PHONE_STATE};
            case REQUEST_ACTIVITY_DETECTION_PERMISSIONS:
                // When this version check fails, control falls through the later cases; each of
                // their checks needs the same or a higher API level, so they fail too and the
                // empty array after the notifications check is returned.
                if(android.os.Build.VERSION.SDK_INT >= 29) {
                    return new String[]{
                            Manifest.permission.ACTIVITY_RECOGNITION
                    };
                }
            case REQUEST_BACKGROUND_LOCATION_PERMISSIONS:
                // On API 28, for example, this code falls through every later check and ends with
                // an empty array.
                if(android.os.Build.VERSION.SDK_INT >= 29) {
                    return new String[]{
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    };
                }
            case REQUEST_BLUETOOTH_ADVERTISEMENT_PERMISSIONS:
                // Below API 31 this falls through the reminders and notifications checks and ends
                // with an empty array.
                if(Build.VERSION.SDK_INT >= 31) {
                    return new String[]{
                            Manifest.permission.BLUETOOTH_ADVERTISE
                    };
                }
            case REQUEST_REMINDERS_PERMISSIONS:
                if(Build.VERSION.SDK_INT >= 31) {
                    return new String[]{
                            Manifest.permission.SCHEDULE_EXACT_ALARM
                    };
                }
            case REQUEST_NOTIFICATIONS_PERMISSIONS:
                if(Build.VERSION.SDK_INT >= 33) {
                    return new String[]{
                            Manifest.permission.POST_NOTIFICATIONS
                    };
                }
                // Reached when the notifications request runs below API 33, and also by
                // fall-through from the cases above.
                return new String[0];
            case REQUEST_LIFE365_PACK_PERMISSIONS:
                // Below API 29 (Q), for example on API 28, this yields READ_PHONE_STATE, the two
                // storage permissions, and the Bluetooth list for that version, which is coarse
                // location, for four entries in total.
                List<String> permissionsList = new ArrayList<>();
                permissionsList.add(Manifest.permission.READ_PHONE_STATE);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                // Reuses the Bluetooth branch with the same context, so this list follows the same
                // API-level and target-SDK rules.
                permissionsList.addAll(Arrays.asList(getPermissionsList(context, REQUEST_BLUETOOTH_PERMISSIONS)));
                String [] permissions = new String[permissionsList.size()];
                permissionsList.toArray(permissions);
                return permissions;
            case REQUEST_SAMSUNG_SENSORS_PERMISSIONS:
                return new String[]{Manifest.permission.BODY_SENSORS};

            // Codes without a case, such as the image-picker code, end here.
            default: return new String[0];
        }
    }


    public static native void postForegroundServiceCheck();

    public static native boolean shouldKeepForegroundService();

    /**
     * Read from native code; getPermissionsList consults it only on API 29 to decide whether to
     * add background location.
     */
    public static native boolean areBackgroundOperationsEnabled();

    public enum OperationResult {
        OK,
        NO_SUCH_DEVICE_IN_BLUETOOTH_MANAGER,
        ERROR_CREATE_BOND_CALL,
        ERROR,
        CONNECT_ERROR,
        BLUETOOTH_OPERATION_ERROR,
        BLUETOOTH_OPERATION_TIMEOUT,
        GATT_ERROR,
        FATAL_ERROR
    }
}
