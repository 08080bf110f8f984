/*
 * Builds an AnalyticsReporter from a Context and an AnalyticsFlowState, both taken from providers
 * and handed to the module's provideFirebaseAnalyticsReporter. create only stores the module and
 * providers, and each get resolves both dependencies and calls the module again.
 */
package com.torbevik.di.module;

import android.content.Context;

import com.torbevik.domain.analytics.AnalyticsFlowState;
import com.torbevik.domain.interfaces.AnalyticsReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideFirebaseAnalyticsReporterFactory implements Factory<AnalyticsReporter> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsFlowState> analyticsFlowStateProvider;

  private AppModule_ProvideFirebaseAnalyticsReporterFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<AnalyticsFlowState> analyticsFlowStateProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.analyticsFlowStateProvider = analyticsFlowStateProvider;
  }

  @Override
  public AnalyticsReporter get() {
    // Context is resolved before AnalyticsFlowState, so a failure in the Context provider stops
    // the call before the flow state is requested.
    return provideFirebaseAnalyticsReporter(module, contextProvider.get(), analyticsFlowStateProvider.get());
  }

  public static AppModule_ProvideFirebaseAnalyticsReporterFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<AnalyticsFlowState> analyticsFlowStateProvider) {
    return new AppModule_ProvideFirebaseAnalyticsReporterFactory(module, contextProvider, analyticsFlowStateProvider);
  }

  public static AnalyticsReporter provideFirebaseAnalyticsReporter(AppModule instance,
      Context context, AnalyticsFlowState analyticsFlowState) {
    // The static path skips the providers but keeps the null check, so either path yields a
    // non-null reporter or throws.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseAnalyticsReporter(context, analyticsFlowState));
  }
}
