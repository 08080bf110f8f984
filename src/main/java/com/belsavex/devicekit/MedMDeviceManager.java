package com.belsavex.devicekit;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Class to work with the MedM devices. In order to do so you at first need to
 * add a fresh configured device by using MedMScanner. After that you
 * will be able to list your devices and other necessary work.
 */
public class MedMDeviceManager
{
    /**
     * Package-private: obtained through MedMDeviceKit.getDeviceManager.
     */
    MedMDeviceManager()
    {
    }

    /**
     * Tracks every registered DeviceSetting so applySetting can push a new value to all live
     * copies of the same setting. Weak references let discarded settings be collected. Cleared
     * entries are pruned in applySetting.
     */
    private static ArrayList<WeakReference<DeviceSetting>> deviceSettingRefs = new ArrayList<>();

    /**
     * One pairing at a time. A non-null helper add callback means another is running. A second
     * call is failed at once through its own callback, gets a token built with true, and starts no
     * native pairing. A null callback in that case throws NullPointerException.
     */
    private DeviceAddingCancellationToken startPairingWithDiscovery(String address, int sku, String name, IAddDeviceCallback addDeviceCallback, IErrorCallback errorCallback)
    {
        if (MedMDeviceKit.getHelper().addDeviceCallback != null)
        {
            addDeviceCallback.onFailure(new ParcelableDeviceDescription(sku, address, ""), OperationStatus.Error, "Another operation is in progress");
            return new DeviceAddingCancellationToken(true);
        }

        MedMDeviceKit.getHelper().addDeviceCallback = addDeviceCallback;
        MedMDeviceKit.getHelper().pairErrorCallback = errorCallback;

        MedMDeviceKit.getHelper().notifyIfBluetoothOff(errorCallback);

        // The return value is not used. The token comes from the current pairing id, read after
        // the start.
        pairWithDiscoveryN(address, sku, name);
        int token = getCurrentPairingIdN();

        return new DeviceAddingCancellationToken(token);
    }

    private static native int pairWithDiscoveryN(String serial, int sku, String name);

    /**
     * The serial argument carries the encryption key given to addDevice. It follows the same
     * one-at-a-time rule as startPairingWithDiscovery.
     */
    private DeviceAddingCancellationToken startPairing(String address, String name, int sku, String serial, IAddDeviceCallback addDeviceCallback)
    {
        if (MedMDeviceKit.getHelper().addDeviceCallback != null)
        {
            addDeviceCallback.onFailure(new ParcelableDeviceDescription(sku, address, name), OperationStatus.Error, "Another operation is in progress");
            return new DeviceAddingCancellationToken(true);
        }

        MedMDeviceKit.getHelper().addDeviceCallback = addDeviceCallback;
        pairN(address, name, sku, serial);
        int token = getCurrentPairingIdN();

        return new DeviceAddingCancellationToken(token);
    }

    private static native int pairN(String address, String name, int sku, String serial);

    static native int getCurrentPairingIdN();

    static void stopPairing()
    {
        stopPairN();
    }

    private static native void stopPairN();

    static void registerSetting(DeviceSetting setting)
    {
        deviceSettingRefs.add(new WeakReference<DeviceSetting>(setting));
    }

    private static native void incCurrentPairingIdN();

    /**
     * Class-wide lock because helper.settings is a shared buffer that getSettingsN fills. Steps:
     * clear, record id and address, fill, then copy into an array so a later call that clears the
     * buffer does not change this result.
     */
    static synchronized DeviceSetting[] getSettings(int deviceId, String address)
    {
        MedMDeviceKit.getHelper().settings.clear();

        MedMDeviceKit.getHelper().deviceId = deviceId;
        MedMDeviceKit.getHelper().deviceAddress = address;
        getSettingsN(deviceId, address);

        ArrayList<DeviceSetting> settings = MedMDeviceKit.getHelper().settings;
        DeviceSetting[] result = new DeviceSetting[settings.size()];
        settings.toArray(result);

        return result;
    }

    private static native void getSettingsN(int deviceId, String address);

