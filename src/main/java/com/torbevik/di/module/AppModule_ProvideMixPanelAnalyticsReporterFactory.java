/*
 * Supplies an AnalyticsReporter from AppModule.provideMixPanelAnalyticsReporter. It takes the same
 * inputs as the local reporter factory beside it, a Context and an AnalyticsFlowState, and differs
 * only in the module method it calls. create stores two Providers, get() resolves them in order,
 * and the static method calls the module and rejects a null reporter.
 */
package com.torbevik.di.module;

import android.content.Context;

import com.torbevik.domain.analytics.AnalyticsFlowState;
import com.torbevik.domain.interfaces.AnalyticsReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideMixPanelAnalyticsReporterFactory implements Factory<AnalyticsReporter> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsFlowState> analyticsFlowStateProvider;

  private AppModule_ProvideMixPanelAnalyticsReporterFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<AnalyticsFlowState> analyticsFlowStateProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.analyticsFlowStateProvider = analyticsFlowStateProvider;
  }

  @Override
  public AnalyticsReporter get() {
    // Context is resolved before AnalyticsFlowState, matching the module method's parameter order.
    // Each call reaches the module again.
    return provideMixPanelAnalyticsReporter(module, contextProvider.get(), analyticsFlowStateProvider.get());
  }

  public static AppModule_ProvideMixPanelAnalyticsReporterFactory create(AppModule module,
      Provider<Context> contextProvider,
      Provider<AnalyticsFlowState> analyticsFlowStateProvider) {
    return new AppModule_ProvideMixPanelAnalyticsReporterFactory(module, contextProvider, analyticsFlowStateProvider);
  }

  public static AnalyticsReporter provideMixPanelAnalyticsReporter(AppModule module, Context context,
      AnalyticsFlowState analyticsFlowState) {
    return Preconditions.checkNotNullFromProvides(module.provideMixPanelAnalyticsReporter(context, analyticsFlowState));
  }
}
