/*
 * Static logging facade that routes every message to one native log function, with the level sent
 * as the ordinal of LogLevel2. The first call through logAtLevel also logs one line describing the
 * device model and Android version. It also provides two hex dump helpers for byte arrays and a
 * one-shot memory report.
 */
package com.belsavex.logger;

import android.os.Build;

public class Logger {

    /**
     * Set on the first logAtLevel call and never cleared, so the device line appears at most once
     * per process, even when that first call's details are empty.
     */
    private static boolean deviceInfoLogged = false;

    protected final static char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            logAtLevel("bytesToHex: invalid byte array", LogLevel2.SLP_ERROR);
            return "";
        }

        // Three characters per byte: two hex digits and a space, so {0x0A, 0xFF} becomes "0A FF "
        // with a trailing space.
        char[] res = new char[bytes.length * 3];
        for (int i = 0; i < bytes.length; i++) {
            // Masking turns a signed byte into the range 0 to 255, so byte -1 becomes 255, giving
            // index 15 for both digits and the text "FF".
            int v = bytes[i] & 0xFF;
            res[i * 3] = HEX_DIGITS[v >>> 4];
            res[i * 3 + 1] = HEX_DIGITS[v & 0x0F];
            res[i * 3 + 2] = ' ';
        }
        return new String(res);
    }

    public static void logMemoryUsage() {
        // get Runtime instance
        Runtime instance = Runtime.getRuntime();

        // allocated memory
        long allocatedMemory = instance.totalMemory();

        // free memory
        long freeMemory = instance.freeMemory();

        // maximum memory the VM will attempt to use
        long maxMemory = instance.maxMemory();

        // getting native heap memory
        long nativeHeapSize = android.os.Debug.getNativeHeapSize();

        // native heap allocated memory
        long nativeHeapAllocatedSize = android.os.Debug.getNativeHeapAllocatedSize();

        // native heap available memory
        long nativeHeapFreeSize = android.os.Debug.getNativeHeapFreeSize();

        // "total" is the heap allocated so far and "max" is the heap limit.
        log("MedM Memory: "
                + "total " + allocatedMemory + " "
                + "free " + freeMemory + " "
                + "max " + maxMemory + " "
                + "native " + nativeHeapSize + "(" + nativeHeapAllocatedSize + "/" + nativeHeapFreeSize + ")",
                LogLevel2.SLP_VERBOSE.ordinal());
    }

    public static void logError(String details) {
        logAtLevel(details, LogLevel2.SLP_ERROR);
    }

    public static void logAtLevel(String details, LogLevel2 logLevel) {
        // Print device information.
        if (!deviceInfoLogged) {
            deviceInfoLogged = true;
            String deviceInfo = "Device model: " +
                    Build.MANUFACTURER + " " +
                    Build.MODEL + ", " +
                    Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
            log(deviceInfo, LogLevel2.SLP_VERBOSE.ordinal());
        }

        // Don't do anything if details is null or empty
        if (details == null || details.isEmpty()) {
            return;
        }

        // The ordinal is what reaches the native side, so reordering or inserting LogLevel2
        // constants changes the numbers it receives.
        log(details, logLevel.ordinal());
    }

    public static void logException(String method, Exception e) {

        // A null exception message is concatenated as the text "null", so the line still reaches
        // the log.
        logAtLevel(method + " " + e.getMessage(), LogLevel2.SLP_ERROR);
    }

    public static String bytesToHexCompact(byte[] bytes)
    {
        // Two characters per byte with no separator, so {0x0A, 0xFF} gives "0AFF"; unlike
        // bytesToHex there is no null check, so the array must be non-null.
        char[] res = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xFF;
            res[i * 2] = HEX_DIGITS[v >>> 4];
            res[i * 2 + 1] = HEX_DIGITS[v & 0x0F];
        }
        return new String(res);
    }

    public static void logVerbose(String details) {
        logAtLevel(details, LogLevel2.SLP_VERBOSE);
    }

    public static void logWarning(String details) {
        logAtLevel(details, LogLevel2.SLP_WARNING);
    }


    /**
     * Declaration order defines the numeric levels, from 0 for verbose to 4 for critical, as sent
     * to the native log.
     */
    public enum LogLevel2 {
        SLP_VERBOSE,
        SLP_INFO,
        SLP_WARNING,
        SLP_ERROR,
        SLP_CRITICAL
    }


    private static native void log(String details, int logLevel);
}
