/*
 * Sets the one analytics reporter field of a RemindToPairOmronDialog. The Provider is captured by
 * create, and each injectMembers call reads it again and stores the result through
 * injectAnalyticsReporter.
 */
package com.torbevik.ui.omron.dialog;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RemindToPairOmronDialog_MembersInjector implements MembersInjector<RemindToPairOmronDialog> {
  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  /**
   * Private; instances come only from create.
   */
  private RemindToPairOmronDialog_MembersInjector(
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  @Override
  public void injectMembers(final RemindToPairOmronDialog instance) {
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
  }

  public static MembersInjector<RemindToPairOmronDialog> create(
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    return new RemindToPairOmronDialog_MembersInjector(analyticsReporterProvider);
  }

  public static void injectAnalyticsReporter(RemindToPairOmronDialog instance,
      AnalyticsEventsManager analyticsReporter) {
    // Writes the field straight from this package, so analyticsReporter must stay non-private in
    // RemindToPairOmronDialog. A null value is stored without a check.
    instance.analyticsReporter = analyticsReporter;
  }
}
