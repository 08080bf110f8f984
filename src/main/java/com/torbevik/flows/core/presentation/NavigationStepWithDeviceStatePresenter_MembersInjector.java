/*
 * Completes field injection for NavigationStepWithDeviceStatePresenter, which needs the three
 * navigation dependencies plus device, settings and pairing ones. The six providers are fixed by
 * create, and every injectMembers call reads each of them once. The first three fields are written
 * through the static helpers of ApiCheckPresenter_MembersInjector and
 * NavigationStepPresenter_MembersInjector, so those assignments live in one place. Only the last
 * three are written by helpers declared here, and those helpers are public for reuse by other
 * injectors.
 */
package com.torbevik.flows.core.presentation;

import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.device.DevicePairingController;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.step.base.DispatchNavigationStep;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class NavigationStepWithDeviceStatePresenter_MembersInjector<View extends NavigationStepWithDeviceStatePresenter.NavigationStepWithDeviceStateView, TStep extends DispatchNavigationStep> implements MembersInjector<NavigationStepWithDeviceStatePresenter<View, TStep>> {
  // Providers are kept rather than values, so every injected instance gets its own get() call.
  // Whether get() hands back a shared or a new object is decided by the binding behind the
  // provider, not here.
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DevicePairingController> pairingControllerProvider;

  // Only reached through create. It stores the providers without resolving any of them, so
  // building the injector triggers no lookups.
  private NavigationStepWithDeviceStatePresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DevicePairingController> pairingControllerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.pairingControllerProvider = pairingControllerProvider;
  }

  @Override
  public void injectMembers(
      NavigationStepWithDeviceStatePresenter<View, TStep> instance) {
    // Base-level fields go first: the toolbar manager, step registry and analytics reporter are
    // set before any device field. A throwing device, settings or pairing provider therefore
    // leaves the presenter with its navigation fields set and the remaining ones unwritten.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    // These calls pass a NavigationStepWithDeviceStatePresenter into helpers typed for
    // NavigationStepPresenter. The inherited step registry and analytics reporter fields are thus
    // written by the same code as in the parent's injector, and changing how those fields are set
    // means editing that class, not this one.
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    // These three fields are written only by this class's own helpers below, in the order device
    // manager, settings manager, pairing controller.
    injectDeviceManager(instance, deviceManagerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectPairingController(instance, pairingControllerProvider.get());
  }

  public static <View extends NavigationStepWithDeviceStatePresenter.NavigationStepWithDeviceStateView, TStep extends DispatchNavigationStep> MembersInjector<NavigationStepWithDeviceStatePresenter<View, TStep>> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DevicePairingController> pairingControllerProvider) {
    return new NavigationStepWithDeviceStatePresenter_MembersInjector<View, TStep>(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, deviceManagerProvider, settingsManagerProvider, pairingControllerProvider);
  }

  public static <View extends NavigationStepWithDeviceStatePresenter.NavigationStepWithDeviceStateView, TStep extends DispatchNavigationStep> void injectDeviceManager(
      NavigationStepWithDeviceStatePresenter<View, TStep> instance, DeviceManager deviceManager) {
    // Direct assignment with no check, so a null from the provider is kept as is. The field must
    // stay reachable from this package for the line to compile.
    instance.deviceManager = deviceManager;
  }

  public static <View extends NavigationStepWithDeviceStatePresenter.NavigationStepWithDeviceStateView, TStep extends DispatchNavigationStep> void injectSettingsManager(
      NavigationStepWithDeviceStatePresenter<View, TStep> instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static <View extends NavigationStepWithDeviceStatePresenter.NavigationStepWithDeviceStateView, TStep extends DispatchNavigationStep> void injectPairingController(
      NavigationStepWithDeviceStatePresenter<View, TStep> instance,
      DevicePairingController pairingController) {
    instance.pairingController = pairingController;
  }
}
