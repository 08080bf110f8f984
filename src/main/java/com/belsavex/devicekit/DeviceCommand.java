/*
 * Lists two device command values: StartTest and FinishCommunication.
 */
package com.belsavex.devicekit;

public enum DeviceCommand {
    StartTest, FinishCommunication
}
