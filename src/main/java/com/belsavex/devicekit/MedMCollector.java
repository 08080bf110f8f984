package com.belsavex.devicekit;

import java.util.ArrayList;

/**
 * Thin layer over the native collector. Callbacks are stored in the shared helper rather than in
 * this object, so each setter or deprecated start replaces what any earlier call installed. Only
 * deviceFilter is state kept on the instance.
 */
public class MedMCollector
{
    /**
     * Package-private: instances come from MedMDeviceKit.getCollector, which creates one and
     * reuses it.
     */
    MedMCollector()
    {
    }

    /**
     * Stops data collection.
     */
    static void stop()
    {
        // Static, so it stops the native collection whichever start overload began it.
        stopN();

        // The flag is true only after a deprecated start overload, through setCallbacks. The
        // setter-based start resets it to false, so callbacks installed by setters survive a stop
        // and are used again by the next start.
        if (MedMDeviceKit.getHelper().clearCallbacksOnStop)
        {
            MedMDeviceKit.getHelper().dataCallback = null;
            MedMDeviceKit.getHelper().statusCallback = null;
            MedMDeviceKit.getHelper().postponedAddCallback = null;
        }
    }

    /**
     * Used only by the deprecated overloads. It marks the callbacks as belonging to this run so
     * stop() drops them. Passing null for addDeviceCallback also erases any add callback set
     * earlier.
     */
    private void setCallbacks(IDataCallback dataCallback, IDeviceStatusCallback statusCallback, IAddDeviceCallback addDeviceCallback)
    {
        MedMDeviceKit.getHelper().clearCallbacksOnStop = true;
        MedMDeviceKit.getHelper().dataCallback = dataCallback;
        MedMDeviceKit.getHelper().statusCallback = statusCallback;
        MedMDeviceKit.getHelper().postponedAddCallback = addDeviceCallback;
    }

    /**
     * The Bluetooth-off notice is always attempted. The permission check runs only when no device
     * has been added yet and an error callback exists. With devices already added, missing
     * permissions are not reported here. Start goes ahead whatever the result.
     */
    private void checkPermissions(IErrorCallback errorCallback)
    {
        MedMDeviceKit.getHelper().notifyIfBluetoothOff(errorCallback);

        if (MedMDeviceKit.getDeviceManager().getDevicesList().length == 0 && errorCallback != null)
        {
            NotEnoughPermissionsException notEnoughPermissionsException = MedMDeviceKit.getHelper().checkPermissions();

            if (notEnoughPermissionsException != null)
            {
                errorCallback.onPermissionsRequired(notEnoughPermissionsException);
            }
        }
    }

    /**
     * Null entries and entries with a null address are skipped without error, and duplicates are
     * kept. Example: [A, null, B with null address] gives ["A"]. The result can be an empty array,
     * and it still goes to native as is.
     */
    private String[] collectAddresses(IDeviceDescription[] devicesToListen)
    {
        ArrayList<String> addressesList = new ArrayList<>();
        for (IDeviceDescription device : devicesToListen)
        {
            if (device != null && device.getAddress() != null)
            {
                addressesList.add(device.getAddress());
            }
        }
        // The zero-length argument makes toArray return a String[] rather than Object[].
        return addressesList.toArray(new String[0]);
    }

    /**
     * The native start functions return an int that becomes the stop token.
     */
    private static native int startN();

    private static native int startDeviceN(String deviceToRead);

    /**
     * The boolean is true on every postponed-adding path and false on every plain start.
     */
    private static native int startDN(String[] devices, boolean isPostponedAddingEnabled);

    private static native void stopN();

    private static native int startPostponedN();

    private static native void sendCommandN(String deviceAddress, int command);

    /**
     * @return device filter set previously
     * @see MedMCollector#start()
     */
    public IDeviceDescription[] getDeviceFilter()
    {
        // Returns the same array that was passed to setDeviceFilter, not a copy.
        return deviceFilter;
    }

    /**
     * Devices to collect from; null means all known devices.
     */
    private IDeviceDescription[] deviceFilter = null;

    /**
     * Sends command to the device
     *
     * @param deviceToSend - device to send command to
     * @param cmd          - the command to send to the device
     */
    public void sendCommandToDevice(IDeviceDescription deviceToSend, DeviceCommand cmd)
    {
        // The command crosses to native as its ordinal, so reordering the DeviceCommand constants
        // changes which command is sent. A null device or command throws NullPointerException.
        sendCommandN(deviceToSend.getAddress(), cmd.ordinal());
    }

    /**
     * Sets callback for "add device" operation.
     *
     * @param callback callback to be sent to the collector
     */
    public MedMCollector setAddDeviceCallback(IAddDeviceCallback callback)
    {
        MedMDeviceKit.getHelper().postponedAddCallback = callback;
        return this;
    }

