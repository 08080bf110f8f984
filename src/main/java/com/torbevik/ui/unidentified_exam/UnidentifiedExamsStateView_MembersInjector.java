/*
 * Fills the two dependency fields of an UnidentifiedExamsStateView: the unidentified-exams manager
 * and the analytics reporter. create stores one provider per field, and injectMembers asks each
 * provider in turn. Each value goes through a static setter that assigns the view's field
 * directly, so those fields must be reachable from this package.
 */
package com.torbevik.ui.unidentified_exam;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.unidentified_exams.UnidentifiedExamsManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class UnidentifiedExamsStateView_MembersInjector implements MembersInjector<UnidentifiedExamsStateView> {
  private final Provider<UnidentifiedExamsManager> unidentifiedExamsManagerProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private UnidentifiedExamsStateView_MembersInjector(
      Provider<UnidentifiedExamsManager> unidentifiedExamsManagerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    this.unidentifiedExamsManagerProvider = unidentifiedExamsManagerProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  /**
   * The manager is set before the reporter. If the first provider throws, neither field changes;
   * if the second throws, the manager is already assigned.
   */
  @Override
  public void injectMembers(UnidentifiedExamsStateView instance) {
    injectUnidentifiedExamsManager(instance, unidentifiedExamsManagerProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
  }

  public static MembersInjector<UnidentifiedExamsStateView> create(
      Provider<UnidentifiedExamsManager> unidentifiedExamsManagerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    return new UnidentifiedExamsStateView_MembersInjector(unidentifiedExamsManagerProvider, analyticsReporterProvider);
  }

  /**
   * Static, so a caller can set the field without building an injector. There is no null check, so
   * a null argument is stored as is.
   */
  public static void injectUnidentifiedExamsManager(UnidentifiedExamsStateView instance,
      UnidentifiedExamsManager unidentifiedExamsManager) {
    instance.unidentifiedExamsManager = unidentifiedExamsManager;
  }

  public static void injectAnalyticsReporter(UnidentifiedExamsStateView instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }
}
