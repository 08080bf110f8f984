/*
 * Supplies an OptionsBottomSheetDialog with its analytics manager through Dagger's MembersInjector
 * contract: create wraps a provider, and injectMembers fetches one value from it on each call and
 * assigns it through the static setter.
 */
package com.torbevik.ui.base.dialog.bottom_sheet;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class OptionsBottomSheetDialog_MembersInjector implements MembersInjector<OptionsBottomSheetDialog> {
  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private OptionsBottomSheetDialog_MembersInjector(
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  @Override
  public void injectMembers(OptionsBottomSheetDialog instance) {
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
  }

  public static MembersInjector<OptionsBottomSheetDialog> create(
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    return new OptionsBottomSheetDialog_MembersInjector(analyticsReporterProvider);
  }

  /**
   * Writes the field directly with no null check, so a null argument leaves the dialog with a null
   * reporter; callers can use it without a provider.
   */
  public static void injectAnalyticsReporter(OptionsBottomSheetDialog instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }
}
