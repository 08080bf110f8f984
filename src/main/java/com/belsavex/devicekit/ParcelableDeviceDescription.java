/*
 * Holds what is known about one device, keyed by its SKU and address, and writes it to and
 * rebuilds it from an Android Parcel. Every constructor chains down to the three-argument one,
 * which assigns the SKU and then looks up the model name and manufacturer from the kit's device
 * manager. Optional fields keep their defaults unless a longer constructor sets them: -1 for RSSI
 * and battery level, false for awaitingAdd, and null for the rest. writeToParcel and CREATOR must
 * handle the same twelve values in the same order. Settings and measurement types are never stored
 * and are fetched from the manager on each call.
 */
package com.belsavex.devicekit;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.Time;

import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

class ParcelableDeviceDescription implements IDeviceDescription {

    private final String address;
    private String firmware = null;
    private String hardware = null;
    private String model = null;
    private String serial = null;
    private int sku;
    private int rssi = -1;
    private final String name;
    /**
     * Stays -1 unless one of the battery-aware constructors supplies a level, and parcelling
     * carries the value through unchanged.
     */
    private int batteryLevel = -1;
    private GregorianCalendar batteryLastSyncTime = null;
    private GregorianCalendar lastSyncTime = null;
    /**
     * Derived from the SKU when the object is built and never parcelled, so a rebuilt copy gets
     * whatever the manager returns at that time.
     */
    private final String dbTitle;
    private boolean awaitingAdd = false;
    private final String manufacturer;

    public ParcelableDeviceDescription(int sku, String address, String name) {
        this.address = address;
        this.name = name;
        this.sku = sku;
        // this.sku is assigned on the line above, so the lookup sees the caller's SKU; the
        // manufacturer lookup below depends on the same order.
        this.dbTitle = MedMDeviceKit.getDeviceManager().getDeviceModelName(this.sku);
        this.manufacturer = MedMDeviceKit.getDeviceManager().getDeviceManufacturer(this.sku);
    }

    public ParcelableDeviceDescription(int sku, String address, String name, int rssi) {
        this(sku, address, name);
        this.rssi = rssi;
    }

    public ParcelableDeviceDescription(int sku, String address, String name, String serial) {
        this(sku, address, name);
        this.serial = serial;
    }

    /**
     * Takes both timestamps as strings and parses each one independently with parseCalendar, so an
     * empty or unparsable value leaves only that field null.
     */
    ParcelableDeviceDescription(int sku, String address, String name, String serial, String firmware, String hardware, String model,
                                       int batteryLevel, String batteryLastSyncTime, String lastSyncTime, boolean awaitingAdd) {
        this(sku, address, name, serial, firmware, hardware, model, batteryLevel, awaitingAdd);
        this.batteryLastSyncTime = parseCalendar(batteryLastSyncTime);
        this.lastSyncTime = parseCalendar(lastSyncTime);
    }

    ParcelableDeviceDescription(int sku, String address, String name, String serial, String firmware, String hardware, String model,
                                int batteryLevel, GregorianCalendar batteryLastSyncTime, GregorianCalendar lastSyncTime, boolean awaitingAdd) {
        this(sku, address, name, serial, firmware, hardware, model, batteryLevel, awaitingAdd);
        this.batteryLastSyncTime = batteryLastSyncTime;
        this.lastSyncTime = lastSyncTime;
    }

    /**
     * This is the overload CREATOR uses; it sets the RSSI last, after the chained constructors
     * have left it at -1.
     */
    ParcelableDeviceDescription(int sku, String address, String name, String serial, String firmware, String hardware, String model,
                                int batteryLevel, GregorianCalendar batteryLastSyncTime, GregorianCalendar lastSyncTime, boolean awaitingAdd, int rssi) {
        this(sku, address, name, serial, firmware, hardware, model, batteryLevel, batteryLastSyncTime, lastSyncTime, awaitingAdd);
        this.rssi = rssi;
    }

    /**
     * Base for the longer constructors; it delegates through the serial constructor, so the name
     * and manufacturer lookups still run.
     */
    ParcelableDeviceDescription(int sku, String address, String name, String serial, String firmware, String hardware, String model,
                                int batteryLevel, boolean awaitingAdd) {
        this(sku, address, name, serial);
        this.firmware = firmware;
        this.hardware = hardware;
        this.model = model;
        this.batteryLevel = batteryLevel;
        this.awaitingAdd = awaitingAdd;
    }


