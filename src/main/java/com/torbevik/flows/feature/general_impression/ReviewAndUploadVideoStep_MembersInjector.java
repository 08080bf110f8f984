/*
 * Fills the injectable fields of an existing ReviewAndUploadVideoStep from six providers.
 * injectMembers asks each provider for a value once per call and writes it into the step. The five
 * inherited fields are routed through the base-step injectors' static helpers, and the exam
 * manager is set last through injectExamManager. The providers are stored, not their values, so
 * each call receives whatever the providers return at that moment.
 */
package com.torbevik.flows.feature.general_impression;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.exam.ExamManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * The constructor is private, so create is the single entry point. All provider fields are final
 * and assigned once.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class ReviewAndUploadVideoStep_MembersInjector implements MembersInjector<ReviewAndUploadVideoStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<ExamManager> examManagerProvider;

  private ReviewAndUploadVideoStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<ExamManager> examManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.examManagerProvider = examManagerProvider;
  }

  @Override
  public void injectMembers(ReviewAndUploadVideoStep instance) {
    // The order runs from the base step's fields to the review step's own. If one get throws,
    // every field after it keeps its earlier value.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // The exam manager is the only field specific to this step, and it is written without a null
    // check.
    injectExamManager(instance, examManagerProvider.get());
  }

  public static MembersInjector<ReviewAndUploadVideoStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<ExamManager> examManagerProvider) {
    return new ReviewAndUploadVideoStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, examManagerProvider);
  }

  // Static, so it needs no injector or provider. It replaces any examManager the step already
  // holds, and the direct write needs that field to be visible from this package.
  public static void injectExamManager(ReviewAndUploadVideoStep instance, ExamManager examManager) {
    instance.examManager = examManager;
  }
}
