/*
 * Writes the eight dependencies of an already constructed SetSharedExamsReadyForReviewStep as a
 * Dagger MembersInjector. injectMembers fills the flow serializer and exam repository through
 * DispatchStep_MembersInjector. It then fills the step registry, dispatcher and UI factory through
 * DispatchNavigationStep_MembersInjector. Finally it fills the dispatch helper, exam manager and
 * dialog registry through the static setters here. create stores the providers, which are the
 * injector's only state and serve every injection.
 */
package com.torbevik.flows.steps.exam;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.exam.ExamManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SetSharedExamsReadyForReviewStep_MembersInjector implements MembersInjector<SetSharedExamsReadyForReviewStep> {
  /**
   * Held as providers so each injectMembers call obtains its values anew; filling one step makes
   * eight get() calls.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<ExamManager> examManagerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  /**
   * Private, so callers go through create; no provider is called here.
   */
  private SetSharedExamsReadyForReviewStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<ExamManager> examManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.examManagerProvider = examManagerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
  }

  @Override
  public void injectMembers(SetSharedExamsReadyForReviewStep instance) {
    // The order runs from the most general base layer down to this class. Each value is fetched
    // immediately before it is written, so a throwing get() leaves that field and all later ones
    // unassigned.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    // FeatureDisclaimerStep's injector uses the same navigation-layer setters, so these three
    // fields are set the same way for both steps.
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // The remaining three fields belong to this step and use the setters below.
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    injectExamManager(instance, examManagerProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
  }

  /**
   * Parameter order matches the constructor; every parameter has a different type, so swapped
   * arguments fail to compile.
   */
  public static MembersInjector<SetSharedExamsReadyForReviewStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<ExamManager> examManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    return new SetSharedExamsReadyForReviewStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, dispatchUtilHandlerProvider, examManagerProvider, dialogRegistryProvider);
  }

  /**
   * PublishExamStep's injector has a setter of the same name; each is typed to its own step, so
   * the two never clash.
   */
  public static void injectDispatchUtilHandler(SetSharedExamsReadyForReviewStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  public static void injectExamManager(SetSharedExamsReadyForReviewStep instance,
      ExamManager examManager) {
    instance.examManager = examManager;
  }

  /**
   * Writes the field named dialogRegistry, while PublishExamStep's injector writes
   * dialogStepRegistry; a null argument is stored without a check.
   */
  public static void injectDialogRegistry(SetSharedExamsReadyForReviewStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }
}
