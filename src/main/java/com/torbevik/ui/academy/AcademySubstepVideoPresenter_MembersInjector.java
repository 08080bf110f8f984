/*
 * Populates an AcademySubstepVideoPresenter's dependency fields under Dagger's MembersInjector
 * contract. create captures five providers. injectMembers resolves them and assigns toolbar
 * manager, step registry and analytics reporter through base-class injector helpers, then the
 * presenter's own controller and settingsController.
 */
package com.torbevik.ui.academy;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.feature.academy.AcademyStepController;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AcademySubstepVideoPresenter_MembersInjector implements MembersInjector<AcademySubstepVideoPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<AcademyStepController> controllerProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  /**
   * Kept private so that create is the entry point; providers are stored as given and not called
   * until injectMembers.
   */
  private AcademySubstepVideoPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<AcademyStepController> controllerProvider,
      Provider<SettingsController> settingsControllerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.controllerProvider = controllerProvider;
    this.settingsControllerProvider = settingsControllerProvider;
  }

  /**
   * Forwards its five providers unchanged; because the generic types are distinct, an argument out
   * of order is a compile error.
   */
  public static MembersInjector<AcademySubstepVideoPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<AcademyStepController> controllerProvider,
      Provider<SettingsController> settingsControllerProvider) {
    return new AcademySubstepVideoPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, controllerProvider, settingsControllerProvider);
  }

  @Override
  public void injectMembers(AcademySubstepVideoPresenter instance) {
    // Inherited fields are set before the subclass fields; each get() is invoked on every
    // injectMembers call, so injecting the same presenter again overwrites all five fields with
    // whatever the providers return then.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    // If any earlier get() throws, controller and settingsController are left untouched.
    injectController(instance, controllerProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
  }

  public static void injectController(AcademySubstepVideoPresenter instance,
      AcademyStepController controller) {
    // Writes the field directly, null included; a null instance raises NullPointerException.
    instance.controller = controller;
  }

  public static void injectSettingsController(AcademySubstepVideoPresenter instance,
      SettingsController settingsController) {
    // Requires settingsController to stay visible to this package, as the write bypasses any
    // setter on the presenter.
    instance.settingsController = settingsController;
  }
}
