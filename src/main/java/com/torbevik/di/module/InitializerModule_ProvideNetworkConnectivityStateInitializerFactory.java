/*
 * Supplies the Initializer from InitializerModule.provideNetworkConnectivityStateInitializer.
 * create stores the module and three providers: the Application, an analytics events manager and a
 * platform delegate. Each get() call resolves the three providers and passes the objects through
 * the static provide method, which rejects a null result. Nothing is resolved when the factory is
 * built, and no result is kept between calls.
 */
package com.torbevik.di.module;

import android.app.Application;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.PlatformDelegate;
import com.torbevik.initializer.Initializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class InitializerModule_ProvideNetworkConnectivityStateInitializerFactory
    implements Factory<Initializer> {
  private final InitializerModule module;

  private final Provider<Application> applicationProvider;

  /**
   * This provider yields an AnalyticsEventsManager. The module receives that object under the
   * parameter name analyticsReporter.
   */
  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<PlatformDelegate> platformDelegateProvider;

  private InitializerModule_ProvideNetworkConnectivityStateInitializerFactory(
      InitializerModule module,
      Provider<Application> applicationProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<PlatformDelegate> platformDelegateProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.platformDelegateProvider = platformDelegateProvider;
  }

  @Override
  public Initializer get() {
    // The providers are read left to right: application, analytics events manager, then platform
    // delegate. A provider that throws stops the later reads, and no Initializer is built.
    return provideNetworkConnectivityStateInitializer(
        module,
        applicationProvider.get(),
        analyticsReporterProvider.get(),
        platformDelegateProvider.get());
  }

  public static InitializerModule_ProvideNetworkConnectivityStateInitializerFactory create(
      InitializerModule module,
      Provider<Application> applicationProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<PlatformDelegate> platformDelegateProvider) {
    return new InitializerModule_ProvideNetworkConnectivityStateInitializerFactory(
        module, applicationProvider, analyticsReporterProvider, platformDelegateProvider);
  }

  public static Initializer provideNetworkConnectivityStateInitializer(
      InitializerModule module,
      Application application,
      AnalyticsEventsManager analyticsReporter,
      PlatformDelegate platformDelegate) {
    // The three resolved objects reach the module in the same order. If the module returns null, a
    // NullPointerException is thrown.
    return Preconditions.checkNotNullFromProvides(
        module.provideNetworkConnectivityStateInitializer(
            application, analyticsReporter, platformDelegate));
  }
}
