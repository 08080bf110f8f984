/*
 * Fills a DeviceStateNavigationStepPresenter with seven dependencies for Dagger's MembersInjector
 * contract. create keeps one provider per dependency. injectMembers reads each provider once and
 * passes the value to a setter, working from the most basic class outward. The toolbar manager is
 * set through ApiCheckPresenter_MembersInjector, and the step registry and analytics reporter
 * through NavigationStepPresenter_MembersInjector. The device manager, settings manager,
 * dispatcher and pairing controller are set through this class's own static setters. Those setters
 * are public and generic, so injectors for subclasses can fill these fields without a provider.
 */
package com.torbevik.ui.base;

import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.device.DevicePairingController;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchNavigationStep;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * The two type parameters only shape the target type. View must extend the presenter's nested
 * View, and TStep must extend DispatchNavigationStep, matching every static method below.
 */
public final class DeviceStateNavigationStepPresenter_MembersInjector<View extends DeviceStateNavigationStepPresenter.View, TStep extends DispatchNavigationStep> implements MembersInjector<DeviceStateNavigationStepPresenter<View, TStep>> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<DevicePairingController> pairingControllerProvider;

  /**
   * Private, so instances come only from create. The seven provider types are distinct, so a
   * misordered argument list does not compile.
   */
  private DeviceStateNavigationStepPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DevicePairingController> pairingControllerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.pairingControllerProvider = pairingControllerProvider;
  }

  @Override
  public void injectMembers(final DeviceStateNavigationStepPresenter<View, TStep> instance) {
    // Inherited fields are filled first through the setters of the injectors that own them, so
    // this class writes only the four fields it declares setters for.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    // Whatever the analytics provider returns is what NavigationStepPresenter_MembersInjector
    // stores, so a null here ends up on the presenter unchecked.
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    // Each get happens at this point in the sequence. If a provider throws, the fields set before
    // it stay set and the later ones stay untouched.
    injectDeviceManager(instance, deviceManagerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    // The pairing controller is read last, after the dispatcher, so it is the final value set in
    // each injection.
    injectPairingController(instance, pairingControllerProvider.get());
  }

  /**
   * Callers pick View and TStep when they call create. Both are erased, so one injector built for
   * one pair would, at runtime, accept any presenter of this class.
   */
  public static <View extends DeviceStateNavigationStepPresenter.View, TStep extends DispatchNavigationStep> MembersInjector<DeviceStateNavigationStepPresenter<View, TStep>> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DevicePairingController> pairingControllerProvider) {
    return new DeviceStateNavigationStepPresenter_MembersInjector<View, TStep>(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, deviceManagerProvider, settingsManagerProvider, dispatcherProvider, pairingControllerProvider);
  }

  public static <View extends DeviceStateNavigationStepPresenter.View, TStep extends DispatchNavigationStep> void injectDeviceManager(
      DeviceStateNavigationStepPresenter<View, TStep> instance, DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }

  public static <View extends DeviceStateNavigationStepPresenter.View, TStep extends DispatchNavigationStep> void injectSettingsManager(
      DeviceStateNavigationStepPresenter<View, TStep> instance, SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static <View extends DeviceStateNavigationStepPresenter.View, TStep extends DispatchNavigationStep> void injectDispatcher(
      DeviceStateNavigationStepPresenter<View, TStep> instance, IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  /**
   * Assigns the pairing controller directly. Like the other setters here, it can be called alone
   * with a ready value to replace only this field.
   */
  public static <View extends DeviceStateNavigationStepPresenter.View, TStep extends DispatchNavigationStep> void injectPairingController(
      DeviceStateNavigationStepPresenter<View, TStep> instance,
      DevicePairingController pairingController) {
    instance.pairingController = pairingController;
  }
}
