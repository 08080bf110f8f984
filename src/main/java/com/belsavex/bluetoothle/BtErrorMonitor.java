/*
 * Counts failed GATT status codes while monitoring is armed and, once the count passes a limit,
 * zeroes the count, disarms and forces an Android Bluetooth reset through BtMan. All state is
 * static, so every instance and static caller shares one counter and one armed flag, and results
 * are ignored until arm() or rearm() runs.
 */
package com.belsavex.bluetoothle;

import android.bluetooth.BluetoothGatt;

import com.belsavex.bluetooth.BtMan;
import com.belsavex.logger.Logger;

import java.util.Random;

class BtErrorMonitor {
    private static final int sessionId = new Random().nextInt(10000);
    private static final int resetLimit = 5;


    private static int failureCount = 0;
    private static boolean armed = false;

    private static void countFailure() {
        ++failureCount;

        // Strictly greater than: with resetLimit 5, the sixth counted failure triggers the reset,
        // and reset() then sets the count back to zero.
        if(failureCount > resetLimit) {
            resetBluetooth();
        }
    }

    private static void recordResult(int statusCode) {
        if(!armed) {
            return;
        }
        if(statusCode != BluetoothGatt.GATT_SUCCESS) {
            countFailure();
        }
    }

    /**
     * The status is recorded before disarming, so a failing status reported with trackingId 0 is
     * still counted.
     */
    static void reportResult(int statusCode, int trackingId) {
        /* check for failed statuses and trigger Android Bluetooth reset if necessary */
        recordResult(statusCode);

        /* automatically unarm if reporting success ID */
        if(trackingId == 0) {
            armed = false;
        }
    }

    static void log(String logStatement) {
        Logger.logVerbose("BtErrorMonitor (" + sessionId + "): " + logStatement);
    }

    private static void resetBluetooth() {
        log("ResetBluetooth()");
        reset();
        BtMan.ForceResetBluetooth();
    }

    private static void reset() {
        failureCount = 0;
        armed = false;
    }

    static void arm() {
        armed = true;
    }

    void rearm() {
        reset();
        armed = true;
    }

    void handleResult(int statusCode) {
        recordResult(statusCode);
    }
}
