/*
 * Stand-in for the native library tyto-native-lib, which can't be had. AppModule loads it with
 * System.loadLibrary("tyto-native-lib"), so the build compiles this file to libtyto-native-lib.so for the machine it
 * runs on. Under Robolectric the native methods of TytoNativeLibBridge are not bound to a library: their bodies are
 * given by the shadow in stubs/host/java (stubs.host.ShadowTytoNativeLibBridge), so this library holds nothing.
 */
