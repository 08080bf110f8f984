/*
 * Builds an AnalyticsReporter from a Context and an AnalyticsFlowState, both taken from providers
 * and passed to the module's provideBrazeAnalyticsReporter. Several factories here return the same
 * AnalyticsReporter type, and this one is tied only to that module method.
 */
package com.torbevik.di.module;

import android.content.Context;

import com.torbevik.domain.analytics.AnalyticsFlowState;
import com.torbevik.domain.interfaces.AnalyticsReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideBrazeAnalyticsReporterFactory implements Factory<AnalyticsReporter> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsFlowState> analyticsFlowStateProvider;

  private AppModule_ProvideBrazeAnalyticsReporterFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<AnalyticsFlowState> analyticsFlowStateProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.analyticsFlowStateProvider = analyticsFlowStateProvider;
  }

  @Override
  public AnalyticsReporter get() {
    // The Context provider is called before the AnalyticsFlowState provider. If the first one
    // throws, the second is never asked. Both are resolved again on every get.
    return provideBrazeAnalyticsReporter(module, contextProvider.get(), analyticsFlowStateProvider.get());
  }

  public static AppModule_ProvideBrazeAnalyticsReporterFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<AnalyticsFlowState> analyticsFlowStateProvider) {
    return new AppModule_ProvideBrazeAnalyticsReporterFactory(module, contextProvider, analyticsFlowStateProvider);
  }

  public static AnalyticsReporter provideBrazeAnalyticsReporter(AppModule instance,
      Context context, AnalyticsFlowState analyticsFlowState) {
    // The static form lets a caller that already has both arguments skip the providers. The null
    // check still applies, so a null reporter from the module throws here.
    return Preconditions.checkNotNullFromProvides(instance.provideBrazeAnalyticsReporter(context, analyticsFlowState));
  }
}
