/*
 * Supplies an AnalyticsReporter from AppModule.provideLocalAnalyticsReporter, given a Context and
 * an AnalyticsFlowState. create stores the two Providers, and every get() resolves them, Context
 * first and then the flow state. The static method then calls the module and rejects a null
 * reporter.
 */
package com.torbevik.di.module;

import android.content.Context;

import com.torbevik.domain.analytics.AnalyticsFlowState;
import com.torbevik.domain.interfaces.AnalyticsReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideLocalAnalyticsReporterFactory implements Factory<AnalyticsReporter> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsFlowState> analyticsFlowStateProvider;

  private AppModule_ProvideLocalAnalyticsReporterFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<AnalyticsFlowState> analyticsFlowStateProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.analyticsFlowStateProvider = analyticsFlowStateProvider;
  }

  @Override
  public AnalyticsReporter get() {
    // Each call obtains a fresh pair of inputs and calls the module again. Whether successive
    // reporters share one AnalyticsFlowState depends on what its Provider returns, not on this
    // class.
    return provideLocalAnalyticsReporter(module, contextProvider.get(), analyticsFlowStateProvider.get());
  }

  public static AppModule_ProvideLocalAnalyticsReporterFactory create(AppModule module,
      Provider<Context> contextProvider,
      Provider<AnalyticsFlowState> analyticsFlowStateProvider) {
    return new AppModule_ProvideLocalAnalyticsReporterFactory(module, contextProvider, analyticsFlowStateProvider);
  }

  public static AnalyticsReporter provideLocalAnalyticsReporter(AppModule module, Context context,
      AnalyticsFlowState analyticsFlowState) {
    // A null return from the module raises a NullPointerException here rather than being handed
    // on.
    return Preconditions.checkNotNullFromProvides(module.provideLocalAnalyticsReporter(context, analyticsFlowState));
  }
}
