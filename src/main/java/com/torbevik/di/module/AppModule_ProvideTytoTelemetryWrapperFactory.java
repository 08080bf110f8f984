/*
 * Supplies TytoTelemetryWrapper through the no-argument AppModule.provideTytoTelemetryWrapper. The
 * TytoTelemetry factory in this package takes a Provider of this type as its input.
 */
package com.torbevik.di.module;

import com.torbevik.feature.telemetry.TytoTelemetryWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideTytoTelemetryWrapperFactory implements Factory<TytoTelemetryWrapper> {
  private final AppModule module;

  private AppModule_ProvideTytoTelemetryWrapperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public TytoTelemetryWrapper get() {
    return provideTytoTelemetryWrapper(module);
  }

  public static AppModule_ProvideTytoTelemetryWrapperFactory create(AppModule module) {
    return new AppModule_ProvideTytoTelemetryWrapperFactory(module);
  }

  public static TytoTelemetryWrapper provideTytoTelemetryWrapper(AppModule instance) {
    // A null result from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTytoTelemetryWrapper());
  }
}
