package com.belsavex.devicekit;

/**
 * Exception thrown when trying to execute a method without a successful call to init() method.
 *
 */

public class MedMDeviceKitNotInitializedException extends RuntimeException {
    /**
     * Default constructor.
     */
    MedMDeviceKitNotInitializedException() {
    }
}
