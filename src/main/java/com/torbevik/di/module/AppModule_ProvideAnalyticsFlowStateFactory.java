/*
 * Supplies AnalyticsFlowState from the module's no-argument provideAnalyticsFlowState. get and the
 * static method share one path, and neither keeps the result.
 */
package com.torbevik.di.module;

import com.torbevik.domain.analytics.AnalyticsFlowState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAnalyticsFlowStateFactory implements Factory<AnalyticsFlowState> {
  private final AppModule module;

  private AppModule_ProvideAnalyticsFlowStateFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsFlowState get() {
    return provideAnalyticsFlowState(module);
  }

  public static AppModule_ProvideAnalyticsFlowStateFactory create(AppModule module) {
    return new AppModule_ProvideAnalyticsFlowStateFactory(module);
  }

  public static AnalyticsFlowState provideAnalyticsFlowState(AppModule instance) {
    // The module's result must not be null; a null return throws here instead of being passed on
    // to dependents.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsFlowState());
  }
}
