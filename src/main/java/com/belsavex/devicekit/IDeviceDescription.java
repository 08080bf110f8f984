package com.belsavex.devicekit;

import android.os.Parcelable;

import java.util.GregorianCalendar;
import java.util.List;

/**
 * Contains information about device: sku, serial, address, name, manufacturer, firmware, etc.
 */
public interface IDeviceDescription extends Parcelable {

    /**
     * SKU value as passed from the native callbacks in DeviceKitHelper.
     */
    int getSKU();

    boolean awaitsAdding();

    List<MeasurementType> getMeasurementTypes();

    /**
     * Signal strength as reported at scan or connection time.
     */
    int getRssi();

    String getSerial();

    String getAddress();

    String getName();

    int getBatteryLevel();

    GregorianCalendar getBatteryLastSyncTime();

    GregorianCalendar getLastSyncTime();

    @Deprecated
    String getDBTitle();

    String getManufacturer();

    String getModel();

    String getFirmware();

    String getHardware();

    String getModelName();

    /**
     * All available settings for device.
     * @return list of settings
     */
    DeviceSetting[] getSettings();

    /**
     * Get single requested setting for device.
     * @param kind kind of setting that should be returned
     * @return found setting
     */
    DeviceSetting getSetting(DeviceSetting.Kind kind);
}
