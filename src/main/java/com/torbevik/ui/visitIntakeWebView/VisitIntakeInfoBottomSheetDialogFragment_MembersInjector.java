/*
 * Sets the analytics reporter on a VisitIntakeInfoBottomSheetDialogFragment from a single Dagger
 * provider, which is read afresh on every injectMembers call.
 */
package com.torbevik.ui.visitIntakeWebView;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class VisitIntakeInfoBottomSheetDialogFragment_MembersInjector implements MembersInjector<VisitIntakeInfoBottomSheetDialogFragment> {
  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private VisitIntakeInfoBottomSheetDialogFragment_MembersInjector(
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  @Override
  public void injectMembers(VisitIntakeInfoBottomSheetDialogFragment instance) {
    // get() runs on each call rather than once in the constructor, so injecting the same fragment
    // again replaces its reporter with the provider's current value.
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
  }

  public static MembersInjector<VisitIntakeInfoBottomSheetDialogFragment> create(
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    return new VisitIntakeInfoBottomSheetDialogFragment_MembersInjector(analyticsReporterProvider);
  }

  /**
   * Writes the field directly, so the field must be visible to this class. A null argument is
   * stored unchanged.
   */
  public static void injectAnalyticsReporter(VisitIntakeInfoBottomSheetDialogFragment instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }
}
