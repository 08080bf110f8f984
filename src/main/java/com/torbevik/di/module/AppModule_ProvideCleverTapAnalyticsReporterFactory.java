/*
 * Builds an AnalyticsReporter from a Context and an AnalyticsFlowState, both taken from providers
 * and passed to the module's provideCleverTapAnalyticsReporter. It has the same shape as the other
 * reporter factories, but the reporter it yields comes only from this module method.
 */
package com.torbevik.di.module;

import android.content.Context;

import com.torbevik.domain.analytics.AnalyticsFlowState;
import com.torbevik.domain.interfaces.AnalyticsReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideCleverTapAnalyticsReporterFactory implements Factory<AnalyticsReporter> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsFlowState> analyticsFlowStateProvider;

  private AppModule_ProvideCleverTapAnalyticsReporterFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<AnalyticsFlowState> analyticsFlowStateProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.analyticsFlowStateProvider = analyticsFlowStateProvider;
  }

  @Override
  public AnalyticsReporter get() {
    // The arguments are resolved left to right, Context first, and anew on each get. The factory
    // stores no reporter, so repeated gets may yield different instances.
    return provideCleverTapAnalyticsReporter(module, contextProvider.get(), analyticsFlowStateProvider.get());
  }

  public static AppModule_ProvideCleverTapAnalyticsReporterFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<AnalyticsFlowState> analyticsFlowStateProvider) {
    return new AppModule_ProvideCleverTapAnalyticsReporterFactory(module, contextProvider, analyticsFlowStateProvider);
  }

  public static AnalyticsReporter provideCleverTapAnalyticsReporter(AppModule instance,
      Context context, AnalyticsFlowState analyticsFlowState) {
    // A null from the module turns into a NullPointerException here, so this binding never passes
    // a null reporter to its dependents.
    return Preconditions.checkNotNullFromProvides(instance.provideCleverTapAnalyticsReporter(context, analyticsFlowState));
  }
}
