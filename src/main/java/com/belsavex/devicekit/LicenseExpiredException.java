package com.belsavex.devicekit;

/**
 * Exception which is thrown if library is expired.
 */
public class LicenseExpiredException extends RuntimeException {
    /**
     * Unchecked. Its package-private constructors mean only this package can create it.
     */
    LicenseExpiredException() {}
    LicenseExpiredException(String reason) {
        super(reason);
    }
}
