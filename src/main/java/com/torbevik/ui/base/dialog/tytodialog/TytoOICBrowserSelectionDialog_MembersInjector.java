/*
 * Supplies a TytoOICBrowserSelectionDialog with its analytics manager through Dagger's
 * MembersInjector contract: create wraps one provider, and injectMembers takes a value from it on
 * every call and assigns it through the static setter.
 */
package com.torbevik.ui.base.dialog.tytodialog;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TytoOICBrowserSelectionDialog_MembersInjector implements MembersInjector<TytoOICBrowserSelectionDialog> {
  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private TytoOICBrowserSelectionDialog_MembersInjector(
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  @Override
  public void injectMembers(TytoOICBrowserSelectionDialog instance) {
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
  }

  public static MembersInjector<TytoOICBrowserSelectionDialog> create(
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    return new TytoOICBrowserSelectionDialog_MembersInjector(analyticsReporterProvider);
  }

  /**
   * Writes the field directly, so it must not be private; repeat calls overwrite the earlier
   * reporter.
   */
  public static void injectAnalyticsReporter(TytoOICBrowserSelectionDialog instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }
}
