/*
 * Fills four fields of an AcademyContinueDialog from providers. Unlike the presenters in this
 * package, every field here is set by one of this class's own static setters, and none is
 * delegated to another injector. create stores the providers, and injectMembers reads each one
 * once per call, in declaration order.
 */
package com.torbevik.ui.academy;

import com.torbevik.domain.academy.AcademyManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.flows.feature.academy.AcademyContinueStepController;
import com.torbevik.flows.feature.academy.AcademyStepController;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AcademyContinueDialog_MembersInjector implements MembersInjector<AcademyContinueDialog> {
  private final Provider<AcademyStepController> academyControllerProvider;

  private final Provider<AcademyContinueStepController> academyContinueControllerProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<AcademyManager> academyManagerProvider;

  /**
   * Private constructor, reached only through create. It keeps the providers without checking
   * them, so a null one throws only when injectMembers first calls get on it.
   */
  private AcademyContinueDialog_MembersInjector(
      Provider<AcademyStepController> academyControllerProvider,
      Provider<AcademyContinueStepController> academyContinueControllerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<AcademyManager> academyManagerProvider) {
    this.academyControllerProvider = academyControllerProvider;
    this.academyContinueControllerProvider = academyContinueControllerProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.academyManagerProvider = academyManagerProvider;
  }

  public static MembersInjector<AcademyContinueDialog> create(
      Provider<AcademyStepController> academyControllerProvider,
      Provider<AcademyContinueStepController> academyContinueControllerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<AcademyManager> academyManagerProvider) {
    return new AcademyContinueDialog_MembersInjector(
        academyControllerProvider, 
        academyContinueControllerProvider, 
        analyticsReporterProvider, 
        academyManagerProvider);
  }

  /**
   * The two controller fields are set before the analytics reporter and the academy manager. If a
   * provider's get throws, the fields after it stay unset.
   */
  @Override
  public void injectMembers(AcademyContinueDialog instance) {
    injectAcademyController(instance, academyControllerProvider.get());
    injectAcademyContinueController(instance, academyContinueControllerProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectAcademyManager(instance, academyManagerProvider.get());
  }

  /**
   * Each setter writes one field directly. A null dialog throws NullPointerException, and a null
   * value is stored as is. Being public and static, the setters can set a single field without
   * building the injector.
   */
  public static void injectAcademyController(AcademyContinueDialog instance,
      AcademyStepController academyController) {
    instance.academyController = academyController;
  }

  public static void injectAcademyContinueController(AcademyContinueDialog instance,
      AcademyContinueStepController academyContinueController) {
    instance.academyContinueController = academyContinueController;
  }

  public static void injectAnalyticsReporter(AcademyContinueDialog instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }

  public static void injectAcademyManager(AcademyContinueDialog instance,
      AcademyManager academyManager) {
    instance.academyManager = academyManager;
  }
}
