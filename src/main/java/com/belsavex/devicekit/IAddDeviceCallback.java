package com.belsavex.devicekit;

/**
 * Result of adding (pairing) a device. DeviceKitHelper calls onSuccess with the added device, or
 * onFailure with the device, the operation status and the error message.
 */
public interface IAddDeviceCallback {
    void onSuccess(IDeviceDescription deviceDescription);

    void onFailure(IDeviceDescription deviceDescription, OperationStatus status, String errorDescription);
}
