/*
 * Fixed build constants for this package: debug off, release build, and the package name.
 */
package com.belsavex.locale;

public final class LocaleConfig {

    public static final boolean DEBUG_ENABLED = false;
    public static final String BUILD_TYPE = "release";
    public static final String PACKAGE_NAME = "com.belsavex.locale";

}