    /**
     * timeString must not be null, because isEmpty is called on it directly; an empty string or
     * any text that parse3339 rejects yields null rather than a calendar.
     */
    private GregorianCalendar parseCalendar(String timeString) {
        GregorianCalendar cal = new GregorianCalendar();

        if (timeString.isEmpty()) {
            return null;
        }

        Time t = new Time();
        // RFC 3339 format
        if (t.parse3339(timeString)) {
            // The epoch milliseconds are set first and then the parsed zone id is applied;
            // Calendar.setTimeZone keeps that instant and only changes how its fields are read.
            cal.setTimeInMillis(t.toMillis(true));
            cal.setTimeZone(TimeZone.getTimeZone(t.timezone));
        } else {
            return null;
        }
        return cal;
    }

    /**
     * Whether the device is still awaiting to be added.
     */
    @Override
    public boolean awaitsAdding() {
        return awaitingAdd;
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation.
     */
    @Override
    public int describeContents() { return 0; }

    /**
     * Address of the device.
     */
    @Override
    public String getAddress() { return address; }

    /**
     * Battery sync time for this device.
     */
    @Override
    public GregorianCalendar getBatteryLastSyncTime() { return batteryLastSyncTime; }

    /**
     * Battery level of this device.
     */
    @Override
    public int getBatteryLevel() { return batteryLevel; }

    /**
     * Model name of the device as provided by the device manager.
     */
    @Override
    public String getDBTitle() { return dbTitle; }

    @Override
    public String getFirmware() { return firmware; }

    @Override
    public String getHardware() { return hardware; }

    @Override
    public GregorianCalendar getLastSyncTime() { return lastSyncTime; }

    @Override
    public String getManufacturer() { return manufacturer; }

    /**
     * Asked of the manager on every call with this SKU, so the result can differ over time for the
     * same object.
     */
    @Override
    public List<MeasurementType> getMeasurementTypes() { return MedMDeviceKit.getDeviceManager().getSupportedMeasurementTypes(getSKU()); }

    @Override
    public String getModel() { return model; }

    /**
     * Device's model name as provided by the device manager.
     */
    @Override
    public String getModelName() {
        return this.dbTitle;
    }

    /**
     * Device's name.
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * RSSI value, or -1 if none was set.
     */
    @Override
    public int getRssi() {
        return rssi;
    }

    @Override
    public int getSKU() { return sku; }

    @Override
    public String getSerial() {
        return serial;
    }

    @Override
    public DeviceSetting getSetting(DeviceSetting.Kind kind) {
        // The first setting whose kind matches is returned, and null is returned when the manager
        // lists no setting of that kind for this SKU and address.
        for(DeviceSetting setting : MedMDeviceManager.getSettings(sku, address)) {
            if (setting.getKind() == kind) return setting;
        }
        return null;
    }

    @Override
    public DeviceSetting[] getSettings() {
        // Array clone is a shallow copy: callers may reorder or replace entries without touching
        // the manager's array, but the DeviceSetting objects themselves are shared.
        return MedMDeviceManager.getSettings(sku, address).clone();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order is a contract with createFromParcel below: adding, removing or reordering a
        // write without the matching read shifts every later value.
        out.writeString(address);
        out.writeString(name);
        out.writeString(firmware);
        out.writeString(hardware);
        out.writeString(model);
        out.writeString(serial);
        out.writeInt(sku);
        out.writeInt(rssi);
        out.writeInt(batteryLevel);
        out.writeSerializable(batteryLastSyncTime);
        out.writeSerializable(lastSyncTime);
        // A boolean is stored as an int, 1 for true and 0 for false.
        out.writeInt(awaitingAdd ? 1 : 0);
    }

    /**
     * Typed to the interface, so readers of the Parcel get an IDeviceDescription without naming
     * this package-private class.
     */
    public static final Parcelable.Creator<IDeviceDescription> CREATOR = new Parcelable.Creator<IDeviceDescription>() {
        @Override
        public IDeviceDescription createFromParcel(Parcel in) {
            String address = in.readString();
            String name = in.readString();
            String firmware = in.readString();
            String hardware = in.readString();
            String model = in.readString();
            String serial = in.readString();
            int sku = in.readInt();
            int rssi = in.readInt();
            int batteryLevel = in.readInt();
            GregorianCalendar batteryLastSyncTime = (GregorianCalendar) in.readSerializable();
            GregorianCalendar lastSyncTime = (GregorianCalendar) in.readSerializable();
            // Any positive int reads as true, which covers the 1 that writeToParcel writes.
            boolean awaitingAdd = in.readInt() > 0;

            // Goes through the RSSI-taking constructor, so the model name and manufacturer are
            // looked up again from the SKU instead of being read from the Parcel.
            return new ParcelableDeviceDescription(sku, address, name, serial, firmware, hardware, model, batteryLevel, batteryLastSyncTime, lastSyncTime, awaitingAdd, rssi);
        }

        @Override
        public IDeviceDescription[] newArray(int size) {
            return new ParcelableDeviceDescription[size];
        }
    };
}
