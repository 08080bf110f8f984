/*
 * Fills a ChooseShareExamsPresenter with ten dependencies under Dagger's MembersInjector contract.
 * create keeps one provider per dependency in final fields, and injectMembers resolves each with
 * get(), passing the value to a static setter. The first seven setters belong to
 * ApiCheckPresenter_MembersInjector, NavigationStepPresenter_MembersInjector and
 * DeviceStateNavigationStepPresenter_MembersInjector, which accept this presenter. The last three
 * are declared here for the fields this class writes directly.
 */
package com.torbevik.ui.exam.choose_exams;

import com.torbevik.domain.checkup.CheckupManager;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.device.DevicePairingController;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.base.DeviceStateNavigationStepPresenter_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ChooseShareExamsPresenter_MembersInjector implements MembersInjector<ChooseShareExamsPresenter> {
  /**
   * All ten provider fields are final and assigned once, so an injector always draws from the same
   * sources. Changing a dependency source means building a new injector through create.
   */
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<DevicePairingController> pairingControllerProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<CheckupManager> checkupManagerProvider;

  /**
   * Every parameter has a distinct Provider type. If create passed them in the wrong order, the
   * code would fail to compile rather than wire the wrong dependency.
   */
  private ChooseShareExamsPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DevicePairingController> pairingControllerProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<CheckupManager> checkupManagerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.pairingControllerProvider = pairingControllerProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.checkupManagerProvider = checkupManagerProvider;
  }

  @Override
  public void injectMembers(ChooseShareExamsPresenter instance) {
    // Setters run in a fixed order: toolbar manager, then step registry and analytics reporter,
    // then the four device-state fields, and last the three fields declared here. If any get()
    // throws, the sequence stops and every later field stays unset.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    // These four calls write fields through DeviceStateNavigationStepPresenter_MembersInjector,
    // whose static setters take this presenter as the target.
    DeviceStateNavigationStepPresenter_MembersInjector.injectDeviceManager(instance, deviceManagerProvider.get());
    DeviceStateNavigationStepPresenter_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    DeviceStateNavigationStepPresenter_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DeviceStateNavigationStepPresenter_MembersInjector.injectPairingController(instance, pairingControllerProvider.get());
    // Only these last three assignments go through setters defined in this class.
    injectSettingsController(instance, settingsControllerProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectCheckupManager(instance, checkupManagerProvider.get());
  }

  /**
   * The return type is the MembersInjector interface, so callers rely only on injectMembers and
   * not on the concrete class.
   */
  public static MembersInjector<ChooseShareExamsPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DevicePairingController> pairingControllerProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<CheckupManager> checkupManagerProvider) {
    return new ChooseShareExamsPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, deviceManagerProvider, settingsManagerProvider, dispatcherProvider, pairingControllerProvider, settingsControllerProvider, dialogRegistryProvider, checkupManagerProvider);
  }

  /**
   * This is a plain field write with no null check. The presenter field must be visible from this
   * package for the assignment to compile.
   */
  public static void injectSettingsController(ChooseShareExamsPresenter instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }

  /**
   * The dialog registry is stored as given; any later use of it happens in the presenter, not
   * here.
   */
  public static void injectDialogRegistry(ChooseShareExamsPresenter instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  /**
   * Like the other setters, this can be called on its own to replace a single field on an existing
   * presenter.
   */
  public static void injectCheckupManager(ChooseShareExamsPresenter instance,
      CheckupManager checkupManager) {
    instance.checkupManager = checkupManager;
  }
}
