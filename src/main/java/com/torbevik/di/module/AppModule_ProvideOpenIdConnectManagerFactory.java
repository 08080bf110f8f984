/*
 * Supplies an OpenIdConnectManager from AppModule.provideOpenIdConnectManager, which takes no
 * arguments. The factory holds only the module, and both get() and the static method call it,
 * rejecting a null manager with a NullPointerException.
 */
package com.torbevik.di.module;

import com.torbevik.utils.open_id_connect.OpenIdConnectManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideOpenIdConnectManagerFactory implements Factory<OpenIdConnectManager> {
  private final AppModule module;

  private AppModule_ProvideOpenIdConnectManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public OpenIdConnectManager get() {
    // Calls the module on every invocation; no manager is kept.
    return provideOpenIdConnectManager(module);
  }

  public static AppModule_ProvideOpenIdConnectManagerFactory create(AppModule module) {
    return new AppModule_ProvideOpenIdConnectManagerFactory(module);
  }

  public static OpenIdConnectManager provideOpenIdConnectManager(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideOpenIdConnectManager());
  }
}
