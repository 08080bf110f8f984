package com.belsavex.devicekit;

/**
 * Receives the devices a scan finds and the end of the scan, besides the errors of
 * {@link IErrorCallback}.
 */
public interface IScannerCallback extends IErrorCallback {
    void onDeviceFound(IDeviceDescription deviceDescription);

    void onAmbiguousDeviceFound(IDeviceDescription[] deviceDescriptions);

    void onScanFinished();
}
