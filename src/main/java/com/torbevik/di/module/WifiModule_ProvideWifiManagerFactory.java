package com.torbevik.di.module;

import android.content.Context;
import android.net.wifi.WifiManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies the WifiManager from WifiModule, reading the Context anew on each get().
 */
public final class WifiModule_ProvideWifiManagerFactory implements Factory<WifiManager> {
  private final WifiModule module;

  private final Provider<Context> contextProvider;

  private WifiModule_ProvideWifiManagerFactory(WifiModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WifiManager get() {
    return provideWifiManager(module, contextProvider.get());
  }

  public static WifiModule_ProvideWifiManagerFactory create(WifiModule module,
      Provider<Context> contextProvider) {
    return new WifiModule_ProvideWifiManagerFactory(module, contextProvider);
  }

  /**
   * A null result from the module fails here with a NullPointerException.
   */
  public static WifiManager provideWifiManager(WifiModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideWifiManager(context));
  }
}
