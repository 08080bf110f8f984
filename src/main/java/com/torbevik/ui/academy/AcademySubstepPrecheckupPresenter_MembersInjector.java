/*
 * Injects an AcademySubstepPrecheckupPresenter's dependency fields through Dagger's
 * MembersInjector. create captures five providers and injectMembers reads them. Toolbar manager,
 * step registry and analytics reporter are assigned through base-class injector helpers, then the
 * presenter's controller and locateHelper.
 */
package com.torbevik.ui.academy;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.LocaleHelper;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.feature.academy.AcademyStepController;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AcademySubstepPrecheckupPresenter_MembersInjector implements MembersInjector<AcademySubstepPrecheckupPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<AcademyStepController> controllerProvider;

  private final Provider<LocaleHelper> locateHelperProvider;

  /**
   * Private and reached only through create; there are no null checks, so a missing provider shows
   * up as a NullPointerException on the first injectMembers call.
   */
  private AcademySubstepPrecheckupPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<AcademyStepController> controllerProvider,
      Provider<LocaleHelper> locateHelperProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.controllerProvider = controllerProvider;
    this.locateHelperProvider = locateHelperProvider;
  }

  /**
   * Each provider type is distinct, so putting these arguments in a different order from the
   * constructor is caught at compile time.
   */
  public static MembersInjector<AcademySubstepPrecheckupPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<AcademyStepController> controllerProvider,
      Provider<LocaleHelper> locateHelperProvider) {
    return new AcademySubstepPrecheckupPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, controllerProvider, locateHelperProvider);
  }

  @Override
  public void injectMembers(AcademySubstepPrecheckupPresenter instance) {
    // Every call resolves all five providers again in this fixed order; an exception from any
    // get() leaves the fields after it unassigned.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectController(instance, controllerProvider.get());
    injectLocateHelper(instance, locateHelperProvider.get());
  }

  public static void injectController(AcademySubstepPrecheckupPresenter instance,
      AcademyStepController controller) {
    // Direct assignment with no validation; the field must remain accessible from this package.
    instance.controller = controller;
  }

  public static void injectLocateHelper(AcademySubstepPrecheckupPresenter instance,
      LocaleHelper locateHelper) {
    // Usable on its own since it is static; a null instance throws NullPointerException here.
    instance.locateHelper = locateHelper;
  }
}
