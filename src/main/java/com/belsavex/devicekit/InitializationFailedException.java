package com.belsavex.devicekit;

/**
 * This exception is thrown if initialisation of devicekit failed.
 */
public class InitializationFailedException extends RuntimeException {
    /**
     * Unchecked. Its package-private constructors mean only this package can create it.
     */
    InitializationFailedException() {}
    InitializationFailedException(String reason) {
        super(reason);
    }
}
