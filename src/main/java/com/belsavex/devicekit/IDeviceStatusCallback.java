package com.belsavex.devicekit;

/**
 * Callback which should be registered to monitor device connection status and
 * device service messages.
 */
public interface IDeviceStatusCallback {
    /**
     * Callback method which is invoked on device disconnection.
     * @param deviceDescription description of disconnected device
     * @param status the reason why device is disconnected
     * @param failureReason failure reason message
     */
    void onDisconnected(IDeviceDescription deviceDescription,
                        OperationStatus status,
                        String failureReason);
    /**
     * Callback method which is invoked on device connection.
     * @param deviceDescription description of connected device
     */
    void onConnected(IDeviceDescription deviceDescription);
    /**
     * Callback method which is invoked on device service messages.
     */
    default void onDeviceMessage(IDeviceDescription deviceDescription, DeviceMessage message) {}
}
