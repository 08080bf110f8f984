package com.belsavex.bluetoothle;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String packageName = "com.belsavex.bluetoothle";
  public static final String buildType = "release";
}