    /**
     * Shares the class lock with getSettings. Encryption keys go to native as strings and all
     * other kinds as a value index. The value is then copied into every live registered setting
     * with the same address and kind.
     */
    static synchronized void applySetting(DeviceSetting setting)
    {
        if (setting.getKind() == DeviceSetting.Kind.EncryptionKey)
        {
            setStringSettingN(setting.getId(), setting.getAddress(), MedMDeviceKit.getHelper().getSettingName(setting.getKind()), setting.getValue());
        } else
        {
            setSettingN(setting.getId(), setting.getAddress(), MedMDeviceKit.getHelper().getSettingName(setting.getKind()), setting.getValueIndex());
        }

        // Removal happens after the loop, because removing during the for-each would throw
        // ConcurrentModificationException.
        ArrayList<WeakReference<DeviceSetting>> referencesToRemove = new ArrayList<>();

        for (WeakReference<DeviceSetting> ref : deviceSettingRefs)
        {
            DeviceSetting refValue = ref.get();
            if (refValue == null)
            {
                referencesToRemove.add(ref);
                continue;
            }

            // A setting with a null address throws NullPointerException here.
            if (setting.getAddress().equals(refValue.getAddress()) &&
                    setting.getKind() == refValue.getKind())
            {
                // Both the index and the key are copied whatever the kind.
                refValue.setValueIndex(setting.getValueIndex());
                refValue.setEncryptionKey(setting.getValue());
            }
        }

        for (WeakReference ref : referencesToRemove)
        {
            deviceSettingRefs.remove(ref);
        }
    }

    private static native void setSettingN(int deviceId, String address, String kind, int value);

    private static native void setStringSettingN(int deviceId, String address, String kind, String value);

    /**
     * Add detected device. Should be used form devices listed in Scanner#IScannerCallback .<br>
     *
     * @param device   device which is under manager's control
     * @param callback callback to receive events related to adding
     */
    public DeviceAddingCancellationToken addDevice(IDeviceDescription device, IAddDeviceCallback callback)
    {
        // A null device throws NullPointerException before any pairing check.
        return startPairing(device.getAddress(), device.getName(), device.getSKU(), "", callback);
    }

    /**
     * Add detected device using the given encryption key.
     *
     * @param device        device which is under manager's control
     * @param encryptionKey encryption key of the device
     * @param callback      callback to receive events related to adding
     */
    public DeviceAddingCancellationToken addDevice(IDeviceDescription device, String encryptionKey, IAddDeviceCallback callback)
    {
        return startPairing(device.getAddress(), device.getName(), device.getSKU(), encryptionKey, callback);
    }

    /**
     * Try to manually add device by its address, without use of device discovery.
     *
     * @param address  address of the device
     * @param sku      SKU of the device
     * @param callback callback to receive events related to adding.
     */
    @Deprecated
    public DeviceAddingCancellationToken addDeviceManually(String address, int sku, IAddDeviceCallback callback)
    {
        // Passes no error callback, so pairErrorCallback is set to null.
        return startPairingWithDiscovery(address, sku, "", callback, null);
    }

    /**
     * Try to manually add device by its address, without use of device discovery.
     *
     * @param address  address of the device
     * @param sku      SKU of the device
     * @param name     name of the device
     * @param listener callback to receive events related to adding
     */
    @Deprecated
    public DeviceAddingCancellationToken addDeviceManually(String address, int sku, String name, IAddDeviceCallback listener)
    {
        return startPairingWithDiscovery(address, sku, name, listener, null);
    }

    /**
     * Try to manually add device by its address, without use of device discovery.
     *
     * @param address       address of the device
     * @param sku           SKU of the device
     * @param name          name of the device
     * @param errorCallback callback to receive events related to adding and errors
     */
    public DeviceAddingCancellationToken addDeviceManually(String address, int sku, String name, IAddDeviceWithErrorCallback errorCallback)
    {
        return startPairingWithDiscovery(address, sku, name, errorCallback, errorCallback);
    }

    /**
     * Try to manually add device by its address, without use of device discovery.
     *
     * @param address       address of the device
     * @param sku           SKU of the device
     * @param errorCallback callback to receive events related to adding and errors
     */
    public DeviceAddingCancellationToken addDeviceManually(String address, int sku, IAddDeviceWithErrorCallback errorCallback)
    {
        return startPairingWithDiscovery(address, sku, "", errorCallback, errorCallback);
    }

    /**
     * Allows a device matching the filter to be added when it is found.
     *
     * @param pairingId     id of the pairing process
     * @param filter        filter to specify which devices allow to add
     * @param encryptionKey encryption key of the device
     */
    public void addDevicePostponed(int pairingId, PostponedAddFilter filter, String encryptionKey)
    {
        // A null filter throws NullPointerException.
        pairPostponedN(filter.getAddressFilter(), filter.getSerialFilter(), pairingId, encryptionKey);
    }

    private native static void pairPostponedN(String addressFilter, String serialFilter, int pairingId, String encryptionKey);

