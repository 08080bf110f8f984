/*
 * Supplies a map from String keys to Kotlin two-argument functions, built by
 * RouterModule.provideNativeMap from an AnalyticsEventsManager. Each function takes an Object and
 * a Map<String, String> and returns Unit. get fetches the manager from its provider and passes it
 * to the static method, which rejects null. RouterModule_ProvideNativeRunnerProcessorFactory
 * consumes a map of this type.
 */
package com.torbevik.di.module;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RouterModule_ProvideNativeMapFactory implements Factory<Map<String, Function2<Object, Map<String, String>, Unit>>> {
  private final RouterModule module;

  /**
   * Queried on each get call, so the module method receives the instance currently bound for
   * AnalyticsEventsManager.
   */
  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private RouterModule_ProvideNativeMapFactory(RouterModule module,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    this.module = module;
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  @Override
  public Map<String, Function2<Object, Map<String, String>, Unit>> get() {
    return provideNativeMap(module, analyticsReporterProvider.get());
  }

  public static RouterModule_ProvideNativeMapFactory create(RouterModule module,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    return new RouterModule_ProvideNativeMapFactory(module, analyticsReporterProvider);
  }

  public static Map<String, Function2<Object, Map<String, String>, Unit>> provideNativeMap(
      RouterModule instance, AnalyticsEventsManager analyticsReporter) {
    return Preconditions.checkNotNullFromProvides(instance.provideNativeMap(analyticsReporter));
  }
}
