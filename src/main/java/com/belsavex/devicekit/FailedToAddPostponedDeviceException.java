/*
 * Unchecked exception with an optional reason message; package-private constructors keep its
 * creation inside this package.
 */
package com.belsavex.devicekit;

public class FailedToAddPostponedDeviceException extends RuntimeException {
    FailedToAddPostponedDeviceException() {}
    FailedToAddPostponedDeviceException(String reason) {
        super(reason);
    }
}
