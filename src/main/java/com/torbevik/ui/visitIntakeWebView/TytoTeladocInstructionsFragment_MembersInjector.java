/*
 * Fills the one injected field of a TytoTeladocInstructionsFragment, its analytics reporter.
 * create stores the provider, and each injectMembers call takes one value from it and assigns it
 * through the static setter, which writes the field with no null check.
 */
package com.torbevik.ui.visitIntakeWebView;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TytoTeladocInstructionsFragment_MembersInjector implements MembersInjector<TytoTeladocInstructionsFragment> {
  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private TytoTeladocInstructionsFragment_MembersInjector(
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  @Override
  public void injectMembers(TytoTeladocInstructionsFragment instance) {
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
  }

  public static MembersInjector<TytoTeladocInstructionsFragment> create(
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    return new TytoTeladocInstructionsFragment_MembersInjector(analyticsReporterProvider);
  }

  /**
   * Static, so the field can be set on a fragment without an injector; a second call replaces the
   * first value.
   */
  public static void injectAnalyticsReporter(TytoTeladocInstructionsFragment instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }
}
