/*
 * Supplies an Android TelephonyManager through WifiModule.provideTelephonyManager, taking the
 * Context from a provider on each get() and rejecting a null result.
 */
package com.torbevik.di.module;

import android.content.Context;
import android.telephony.TelephonyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class WifiModule_ProvideTelephonyManagerFactory implements Factory<TelephonyManager> {
  private final WifiModule module;

  private final Provider<Context> contextProvider;

  private WifiModule_ProvideTelephonyManagerFactory(WifiModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TelephonyManager get() {
    return provideTelephonyManager(module, contextProvider.get());
  }

  public static WifiModule_ProvideTelephonyManagerFactory create(WifiModule module,
      Provider<Context> contextProvider) {
    return new WifiModule_ProvideTelephonyManagerFactory(module, contextProvider);
  }

  public static TelephonyManager provideTelephonyManager(WifiModule instance, Context context) {
    // A null from the module throws NullPointerException here instead of being returned. Nothing
    // is stored, so the module method runs again on every call.
    return Preconditions.checkNotNullFromProvides(instance.provideTelephonyManager(context));
  }
}
