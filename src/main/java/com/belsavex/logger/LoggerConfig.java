package com.belsavex.logger;

public final class LoggerConfig {

    public static final boolean DEBUG_ENABLED = false;
    public static final String BUILD_TYPE = "release";
    public static final String PACKAGE_NAME = "com.belsavex.logger";

}
