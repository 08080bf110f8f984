/*
 * Receives Bluetooth-off notices and missing-permission reports from the helper.
 */
package com.belsavex.devicekit;

public interface IErrorCallback {
    void onBluetoothTurnedOff(BluetoothState bluetoothState);
    void onPermissionsRequired(NotEnoughPermissionsException permissionException);
}
