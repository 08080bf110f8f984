/*
 * Lists operation results and turns an integer code into a constant by its position, so reordering
 * the constants changes how codes map.
 */
package com.belsavex.devicekit;

/**
 * Statuses for operations.
 */

public enum OperationStatus
{
    OK,
    InvalidArgument,
    ErrorStartingPairing,
    ProtocolError,
    HardwareError,
    AutomaticOK,
    TooManyAttempts,
    ConnectionAttemptError,
    NoSuchDeviceInBluetoothManager,
    Error,
    ConnectionError,
    BluetoothOperationError,
    BluetoothOperationTimeout,
    BLEGattError,
    WrongSerial,
    BluetoothFatalError,
    Cancelled,
    PollingConnectTimeout,
    MisuseError,
    PermissionRequired,
    Unknown;

    /**
     * values() builds a fresh array on each call, so it is cached once.
     */
    private static OperationStatus[] valuesCache = values();

    public static OperationStatus from(int status)
    {
        // 0 gives OK and 20 gives Unknown; any other value throws ArrayIndexOutOfBoundsException.
        return valuesCache[status];
    }
}
