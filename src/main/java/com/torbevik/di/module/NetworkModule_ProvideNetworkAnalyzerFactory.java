/*
 * Supplies a NetworkAnalyzer by delegating to NetworkModule.provideNetworkAnalyzer. create stores
 * the module and three dependency providers. Each get call then resolves a Context, a WifiManager
 * and a TelephonyManager from those providers and passes them, in that order, to the static
 * provideNetworkAnalyzer, which rejects a null result. Nothing is cached here, so every get call
 * runs the module method again.
 */
package com.torbevik.di.module;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.torbevik.domain.interfaces.NetworkAnalyzer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideNetworkAnalyzerFactory implements Factory<NetworkAnalyzer> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<WifiManager> wifiManagerProvider;

  private final Provider<TelephonyManager> telephonyManagerProvider;

  /**
   * Private, so instances come only from create; all four fields are final and are set once here.
   */
  private NetworkModule_ProvideNetworkAnalyzerFactory(NetworkModule module,
      Provider<Context> contextProvider, Provider<WifiManager> wifiManagerProvider,
      Provider<TelephonyManager> telephonyManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.wifiManagerProvider = wifiManagerProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
  }

  @Override
  public NetworkAnalyzer get() {
    // Java evaluates arguments left to right, so the providers are asked in this order and a
    // provider that throws stops the call before the module method runs.
    return provideNetworkAnalyzer(module, contextProvider.get(), wifiManagerProvider.get(), telephonyManagerProvider.get());
  }

  public static NetworkModule_ProvideNetworkAnalyzerFactory create(NetworkModule module,
      Provider<Context> contextProvider, Provider<WifiManager> wifiManagerProvider,
      Provider<TelephonyManager> telephonyManagerProvider) {
    return new NetworkModule_ProvideNetworkAnalyzerFactory(module, contextProvider, wifiManagerProvider, telephonyManagerProvider);
  }

  public static NetworkAnalyzer provideNetworkAnalyzer(NetworkModule instance, Context context,
      WifiManager wifiManager, TelephonyManager telephonyManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkAnalyzer(context, wifiManager, telephonyManager));
  }
}
