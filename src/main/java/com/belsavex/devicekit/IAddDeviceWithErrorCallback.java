package com.belsavex.devicekit;

/**
 * Convenience interface which combines {@link IAddDeviceCallback} and {@link IErrorCallback} interfaces.
 */
public interface IAddDeviceWithErrorCallback extends IAddDeviceCallback, IErrorCallback {
}
