/*
 * Supplies AnalyticsEventsManager through the module's provideAnalyticsManager, which takes no
 * arguments. Every get calls the module anew and keeps nothing.
 */
package com.torbevik.di.module;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAnalyticsManagerFactory implements Factory<AnalyticsEventsManager> {
  private final AppModule module;

  private AppModule_ProvideAnalyticsManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsEventsManager get() {
    return provideAnalyticsManager(module);
  }

  public static AppModule_ProvideAnalyticsManagerFactory create(AppModule module) {
    return new AppModule_ProvideAnalyticsManagerFactory(module);
  }

  public static AnalyticsEventsManager provideAnalyticsManager(AppModule instance) {
    // Null checking happens here, so a module method returning null fails at the point of
    // provision rather than later at use.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsManager());
  }
}
