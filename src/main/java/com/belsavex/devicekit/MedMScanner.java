package com.belsavex.devicekit;

public class MedMScanner
{
    MedMScanner()
    {
    }

    /**
     * Stops scanning
     *
     * @see MedMScanner#start()
     */
    static void stopScanning()
    {
        // Static, so it stops discovery whichever start began it. The callback is cleared only
        // when the deprecated start installed it.
        stopDiscoveryN();
        MedMDeviceKit.getHelper().scanInProgress = false;

        if (MedMDeviceKit.getHelper().clearScannerOnFinish)
        {
            MedMDeviceKit.getHelper().scannerCallback = null;
        }
    }

    private static native int startDiscoveryN();

    private static native void stopDiscoveryN();


    /**
     * Sets callback for scanner.
     *
     * @param scannerCallback callback to be set to scanner
     */
    public MedMScanner setCallback(IScannerCallback scannerCallback)
    {
        MedMDeviceKit.getHelper().scannerCallback = scannerCallback;
        return this;
    }

    /**
     * Sets callback for error callback.
     *
     * @param errorCallback callback to be set to scanner
     */
    public MedMScanner setErrorCallback(IErrorCallback errorCallback)
    {
        MedMDeviceKit.getHelper().scanErrorCallback = errorCallback;
        return this;
    }

    /**
     * Starts scanning.
     *
     * @see IScannerCallback
     */
    public ScannerStopToken start()
    {
        // The flag is set before the native start, so it is already true while discovery begins.
        MedMDeviceKit.getHelper().scanInProgress = true;
        // False keeps the callback set through setCallback across stops.
        MedMDeviceKit.getHelper().clearScannerOnFinish = false;

        MedMDeviceKit.getHelper().notifyIfBluetoothOff(MedMDeviceKit.getHelper().scanErrorCallback);

        int token = startDiscoveryN();
        return new ScannerStopToken(token);
    }

    /**
     * Starts scanning.
     *
     * @param callback for scanner
     * @see IScannerCallback
     * @deprecated The method should NOT be called, it is here to support the old API for compatibility reasons.
     */
    @Deprecated
    public ScannerStopToken start(IScannerCallback callback)
    {
        MedMDeviceKit.getHelper().scanInProgress = true;
        // The deprecated start owns its callback, so stopScanning clears it. It also skips the
        // Bluetooth-off notice.
        MedMDeviceKit.getHelper().clearScannerOnFinish = true;
        MedMDeviceKit.getHelper().scannerCallback = callback;

        int token = startDiscoveryN();
        return new ScannerStopToken(token);
    }
}
