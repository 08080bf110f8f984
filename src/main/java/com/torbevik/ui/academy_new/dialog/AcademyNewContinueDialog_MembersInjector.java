/*
 * Supplies an AcademyNewContinueDialog with its five dependencies: an analytics manager, the
 * academy and settings managers, a continue-step controller and a flow manager. create only
 * records the providers. Each injectMembers call asks every provider for one value and hands it to
 * the matching static setter, which assigns the dialog's field directly. No base-class injector is
 * involved, so every field is written by this class.
 */
package com.torbevik.ui.academy_new.dialog;

import com.torbevik.domain.academy.AcademyManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.feature.academy.AcademyContinueStepController;
import com.torbevik.ui.academy_new.AcademyNewFlowManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Keeps providers rather than values, so each injection draws new values from them.
 */
public final class AcademyNewContinueDialog_MembersInjector implements MembersInjector<AcademyNewContinueDialog> {
  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<AcademyManager> academyManagerProvider;

  private final Provider<AcademyContinueStepController> academyContinueControllerProvider;

  private final Provider<AcademyNewFlowManager> academyNewFlowManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  /**
   * Private, so instances come only through create, which forwards its five arguments in the same
   * order.
   */
  private AcademyNewContinueDialog_MembersInjector(
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<AcademyManager> academyManagerProvider,
      Provider<AcademyContinueStepController> academyContinueControllerProvider,
      Provider<AcademyNewFlowManager> academyNewFlowManagerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.academyManagerProvider = academyManagerProvider;
    this.academyContinueControllerProvider = academyContinueControllerProvider;
    this.academyNewFlowManagerProvider = academyNewFlowManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  public static MembersInjector<AcademyNewContinueDialog> create(
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<AcademyManager> academyManagerProvider,
      Provider<AcademyContinueStepController> academyContinueControllerProvider,
      Provider<AcademyNewFlowManager> academyNewFlowManagerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new AcademyNewContinueDialog_MembersInjector(analyticsReporterProvider, academyManagerProvider, academyContinueControllerProvider, academyNewFlowManagerProvider, settingsManagerProvider);
  }

  /**
   * Providers are asked for values in this order. A get() that throws leaves the earlier fields
   * set and the later ones unset. A null instance fails with NullPointerException at the first
   * assignment, after the analytics provider has already been asked for its value.
   */
  @Override
  public void injectMembers(AcademyNewContinueDialog instance) {
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectAcademyManager(instance, academyManagerProvider.get());
    injectAcademyContinueController(instance, academyContinueControllerProvider.get());
    injectAcademyNewFlowManager(instance, academyNewFlowManagerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  /**
   * Each setter stores its argument without checks, so passing null clears the field. Being public
   * static, each setter can be called without an injector instance.
   */
  public static void injectAnalyticsReporter(AcademyNewContinueDialog instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }

  public static void injectAcademyManager(AcademyNewContinueDialog instance,
      AcademyManager academyManager) {
    instance.academyManager = academyManager;
  }

  public static void injectAcademyContinueController(AcademyNewContinueDialog instance,
      AcademyContinueStepController academyContinueController) {
    instance.academyContinueController = academyContinueController;
  }

  public static void injectAcademyNewFlowManager(AcademyNewContinueDialog instance,
      AcademyNewFlowManager academyNewFlowManager) {
    instance.academyNewFlowManager = academyNewFlowManager;
  }

  /**
   * Last in the injection order, so settingsManager is the final field written and stays unset if
   * any earlier provider fails.
   */
  public static void injectSettingsManager(AcademyNewContinueDialog instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
