/*
 * Service messages a device reports, selected by ordinal, so order matters.
 */
package com.belsavex.devicekit;

public enum DeviceMessage {
    TestStarted, TestEnded
}
