/*
 * Populates a CcmCustomizedPlanStep through three layers of injection. The flow serializer and
 * exam repository are declared on the base dispatch step. The step registry, dispatcher and UI
 * factory are declared on the navigation step. The toolbar manager and training tracker are
 * declared on the step itself. injectMembers walks those layers from the base outward, using each
 * layer's own injector setters and pulling one value per provider as it goes.
 */
package com.torbevik.flows.feature.ccm.health_profile;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.training.TrainingTracker;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * The seven providers map one to one onto the step's injectable fields. Adding a field to the
 * step, or to either base step, means adding a provider here and in create.
 */
public final class CcmCustomizedPlanStep_MembersInjector implements MembersInjector<CcmCustomizedPlanStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<TrainingTracker> trainingTrackerProvider;

  private CcmCustomizedPlanStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<TrainingTracker> trainingTrackerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.trainingTrackerProvider = trainingTrackerProvider;
  }

  @Override
  public void injectMembers(CcmCustomizedPlanStep instance) {
    // Base-first order means that if a later provider fails, the step keeps its DispatchStep
    // fields but none of the ones after them.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    // Navigation-level fields are owned by DispatchNavigationStep_MembersInjector, so their
    // setters are reused rather than repeated here.
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // The step's own fields come last, after every inherited field is in place.
    injectToolbarManager(instance, toolbarManagerProvider.get());
    injectTrainingTracker(instance, trainingTrackerProvider.get());
  }

  /**
   * Resolves nothing when called; each provider is first asked for a value inside injectMembers.
   */
  public static MembersInjector<CcmCustomizedPlanStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<TrainingTracker> trainingTrackerProvider) {
    return new CcmCustomizedPlanStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, toolbarManagerProvider, trainingTrackerProvider);
  }

  /**
   * Only these two setters belong to this class; inherited fields must be set through the base
   * injectors' setters.
   */
  public static void injectToolbarManager(CcmCustomizedPlanStep instance,
      ToolbarManager toolbarManager) {
    instance.toolbarManager = toolbarManager;
  }

  public static void injectTrainingTracker(CcmCustomizedPlanStep instance,
      TrainingTracker trainingTracker) {
    instance.trainingTracker = trainingTracker;
  }
}
