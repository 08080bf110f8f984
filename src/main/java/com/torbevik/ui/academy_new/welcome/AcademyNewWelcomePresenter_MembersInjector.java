/*
 * Fills the dependency fields of an AcademyNewWelcomePresenter for Dagger's MembersInjector
 * contract. create keeps seven providers. injectMembers reads each one once, in field order, and
 * hands the value to a setter. The toolbar manager is set through
 * ApiCheckPresenter_MembersInjector, and the step registry and analytics reporter through
 * NavigationStepPresenter_MembersInjector. The remaining four values go through this class's own
 * static setters, which assign the presenter's fields directly. Inherited dependencies are
 * therefore filled before the welcome presenter's own ones.
 */
package com.torbevik.ui.academy_new.welcome;

import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * The injector keeps nothing from earlier calls, so injecting the same presenter twice overwrites
 * every field with fresh provider results.
 */
public final class AcademyNewWelcomePresenter_MembersInjector implements MembersInjector<AcademyNewWelcomePresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  /**
   * The seven provider types are all different, so a mixed-up argument order in create is rejected
   * at compile time.
   */
  private AcademyNewWelcomePresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
  }

  @Override
  public void injectMembers(final AcademyNewWelcomePresenter instance) {
    // These three calls reuse the static setters of the injectors that own the inherited fields,
    // so this class never touches those fields itself.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    // The step registry and analytics reporter come from NavigationStepPresenter_MembersInjector,
    // so whatever that injector's setters do to the instance applies here as well.
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    // From here on the setters write this presenter's own fields. A null from any provider is
    // stored unchanged.
    injectDeviceManager(instance, deviceManagerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    // The dialog registry is the last value read, so a provider that throws here leaves the
    // earlier six fields already set.
    injectDialogRegistry(instance, dialogRegistryProvider.get());
  }

  public static MembersInjector<AcademyNewWelcomePresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    // Arguments are passed by position, so a new dependency must be added in the same place in the
    // constructor, the fields and this call.
    return new AcademyNewWelcomePresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, deviceManagerProvider, settingsManagerProvider, dispatcherProvider, dialogRegistryProvider);
  }

  public static void injectDeviceManager(AcademyNewWelcomePresenter instance,
      DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }

  public static void injectSettingsManager(AcademyNewWelcomePresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectDispatcher(AcademyNewWelcomePresenter instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectDialogRegistry(AcademyNewWelcomePresenter instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }
}