    /**
     * Sets callback for data callback.
     *
     * @param callback callback to be sent to the collector
     */
    public MedMCollector setDataCallback(IDataCallback callback)
    {
        MedMDeviceKit.getHelper().dataCallback = callback;
        return this;
    }

    /**
     * Sets a list of devices.
     * If filter is set, collector will handle only devices,
     * the addresses of which are contained in the given list.
     *
     * @param devices list of devices to be set to the filter
     * @see IDeviceDescription
     */
    public MedMCollector setDeviceFilter(IDeviceDescription[] devices)
    {
        // Kept by reference, so changes to the array after this call are seen by the next start.
        // Null means all devices. An empty array is not treated as null: it starts filtered
        // collection with no addresses.
        deviceFilter = devices;
        return this;
    }

    /**
     * Sets callback for status callback.
     *
     * @param callback callback to be sent to the collector
     */
    public MedMCollector setDeviceStatusCallback(IDeviceStatusCallback callback)
    {
        MedMDeviceKit.getHelper().statusCallback = callback;
        return this;
    }

    /**
     * Sets callback for error callback.
     *
     * @param errorCallback callback to be sent to the collector
     */
    public MedMCollector setErrorCallback(IErrorCallback errorCallback)
    {
        // Read when start or startWithPostponedAdding runs, so it has to be set before them to
        // receive permission errors.
        MedMDeviceKit.getHelper().errorCallback = errorCallback;
        return this;
    }

    /**
     * Starts data collection.
     *
     * @see CollectorStopToken
     */
    public CollectorStopToken start()
    {
        // False so that stop() keeps the callbacks installed through the setters.
        MedMDeviceKit.getHelper().clearCallbacksOnStop = false;

        // The check runs before the native start and never blocks it.
        checkPermissions(MedMDeviceKit.getHelper().errorCallback);

        int token;
        if (deviceFilter == null)
        {
            token = startN();
        } else
        {
            // A non-null filter always goes through the address list, even when every entry is
            // skipped.
            token = startDN(collectAddresses(deviceFilter), false);
        }

        return new CollectorStopToken(token);
    }

    /**
     * Starts data collection of connected devices.
     *
     * @param dataCallback         callback to receive measurements. The library will notify using this callback when measurement data arrives
     * @param deviceStatusCallback callback to receive device status. The library will notify using this callback about connection status changes of devices.
     * @deprecated The method should NOT be called, it is here to support the old API for compatibility reasons.
     */
    @Deprecated
    public CollectorStopToken start(IDataCallback dataCallback, IDeviceStatusCallback deviceStatusCallback)
    {
        // Ignores deviceFilter and skips the permission and Bluetooth checks that the setter-based
        // start does.
        setCallbacks(dataCallback, deviceStatusCallback, null);

        int token = startN();
        return new CollectorStopToken(token);
    }

    /**
     * Starts data collection of one device.
     *
     * @param device               the device to be watched
     * @param dataCallback         callback to receive measurements. The library will notify using this callback when measurement data arrives
     * @param deviceStatusCallback callback to receive device status. The library will notify using this callback about connection status changes of devices.
     * @deprecated The method should NOT be called, it is here to support the old API for compatibility reasons.
     */
    @Deprecated
    public CollectorStopToken start(IDeviceDescription device, IDataCallback dataCallback, IDeviceStatusCallback deviceStatusCallback)
    {
        // Validated before the callbacks are installed, so a rejected device leaves the earlier
        // callbacks in place.
        if (device == null || device.getAddress() == null || device.getAddress().isEmpty())
            throw new IllegalArgumentException("device");

        setCallbacks(dataCallback, deviceStatusCallback, null);

        int token = startDeviceN(device.getAddress());
        return new CollectorStopToken(token);
    }

    /**
     * Starts data collection of one device.
     *
     * @param device               the device to be watched
     * @param dataCallback         callback to receive measurements. The library will notify using this callback when measurement data arrives
     * @param deviceStatusCallback callback to receive device status. The library will notify using this callback about connection status changes of devices.
     * @deprecated The method should NOT be called, it is here to support the old API for compatibility reasons.
     */
    @Deprecated
    public CollectorStopToken start(IDeviceDescription device, IDataCallback dataCallback, IDeviceStatusWithAddResultCallback deviceStatusCallback)
    {
        if (device == null || device.getAddress() == null || device.getAddress().isEmpty())
            throw new IllegalArgumentException("device");

        // One object fills both the status slot and the postponed-add slot.
        setCallbacks(dataCallback, deviceStatusCallback, deviceStatusCallback);

        int token = startDeviceN(device.getAddress());
        return new CollectorStopToken(token);
    }

