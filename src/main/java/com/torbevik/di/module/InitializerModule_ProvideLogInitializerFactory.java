/*
 * Supplies the Initializer from InitializerModule.provideLogInitializer. create stores the module
 * together with providers for the Application and PlatformInfo. Each get() call resolves both
 * providers and hands them through the static provide method, which rejects a null result.
 */
package com.torbevik.di.module;

import android.app.Application;

import com.torbevik.domain.models.PlatformInfo;
import com.torbevik.initializer.Initializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class InitializerModule_ProvideLogInitializerFactory
    implements Factory<Initializer> {
  private final InitializerModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<PlatformInfo> platformInfoProvider;

  private InitializerModule_ProvideLogInitializerFactory(
      InitializerModule module,
      Provider<Application> applicationProvider,
      Provider<PlatformInfo> platformInfoProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.platformInfoProvider = platformInfoProvider;
  }

  @Override
  public Initializer get() {
    // The Application provider is read before the PlatformInfo provider, following argument order.
    // If the first one throws, the second is not read.
    return provideLogInitializer(
        module, applicationProvider.get(), platformInfoProvider.get());
  }

  public static InitializerModule_ProvideLogInitializerFactory create(
      InitializerModule module,
      Provider<Application> applicationProvider,
      Provider<PlatformInfo> platformInfoProvider) {
    return new InitializerModule_ProvideLogInitializerFactory(
        module, applicationProvider, platformInfoProvider);
  }

  public static Initializer provideLogInitializer(
      InitializerModule module, Application application, PlatformInfo platformInfo) {
    // A null return from provideLogInitializer turns into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        module.provideLogInitializer(application, platformInfo));
  }
}