    /**
     * Get device by address
     *
     * @return device description for the given address or null if not found
     */
    public IDeviceDescription getDevice(final String address)
    {
        final ArrayList<IDeviceDescription> result = new ArrayList<>();
        // The result is read right after listDevicesN returns, so only devices delivered during
        // that call count.
        listDevicesN(new IDeviceLister()
        {
            @Override
            public void onDeviceListed(int sku, String deviceAddress, String name, String dbTitle,
                                       String firmware, String hardware, String manufacturer,
                                       int battery, String serialNumber,
                                       String patientId, boolean isSecured)
            {
                // Exact, case-sensitive match. A null address matches nothing, so null is
                // returned.
                if (!deviceAddress.equals(address))
                    return;

                ParcelableDeviceDescription deviceDescription = new ParcelableDeviceDescription(sku, address, name, dbTitle, firmware, hardware, manufacturer, battery, serialNumber, patientId, isSecured);
                result.add(deviceDescription);
            }
        });

        if (result.isEmpty())
            return null;

        // If more than one device has the address, the first one listed wins.
        return result.get(0);
    }

    /**
     * Get manufacturer of device
     *
     * @param sku device sku
     */
    public String getDeviceManufacturer(int sku)
    {
        return getDeviceManufacturerN(sku);
    }

    /**
     * Get model of device
     *
     * @param sku device sku
     * @return device model
     */
    public String getDeviceModelName(int sku)
    {
        return getDeviceModelNameN(sku);
    }

    /**
     * Get list of already added devices.
     *
     * @return list of added devices
     */
    public IDeviceDescription[] getDevicesList()
    {
        final ArrayList<IDeviceDescription> result = new ArrayList<>();
        listDevicesN(new IDeviceLister()
        {
            @Override
            public void onDeviceListed(int sku, String address, String name, String dbTitle,
                                       String firmware, String hardware, String manufacturer,
                                       int battery, String serialNumber,
                                       String patientId, boolean isSecured)
            {
                ParcelableDeviceDescription deviceDescription = new ParcelableDeviceDescription(sku, address, name, dbTitle, firmware, hardware, manufacturer, battery, serialNumber, patientId, isSecured);
                result.add(deviceDescription);
            }
        });

        IDeviceDescription[] deviceDescriptions = new IDeviceDescription[result.size()];
        result.toArray(deviceDescriptions);
        return deviceDescriptions;
    }

    private static native void listDevicesN(IDeviceLister listener);

    private static native String getDeviceManufacturerN(int sku);

    private static native String getDeviceModelNameN(int sku);

    /**
     * @param deviceId device id
     * @return list of supported measurements for the given device
     */
    public synchronized List<MeasurementType> getSupportedMeasurementTypes(int deviceId)
    {
        // Returns an unmodifiable view of the shared helper list, not a copy. The next call clears
        // and refills it, so lists returned earlier change too.
        MedMDeviceKit.getHelper().measurementTypes.clear();
        getMeasurementTypesN(deviceId);

        return Collections.unmodifiableList(MedMDeviceKit.getHelper().measurementTypes);
    }

    private static native void getMeasurementTypesN(int deviceId);

    /**
     * @return list of SKUs for supported devices.
     */
    public synchronized List<Integer> getSupportedSKUs()
    {
        // Same shared-buffer rule as getSupportedMeasurementTypes: earlier results change on the
        // next call.
        MedMDeviceKit.getHelper().availableSkus.clear();
        getAvailableSKUsN();

        return Collections.unmodifiableList(MedMDeviceKit.getHelper().availableSkus);
    }

    private static native void getAvailableSKUsN();

    /**
     * Remove device form manager.
     */
    public void removeDevice(IDeviceDescription description)
    {
        removeDevice(description.getAddress());
    }

    /**
     * Remove device form manager.
     *
     * @param address address of device to remove
     */
    public void removeDevice(String address)
    {
        removeDeviceN(address);
    }

    private static native void removeDeviceN(String address);

    /**
     * The parameter order must match the native call. Callers pass the fourth argument on as
     * dbTitle.
     */
    private interface IDeviceLister
    {
        /**
         * Callback for device listing
         *
         * @param sku          SKU of device
         * @param address      address of the device
         * @param name         bluetooth name of the device
         * @param packageName  local name of the device
         * @param firmware     firmware version
         * @param hardware     hardware version
         * @param manufacturer name of manufacturer
         * @param battery      battery level
         * @param serialNumber serial number
         * @param patientId    patient Id
         * @param isSecured    true if device secured
         */
        void onDeviceListed(int sku, String address, String name, String packageName, String firmware, String hardware, String manufacturer, int battery, String serialNumber, String patientId, boolean isSecured);
    }
}
