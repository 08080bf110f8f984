/*
 * Sets the two fields of an AcademyExitDialog, its step controller and its analytics reporter. It
 * reads one provider for each when injectMembers runs, and create is the only way to build the
 * injector.
 */
package com.torbevik.ui.academy;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.flows.feature.academy.AcademyStepController;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AcademyExitDialog_MembersInjector implements MembersInjector<AcademyExitDialog> {
  private final Provider<AcademyStepController> academyControllerProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private AcademyExitDialog_MembersInjector(
      Provider<AcademyStepController> academyControllerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    this.academyControllerProvider = academyControllerProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  public static MembersInjector<AcademyExitDialog> create(
      Provider<AcademyStepController> academyControllerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    return new AcademyExitDialog_MembersInjector(
        academyControllerProvider, 
        analyticsReporterProvider);
  }

  /**
   * The controller is assigned before the reporter, so an exception from the controller provider
   * leaves the reporter unset.
   */
  @Override
  public void injectMembers(AcademyExitDialog instance) {
    injectAcademyController(instance, academyControllerProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
  }

  /**
   * Writes the field with no null check. A null dialog throws, and a null controller is kept as
   * given.
   */
  public static void injectAcademyController(AcademyExitDialog instance,
      AcademyStepController academyController) {
    instance.academyController = academyController;
  }

  /**
   * Same as the controller setter, for the reporter. It can be called alone to replace only that
   * field.
   */
  public static void injectAnalyticsReporter(AcademyExitDialog instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }
}
