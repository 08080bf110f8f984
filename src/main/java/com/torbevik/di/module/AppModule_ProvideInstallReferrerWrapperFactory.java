/*
 * Supplies an InstallReferrerWrapper by passing a Context from its single Provider to
 * AppModule.provideInstallReferrerWrapper. get() resolves the Context and delegates to the static
 * method, which fails with a NullPointerException on a null result.
 */
package com.torbevik.di.module;

import android.content.Context;

import com.torbevik.core.install_referrer.InstallReferrerWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideInstallReferrerWrapperFactory implements Factory<InstallReferrerWrapper> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private AppModule_ProvideInstallReferrerWrapperFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public InstallReferrerWrapper get() {
    // A Context is fetched on every call, and the module builds from it each time; no wrapper is
    // kept here.
    return provideInstallReferrerWrapper(module, contextProvider.get());
  }

  public static AppModule_ProvideInstallReferrerWrapperFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideInstallReferrerWrapperFactory(module, contextProvider);
  }

  public static InstallReferrerWrapper provideInstallReferrerWrapper(AppModule module,
      Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideInstallReferrerWrapper(context));
  }
}
