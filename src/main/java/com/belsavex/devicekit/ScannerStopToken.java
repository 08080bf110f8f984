/*
 * Ties a scan stop request to one discovery run: the scan counts as finished once the native
 * current discovery id no longer matches. stopScan stops scanning only while that run is current,
 * and only then records stopped.
 */
package com.belsavex.devicekit;

public class ScannerStopToken {

    private boolean stopped = false;
    private final int discoveryId;

    ScannerStopToken(int discoveryId) {
        this.discoveryId = discoveryId;
    }

    private static native int getCurrentDiscoveryIdN();

    public boolean isScanFinished() {
        int currentDiscoveryId = getCurrentDiscoveryIdN();

        return discoveryId != currentDiscoveryId;
    }

    public boolean isStopped() {
        return stopped;
    }

    public void stopScan() {
        if (!isScanFinished()) {
            MedMScanner.stopScanning();
            stopped = true;
        }
    }
}
