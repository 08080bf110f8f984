/*
 * Fills the dependency fields of a DevicePairingWelcomeStep through Dagger members injection.
 * create keeps eleven providers, and injectMembers resolves each one and hands the value to a
 * setter, working up from the most general layer. Two fields go through
 * DispatchStep_MembersInjector, three through DispatchNavigationStep_MembersInjector, and six
 * through this class's static setters. The step is built elsewhere and this injector only assigns
 * fields, so it must run before the step reads any of them.
 */
package com.torbevik.flows.feature.pairing;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.main.MainController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.user.UserManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DevicePairingWelcomeStep_MembersInjector implements MembersInjector<DevicePairingWelcomeStep> {
  // Providers are kept unresolved so that each injectMembers call asks for current values instead
  // of fixing them when the injector is created.
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<MainController> controllerProvider;

  // Reachable only through create, whose argument order must match this one; the distinct provider
  // types turn a swap into a compile error.
  private DevicePairingWelcomeStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<StateHolder> stateHolderProvider, Provider<MainController> controllerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.controllerProvider = controllerProvider;
  }

  // Runs the layers in a fixed order: DispatchStep fields, then DispatchNavigationStep fields,
  // then the welcome step's own fields. Every call invokes get() on all eleven providers, so
  // repeated injection receives whatever each binding's scope supplies, shared or new.
  @Override
  public void injectMembers(DevicePairingWelcomeStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    // Step registry, dispatcher and UI factory are set through
    // DispatchNavigationStep_MembersInjector, so this class has no setter of its own for them.
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // From here on the fields belong to DevicePairingWelcomeStep itself and are written by the
    // setters below.
    injectStorageHelper(instance, storageHelperProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectDeviceManager(instance, deviceManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectController(instance, controllerProvider.get());
  }

  // Static factory and the only way to get an instance; it wraps the providers without calling any
  // of them.
  public static MembersInjector<DevicePairingWelcomeStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<StateHolder> stateHolderProvider, Provider<MainController> controllerProvider) {
    return new DevicePairingWelcomeStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, storageHelperProvider, settingsManagerProvider, deviceManagerProvider, userManagerProvider, stateHolderProvider, controllerProvider);
  }

  // Each setter assigns one field directly with no checks, so a null value is stored as is and a
  // null instance raises NullPointerException. The fields must be accessible from this package for
  // the direct writes to compile.
  public static void injectStorageHelper(DevicePairingWelcomeStep instance,
      StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }

  public static void injectSettingsManager(DevicePairingWelcomeStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectDeviceManager(DevicePairingWelcomeStep instance,
      DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }

  public static void injectUserManager(DevicePairingWelcomeStep instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectStateHolder(DevicePairingWelcomeStep instance, StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  // Called last in injectMembers, so by the time it runs every other field of the step is already
  // set.
  public static void injectController(DevicePairingWelcomeStep instance,
      MainController controller) {
    instance.controller = controller;
  }
}
