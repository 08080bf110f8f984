/*
 * Supplies TytoTelemetry by resolving a TytoTelemetryWrapper and passing it to
 * AppModule.provideTytoTelemetry. The wrapper is requested from wrapperProvider on every get.
 * Whether separate telemetry instances share one wrapper therefore depends on how the wrapper
 * binding is scoped, not on this class.
 */
package com.torbevik.di.module;

import com.torbevik.feature.telemetry.TytoTelemetry;
import com.torbevik.feature.telemetry.TytoTelemetryWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideTytoTelemetryFactory implements Factory<TytoTelemetry> {
  private final AppModule module;

  private final Provider<TytoTelemetryWrapper> wrapperProvider;

  private AppModule_ProvideTytoTelemetryFactory(AppModule module,
      Provider<TytoTelemetryWrapper> wrapperProvider) {
    this.module = module;
    this.wrapperProvider = wrapperProvider;
  }

  @Override
  public TytoTelemetry get() {
    return provideTytoTelemetry(module, wrapperProvider.get());
  }

  public static AppModule_ProvideTytoTelemetryFactory create(AppModule module,
      Provider<TytoTelemetryWrapper> wrapperProvider) {
    return new AppModule_ProvideTytoTelemetryFactory(module, wrapperProvider);
  }

  public static TytoTelemetry provideTytoTelemetry(AppModule instance,
      TytoTelemetryWrapper wrapper) {
    // A null result from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideTytoTelemetry(wrapper));
  }
}
