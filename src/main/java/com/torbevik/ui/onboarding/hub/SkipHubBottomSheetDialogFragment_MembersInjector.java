/*
 * Sets the single analyticsReporter field of a SkipHubBottomSheetDialogFragment as a Dagger
 * MembersInjector: create stores the provider, and each injectMembers call takes one value from it
 * and writes it through the static setter.
 */
package com.torbevik.ui.onboarding.hub;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SkipHubBottomSheetDialogFragment_MembersInjector implements MembersInjector<SkipHubBottomSheetDialogFragment> {
  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private SkipHubBottomSheetDialogFragment_MembersInjector(
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  // The value is fetched anew on every call, so injecting the same fragment twice writes whatever
  // the provider returns the second time, which may be a different object.
  @Override
  public void injectMembers(SkipHubBottomSheetDialogFragment instance) {
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
  }

  public static MembersInjector<SkipHubBottomSheetDialogFragment> create(
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    return new SkipHubBottomSheetDialogFragment_MembersInjector(analyticsReporterProvider);
  }

  public static void injectAnalyticsReporter(SkipHubBottomSheetDialogFragment instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }
}
