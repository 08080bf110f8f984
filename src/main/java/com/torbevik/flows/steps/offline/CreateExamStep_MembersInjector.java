/*
 * Fills the dependency fields of a CreateExamStep from six Dagger providers. create wraps the
 * providers in an injector, and injectMembers then asks each provider for one object per call and
 * writes it into the step. The two fields covered by DispatchStep_MembersInjector are set before
 * the four fields that belong to this step. The static inject methods each write a single field,
 * so a component can call them directly without holding an injector.
 */
package com.torbevik.flows.steps.offline;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.exam.ExamManager;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CreateExamStep_MembersInjector implements MembersInjector<CreateExamStep> {
  /**
   * Providers are kept unresolved: building the injector fetches nothing, and every injectMembers
   * call goes back to the providers, so the binding's scope decides whether steps share an object
   * or each gets its own.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<ExamManager> examManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private CreateExamStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<ExamManager> examManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<DeviceManager> deviceManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.examManagerProvider = examManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.deviceManagerProvider = deviceManagerProvider;
  }

  /**
   * The constructor is private, so this factory is the only way to get an injector. All six
   * provider types differ, so passing them in the wrong order fails to compile instead of wiring
   * the wrong object.
   */
  public static MembersInjector<CreateExamStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<ExamManager> examManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<DeviceManager> deviceManagerProvider) {
    return new CreateExamStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, examManagerProvider, dispatcherProvider, dialogRegistryProvider, deviceManagerProvider);
  }

  @Override
  public void injectMembers(CreateExamStep instance) {
    // Shared base fields are written first, then this step's own. If a get() throws partway, the
    // fields set before it keep their new values and the later ones are left untouched.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectExamManager(instance, examManagerProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectDeviceManager(instance, deviceManagerProvider.get());
  }

  public static void injectExamManager(CreateExamStep instance, ExamManager examManager) {
    // The injector assigns the field directly, so examManager must be visible from this package. A
    // null instance throws NullPointerException at the first such assignment.
    instance.examManager = examManager;
  }

  public static void injectDispatcher(CreateExamStep instance, IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectDialogRegistry(CreateExamStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectDeviceManager(CreateExamStep instance, DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }
}
