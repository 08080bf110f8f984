/*
 * Sets the analyticsReporter field of a TipsView from a Dagger provider. create stores the
 * provider, and injectMembers fetches an AnalyticsEventsManager from it on every call and passes
 * it to injectAnalyticsReporter, which can also be used alone.
 */
package com.torbevik.ui.widget.tips;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TipsView_MembersInjector implements MembersInjector<TipsView> {
  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private TipsView_MembersInjector(Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  @Override
  public void injectMembers(TipsView instance) {
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
  }

  public static MembersInjector<TipsView> create(
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    return new TipsView_MembersInjector(analyticsReporterProvider);
  }

  /**
   * Writes the field directly, so that field must remain visible from this package.
   */
  public static void injectAnalyticsReporter(TipsView instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }
}
