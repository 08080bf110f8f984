package com.belsavex.devicekit;

/**
 * Exception which is thrown by init if the licence key is refused.
 */
public class InvalidLicenseKeyException extends Exception {
    InvalidLicenseKeyException() {}
}
