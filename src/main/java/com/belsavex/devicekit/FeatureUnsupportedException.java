/*
 * Unchecked exception carrying an optional reason; only this package can construct it.
 */
package com.belsavex.devicekit;

public class FeatureUnsupportedException extends RuntimeException {
    FeatureUnsupportedException() {}
    FeatureUnsupportedException(String reason) {
        super(reason);
    }
}
