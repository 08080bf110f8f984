package com.belsavex.devicekit;

/**
 * Convenience interface which combines {@link IDeviceStatusCallback} and {@link IAddDeviceCallback}.
 */
@Deprecated public interface IDeviceStatusWithAddResultCallback extends IDeviceStatusCallback, IAddDeviceCallback {
}
