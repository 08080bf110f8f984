package com.belsavex.devicekit;

/**
 * Receives the devices a scan finds and the end of the scan; errors go to the scanner's
 * {@link IErrorCallback}.
 */
public interface IScannerCallback {
    void onDeviceFound(IDeviceDescription deviceDescription);

    void onAmbiguousDeviceFound(IDeviceDescription[] deviceDescriptions);

    void onScanFinished();
}
