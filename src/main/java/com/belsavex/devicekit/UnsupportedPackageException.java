/*
 * Unchecked exception with an optional message; only classes in this package can construct it.
 */
package com.belsavex.devicekit;

public class UnsupportedPackageException extends RuntimeException {

    UnsupportedPackageException() {
    }

    UnsupportedPackageException(String message) {
        super(message);
    }

}
