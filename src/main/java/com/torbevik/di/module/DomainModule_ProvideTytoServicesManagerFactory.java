/*
 * Supplies a TytoServiceLinesDataHolder to Dagger, built by
 * DomainModule.provideTytoServicesManager from an AnalyticsEventsManager, a
 * TytoResourcesStrategyManager and a Gson instance. The three dependencies stay behind Providers
 * until get runs. They then pass through the static provideTytoServicesManager, which null-checks
 * what the module returns. create wraps the private constructor.
 */
package com.torbevik.di.module;

import com.google.gson.Gson;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder;
import com.torbevik.ui.helper.resources.TytoResourcesStrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideTytoServicesManagerFactory implements Factory<TytoServiceLinesDataHolder> {
  private final DomainModule module;

  /**
   * Supplies the AnalyticsEventsManager that the module receives as its analyticsReporter
   * argument.
   */
  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<TytoResourcesStrategyManager> tytoResourcesStrategyManagerProvider;

  private final Provider<Gson> gsonProvider;

  private DomainModule_ProvideTytoServicesManagerFactory(DomainModule module,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<TytoResourcesStrategyManager> tytoResourcesStrategyManagerProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.tytoResourcesStrategyManagerProvider = tytoResourcesStrategyManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public TytoServiceLinesDataHolder get() {
    // All three providers are asked again on every call and the module method runs each time. This
    // class caches no result.
    return provideTytoServicesManager(module, analyticsReporterProvider.get(), tytoResourcesStrategyManagerProvider.get(), gsonProvider.get());
  }

  public static DomainModule_ProvideTytoServicesManagerFactory create(DomainModule module,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<TytoResourcesStrategyManager> tytoResourcesStrategyManagerProvider,
      Provider<Gson> gsonProvider) {
    return new DomainModule_ProvideTytoServicesManagerFactory(module, analyticsReporterProvider, tytoResourcesStrategyManagerProvider, gsonProvider);
  }

  public static TytoServiceLinesDataHolder provideTytoServicesManager(DomainModule module,
      AnalyticsEventsManager analyticsReporter,
      TytoResourcesStrategyManager tytoResourcesStrategyManager, Gson gson) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of handing null to an injection site.
    return Preconditions.checkNotNullFromProvides(module.provideTytoServicesManager(analyticsReporter, tytoResourcesStrategyManager, gson));
  }
}
