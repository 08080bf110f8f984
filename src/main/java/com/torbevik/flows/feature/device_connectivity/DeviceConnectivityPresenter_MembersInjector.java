/*
 * Fills the eleven dependency fields of an existing DeviceConnectivityPresenter. create keeps one
 * provider per field, and each injectMembers call asks every provider once and writes the result
 * into the presenter. The toolbar manager goes through the shared
 * ApiCheckPresenter_MembersInjector helper. The other ten go through this class's public static
 * setters, which other code can also call to set one field without providers. No state is kept
 * between calls apart from the providers themselves.
 */
package com.torbevik.flows.feature.device_connectivity;

import com.google.gson.Gson;
import com.torbevik.core.executor.Executor;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.device.DevicePairingController;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.login.LoginManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class DeviceConnectivityPresenter_MembersInjector implements MembersInjector<DeviceConnectivityPresenter> {
  /**
   * The only provider whose value is stored through ApiCheckPresenter_MembersInjector rather than
   * through a setter in this class.
   */
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<FlowManager> flowManagerProvider;

  private final Provider<DevicePairingController> devicePairingControllerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  /**
   * Gson and Executor come from providers just like the managers do; whether every presenter gets
   * the same Gson depends on how its binding is scoped, not on this class.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  /**
   * Private, so create is how instances are made. The eleven providers have distinct type
   * arguments, so a reordered argument list does not compile.
   */
  private DeviceConnectivityPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<FlowManager> flowManagerProvider,
      Provider<DevicePairingController> devicePairingControllerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StorageHelper> storageHelperProvider, Provider<Gson> gsonProvider,
      Provider<Executor> executorProvider, Provider<LoginManager> loginManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.flowManagerProvider = flowManagerProvider;
    this.devicePairingControllerProvider = devicePairingControllerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.gsonProvider = gsonProvider;
    this.executorProvider = executorProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
  }

  @Override
  public void injectMembers(DeviceConnectivityPresenter instance) {
    // The toolbar manager is set first and the rest follow constructor order. If any get throws,
    // the fields after it keep their previous values, so the presenter ends up only partly filled.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    // There is no null check, so a provider that returns null leaves this field null rather than
    // failing.
    injectFlowManager(instance, flowManagerProvider.get());
    injectDevicePairingController(instance, devicePairingControllerProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectDeviceManager(instance, deviceManagerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
    injectGson(instance, gsonProvider.get());
    injectExecutor(instance, executorProvider.get());
    injectLoginManager(instance, loginManagerProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
  }

  /**
   * Returns a new injector on each call and stores the providers unused until injectMembers runs.
   */
  public static MembersInjector<DeviceConnectivityPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<FlowManager> flowManagerProvider,
      Provider<DevicePairingController> devicePairingControllerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StorageHelper> storageHelperProvider, Provider<Gson> gsonProvider,
      Provider<Executor> executorProvider, Provider<LoginManager> loginManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    return new DeviceConnectivityPresenter_MembersInjector(toolbarManagerProvider, flowManagerProvider, devicePairingControllerProvider, dispatcherProvider, deviceManagerProvider, settingsManagerProvider, storageHelperProvider, gsonProvider, executorProvider, loginManagerProvider, dialogRegistryProvider);
  }

  /**
   * A plain field write, so the presenter's field must be at least package-visible; a null
   * instance throws NullPointerException.
   */
  public static void injectFlowManager(DeviceConnectivityPresenter instance,
      FlowManager flowManager) {
    instance.flowManager = flowManager;
  }

  public static void injectDevicePairingController(DeviceConnectivityPresenter instance,
      DevicePairingController devicePairingController) {
    instance.devicePairingController = devicePairingController;
  }

  public static void injectDispatcher(DeviceConnectivityPresenter instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectDeviceManager(DeviceConnectivityPresenter instance,
      DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }

  public static void injectSettingsManager(DeviceConnectivityPresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectStorageHelper(DeviceConnectivityPresenter instance,
      StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }

  /**
   * Called once per injectMembers call with whatever gsonProvider returns; a later direct call
   * replaces the value.
   */
  public static void injectGson(DeviceConnectivityPresenter instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * This is com.torbevik.core.executor.Executor, not java.util.concurrent.Executor, and the
   * presenter field must have that type.
   */
  public static void injectExecutor(DeviceConnectivityPresenter instance, Executor executor) {
    instance.executor = executor;
  }

  /**
   * Like the other setters, this overwrites any value already present without checking it.
   */
  public static void injectLoginManager(DeviceConnectivityPresenter instance,
      LoginManager loginManager) {
    instance.loginManager = loginManager;
  }

  /**
   * The last field set by injectMembers, so a failure in any earlier provider leaves
   * dialogRegistry unset.
   */
  public static void injectDialogRegistry(DeviceConnectivityPresenter instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }
}
