/*
 * Fills the injectable fields of an existing CcmDiaryCommentStep using Dagger member injection. It
 * has the same shape as the CcmCalendarStep injector: create keeps six providers, five values are
 * routed through the DispatchStep and DispatchNavigationStep helpers, and one is set here. The
 * difference is that this last field is a CcmRepository rather than Gson. injectMembers asks each
 * provider once per call and keeps nothing between calls.
 */
package com.torbevik.flows.feature.ccm.diary;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.tasks.CcmRepository;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CcmDiaryCommentStep_MembersInjector implements MembersInjector<CcmDiaryCommentStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  /**
   * This is the only dependency this injector writes itself; the other five providers feed the
   * helpers of other injectors.
   */
  private final Provider<CcmRepository> ccmRepositoryProvider;

  /**
   * Stores the providers without checking them, so a null one fails only when injectMembers calls
   * get.
   */
  private CcmDiaryCommentStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<CcmRepository> ccmRepositoryProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.ccmRepositoryProvider = ccmRepositoryProvider;
  }

  @Override
  public void injectMembers(CcmDiaryCommentStep instance) {
    // Order is fixed: serializer, exam repository, step registry, dispatcher, UI factory, then the
    // CCM repository. Each value is fetched just before it is written.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    injectCcmRepository(instance, ccmRepositoryProvider.get());
  }

  public static MembersInjector<CcmDiaryCommentStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<CcmRepository> ccmRepositoryProvider) {
    return new CcmDiaryCommentStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, ccmRepositoryProvider);
  }

  /**
   * Assigns the field directly, null included, and can be called alone to set only ccmRepository.
   */
  public static void injectCcmRepository(CcmDiaryCommentStep instance,
      CcmRepository ccmRepository) {
    instance.ccmRepository = ccmRepository;
  }
}
