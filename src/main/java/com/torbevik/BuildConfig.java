package com.torbevik;

/**
 * Build constants of the release build of the app (in place of the file the Android build tools generate).
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.torbevik";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "tytoGeneric";
  public static final int VERSION_CODE = 65354;
  public static final String VERSION_NAME = "8.4.0.12354";
}
