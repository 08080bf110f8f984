package com.belsavex.devicekit;

/**
 * Permission types which are necessary to work with library. Possible types of permissions and services.
 *
 */
public enum PermissionType
{
    CoarseLocation,
    FineLocation,
    BluetoothScan,
    BluetoothConnect,
    /**
     * A system service setting rather than a runtime permission, as the type comment allows.
     */
    LocationServices
}
