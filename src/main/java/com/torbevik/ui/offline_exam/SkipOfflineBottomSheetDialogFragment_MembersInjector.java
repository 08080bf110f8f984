/*
 * Sets the single analytics reporter field of a SkipOfflineBottomSheetDialogFragment, asking the
 * held provider for a value each time injectMembers runs.
 */
package com.torbevik.ui.offline_exam;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SkipOfflineBottomSheetDialogFragment_MembersInjector implements MembersInjector<SkipOfflineBottomSheetDialogFragment> {
  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private SkipOfflineBottomSheetDialogFragment_MembersInjector(
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  @Override
  public void injectMembers(SkipOfflineBottomSheetDialogFragment instance) {
    // get() is called once per injection, so whether two fragments share one reporter depends on
    // how the provider's binding is scoped, not on this class.
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
  }

  public static MembersInjector<SkipOfflineBottomSheetDialogFragment> create(
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    return new SkipOfflineBottomSheetDialogFragment_MembersInjector(analyticsReporterProvider);
  }

  /**
   * Assigns the field directly, so the field must stay reachable from this package. The value is
   * stored as given, null included.
   */
  public static void injectAnalyticsReporter(SkipOfflineBottomSheetDialogFragment instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }
}
