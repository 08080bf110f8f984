/*
 * Fills the dependency fields of a DevicePairingStep that was constructed elsewhere, following
 * Dagger's members-injection pattern. create stores seven providers. Each injectMembers call pulls
 * one value from every provider and writes it into the step. The two inherited fields go through
 * DispatchStep_MembersInjector's helpers first, then this class's own static setters handle the
 * five fields DevicePairingStep declares itself.
 */
package com.torbevik.flows.feature.pairing;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.device.DevicePairingController;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.user.UserManager;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DevicePairingStep_MembersInjector implements MembersInjector<DevicePairingStep> {
  // There is one provider per injected field. They are held rather than resolved here, so each
  // value is looked up when injection runs, not when the injector is built.
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<DevicePairingController> devicePairingControllerProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  // Private, so instances come only from create. Each provider has a distinct type, so a
  // misordered argument fails to compile rather than wiring the wrong dependency.
  private DevicePairingStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<DevicePairingController> devicePairingControllerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.devicePairingControllerProvider = devicePairingControllerProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  // Calls get() on every provider each time it runs, so injecting two steps asks each provider
  // twice; whether that yields shared or fresh objects depends on how each binding is scoped. The
  // fields handled by DispatchStep_MembersInjector are set before the step's own.
  @Override
  public void injectMembers(DevicePairingStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectDevicePairingController(instance, devicePairingControllerProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    // The dispatcher goes through this class's own setter, unlike the other two steps, whose
    // dispatcher comes from DispatchNavigationStep_MembersInjector.
    injectDispatcher(instance, dispatcherProvider.get());
  }

  public static MembersInjector<DevicePairingStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<DevicePairingController> devicePairingControllerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    return new DevicePairingStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, devicePairingControllerProvider, storageHelperProvider, settingsManagerProvider, userManagerProvider, dispatcherProvider);
  }

  // Each static setter writes straight into a field of the step, so those fields must be visible
  // from this package. A null instance throws NullPointerException, while a null value is stored
  // as given.
  public static void injectDevicePairingController(DevicePairingStep instance,
      DevicePairingController devicePairingController) {
    instance.devicePairingController = devicePairingController;
  }

  public static void injectStorageHelper(DevicePairingStep instance, StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }

  public static void injectSettingsManager(DevicePairingStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectUserManager(DevicePairingStep instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectDispatcher(DevicePairingStep instance, IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }
}
