/*
 * Supplies a WifiScanner built by WifiModule.provideWifiScanner from the WifiManager that its
 * provider yields, checking the result for null on each get().
 */
package com.torbevik.di.module;

import android.net.wifi.WifiManager;

import com.torbevik.core.wifi.WifiScanner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class WifiModule_ProvideWifiScannerFactory implements Factory<WifiScanner> {
  private final WifiModule module;

  private final Provider<WifiManager> wifiManagerProvider;

  private WifiModule_ProvideWifiScannerFactory(WifiModule module,
      Provider<WifiManager> wifiManagerProvider) {
    this.module = module;
    this.wifiManagerProvider = wifiManagerProvider;
  }

  @Override
  public WifiScanner get() {
    // The WifiManager is fetched from the provider on every call, so this factory adds no caching
    // of its own and repeats the module call each time.
    return provideWifiScanner(module, wifiManagerProvider.get());
  }

  public static WifiModule_ProvideWifiScannerFactory create(WifiModule module,
      Provider<WifiManager> wifiManagerProvider) {
    return new WifiModule_ProvideWifiScannerFactory(module, wifiManagerProvider);
  }

  public static WifiScanner provideWifiScanner(WifiModule instance, WifiManager wifiManager) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideWifiScanner(wifiManager));
  }
}
