/*
 * Sets the single AnalyticsEventsManager field of an InstructionsBottomSheetDialogFragment from a
 * Dagger Provider. create wraps the Provider, and each injectMembers call fetches a value and
 * assigns it through the static helper.
 */
package com.torbevik.ui.login;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class InstructionsBottomSheetDialogFragment_MembersInjector implements MembersInjector<InstructionsBottomSheetDialogFragment> {
  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private InstructionsBottomSheetDialogFragment_MembersInjector(
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  public static MembersInjector<InstructionsBottomSheetDialogFragment> create(
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    return new InstructionsBottomSheetDialogFragment_MembersInjector(analyticsReporterProvider);
  }

  @Override
  public void injectMembers(InstructionsBottomSheetDialogFragment instance) {
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
  }

  /**
   * Assigns without checks, so a null value is stored and a null instance throws
   * NullPointerException. Being public and static, it also lets the field be set directly without
   * a Provider.
   */
  public static void injectAnalyticsReporter(InstructionsBottomSheetDialogFragment instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }
}