    /**
     * Starts data collection of several devices.
     *
     * @param devices              the list of devices to be watched
     * @param dataCallback         callback to receive measurements. This callback will be notified when measurement data arrives
     * @param deviceStatusCallback callback to receive device status. This callback will be notified about connection status changes of devices.
     * @deprecated The method should NOT be called, it is here to support the old API for compatibility reasons.
     */
    @Deprecated
    public CollectorStopToken start(IDeviceDescription[] devices, IDataCallback dataCallback, IDeviceStatusCallback deviceStatusCallback)
    {
        // Only a null or empty array is rejected. An array whose entries are all null passes and
        // starts with an empty address list.
        if (devices == null || devices.length == 0)
            throw new IllegalArgumentException("devices");

        setCallbacks(dataCallback, deviceStatusCallback, null);

        int token = startDN(collectAddresses(devices), false);
        return new CollectorStopToken(token);
    }

    /**
     * Starts data collection with postponed device adding.
     */
    public CollectorStopToken startWithPostponedAdding()
    {
        // False keeps setter callbacks across stop(), as in start().
        MedMDeviceKit.getHelper().clearCallbacksOnStop = false;

        checkPermissions(MedMDeviceKit.getHelper().errorCallback);

        int token;
        if (deviceFilter == null)
        {
            token = startPostponedN();
        } else
        {
            // True turns on postponed adding for the filtered devices.
            token = startDN(collectAddresses(deviceFilter), true);
        }

        return new CollectorStopToken(token);
    }

    /**
     * Starts data collection of connected devices.
     *
     * @param dataCallback         callback to receive measurements. The library will notify using this callback when measurement data arrives
     * @param deviceStatusCallback callback to receive device status. The library will notify using this callback about connection status changes of devices.
     * @deprecated The method should NOT be called, it is here to support the old API for compatibility reasons.
     */
    @Deprecated
    public CollectorStopToken startWithPostponedAdding(IDataCallback dataCallback, IDeviceStatusCallback deviceStatusCallback)
    {
        setCallbacks(dataCallback, deviceStatusCallback, null);

        // Unlike the setter-based variant, it ignores deviceFilter and does no permission check.
        int token = startPostponedN();
        return new CollectorStopToken(token);
    }

    /**
     * Starts data collection of connected devices.
     *
     * @param dataCallback         callback to receive measurements. The library will notify using this callback when measurement data arrives
     * @param deviceStatusCallback callback to receive device status. The library will notify using this callback about connection status changes of devices.
     * @deprecated The method should NOT be called, it is here to support the old API for compatibility reasons.
     */
    @Deprecated
    public CollectorStopToken startWithPostponedAdding(IDataCallback dataCallback, IDeviceStatusWithAddResultCallback deviceStatusCallback)
    {
        setCallbacks(dataCallback, deviceStatusCallback, deviceStatusCallback);

        int token = startPostponedN();
        return new CollectorStopToken(token);
    }

    /**
     * Starts data collection of several devices.
     *
     * @param devices              the list of devices to be watched
     * @param dataCallback         callback to receive measurements. This callback will be notified when measurement data arrives
     * @param deviceStatusCallback callback to receive device status. This callback will be notified about connection status changes of devices.
     * @deprecated The method should NOT be called, it is here to support the old API for compatibility reasons.
     */
    @Deprecated
    public CollectorStopToken startWithPostponedAdding(IDeviceDescription[] devices, IDataCallback dataCallback, IDeviceStatusCallback deviceStatusCallback)
    {
        // Same rule as the plain overload: only a null or empty array throws.
        if (devices == null || devices.length == 0)
            throw new IllegalArgumentException("devices");

        setCallbacks(dataCallback, deviceStatusCallback, null);

        int token = startDN(collectAddresses(devices), true);
        return new CollectorStopToken(token);
    }

    /**
     * Starts data collection of several devices.
     *
     * @param devices              the list of devices to be watched
     * @param dataCallback         callback to receive measurements. This callback will be notified when measurement data arrives
     * @param deviceStatusCallback callback to receive device status. This callback will be notified about connection status changes of devices.
     * @deprecated The method should NOT be called, it is here to support the old API for compatibility reasons.
     */
    @Deprecated
    public CollectorStopToken startWithPostponedAdding(IDeviceDescription[] devices, IDataCallback dataCallback, IDeviceStatusWithAddResultCallback deviceStatusCallback)
    {
        if (devices == null || devices.length == 0)
            throw new IllegalArgumentException("devices");

        setCallbacks(dataCallback, deviceStatusCallback, deviceStatusCallback);

        int token = startDN(collectAddresses(devices), true);
        return new CollectorStopToken(token);
    }
}
