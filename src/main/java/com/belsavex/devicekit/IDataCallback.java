package com.belsavex.devicekit;

/**
 * Receives each reading of a collected device, and the end of data collection.
 */
public interface IDataCallback {
    void onNewData(IDeviceDescription source, String reading);

    void onDataCollectionStopped();
}
