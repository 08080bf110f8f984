package com.belsavex.devicekit;

/**
 * Exception which is thrown if the build of the library has expired.
 */
public class BuildExpiredException extends RuntimeException {
    BuildExpiredException() {}
}
