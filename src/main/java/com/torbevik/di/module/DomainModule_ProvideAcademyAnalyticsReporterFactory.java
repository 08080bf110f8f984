/*
 * Supplies an AcademyAnalyticsReporter by resolving an AnalyticsEventsManager and passing it to
 * DomainModule.provideAcademyAnalyticsReporter through the static helper, which rejects null. The
 * AcademyManager factory in this package takes a provider of this same type among its inputs.
 */
package com.torbevik.di.module;

import com.torbevik.domain.academy.analytics.AcademyAnalyticsReporter;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideAcademyAnalyticsReporterFactory implements Factory<AcademyAnalyticsReporter> {
  private final DomainModule module;

  private final Provider<AnalyticsEventsManager> analyticsEventsManagerProvider;

  private DomainModule_ProvideAcademyAnalyticsReporterFactory(DomainModule module,
      Provider<AnalyticsEventsManager> analyticsEventsManagerProvider) {
    this.module = module;
    this.analyticsEventsManagerProvider = analyticsEventsManagerProvider;
  }

  @Override
  public AcademyAnalyticsReporter get() {
    // The events manager is fetched inside get() rather than in the constructor, so it is resolved
    // only when a reporter is actually requested.
    return provideAcademyAnalyticsReporter(module, analyticsEventsManagerProvider.get());
  }

  public static DomainModule_ProvideAcademyAnalyticsReporterFactory create(DomainModule module,
      Provider<AnalyticsEventsManager> analyticsEventsManagerProvider) {
    return new DomainModule_ProvideAcademyAnalyticsReporterFactory(module, analyticsEventsManagerProvider);
  }

  public static AcademyAnalyticsReporter provideAcademyAnalyticsReporter(DomainModule instance,
      AnalyticsEventsManager analyticsEventsManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideAcademyAnalyticsReporter(analyticsEventsManager));
  }
}
