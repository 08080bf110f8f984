/*
 * Sets the injectable fields of a ValidateAllPreviousStepsFinishedDataProcessingStep after the
 * step has been constructed. The five providers given to create are kept, and each injectMembers
 * call asks each provider once for a value. It writes the flow serializer and exam repository
 * through DispatchStep_MembersInjector, then the dispatcher, dialog registry and exam manager
 * through its own static setters.
 */
package com.torbevik.flows.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.exam.ExamManager;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ValidateAllPreviousStepsFinishedDataProcessingStep_MembersInjector implements MembersInjector<ValidateAllPreviousStepsFinishedDataProcessingStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<ExamManager> examManagerProvider;

  /**
   * Private, so create is the only way to get one. Storing the providers here calls none of them.
   */
  private ValidateAllPreviousStepsFinishedDataProcessingStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<ExamManager> examManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.examManagerProvider = examManagerProvider;
  }

  @Override
  public void injectMembers(ValidateAllPreviousStepsFinishedDataProcessingStep instance) {
    // The two base fields go through the shared base-step helper rather than local setters, so any
    // change to how the base fields are set is made in one place for every step type that calls
    // it.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    // If get() on an earlier provider throws, this and the later fields are never written, and the
    // step is left partly injected.
    injectDispatcher(instance, dispatcherProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectExamManager(instance, examManagerProvider.get());
  }

  public static MembersInjector<ValidateAllPreviousStepsFinishedDataProcessingStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<ExamManager> examManagerProvider) {
    // The argument order must match the private constructor exactly. Every parameter here has a
    // distinct type, so a swap is caught at compile time.
    return new ValidateAllPreviousStepsFinishedDataProcessingStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, dispatcherProvider, dialogRegistryProvider, examManagerProvider);
  }

  /**
   * Public and static, so a caller can set just this one field on an instance without building an
   * injector. It is the same pattern injectMembers uses for the base fields.
   */
  public static void injectDispatcher(ValidateAllPreviousStepsFinishedDataProcessingStep instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectDialogRegistry(
      ValidateAllPreviousStepsFinishedDataProcessingStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectExamManager(ValidateAllPreviousStepsFinishedDataProcessingStep instance,
      ExamManager examManager) {
    // A null instance throws a NullPointerException. A null examManager is stored without
    // complaint.
    instance.examManager = examManager;
  }
}
