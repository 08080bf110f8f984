/*
 * Fills the dependency fields of a CcmFetchActionPlanStep from four Dagger providers. create
 * stores the providers, and each injectMembers call pulls one value from each provider and writes
 * it into the instance. The serializer and exam repository go through the static helpers of
 * DispatchStep_MembersInjector, while the CCM repository and dispatcher are assigned by this
 * class's own static methods.
 */
package com.torbevik.flows.feature.ccm.action_plan;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.tasks.CcmRepository;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CcmFetchActionPlanStep_MembersInjector implements MembersInjector<CcmFetchActionPlanStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<CcmRepository> ccmRepositoryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private CcmFetchActionPlanStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<CcmRepository> ccmRepositoryProvider, Provider<IActionDispatcher> dispatcherProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.ccmRepositoryProvider = ccmRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public void injectMembers(CcmFetchActionPlanStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectCcmRepository(instance, ccmRepositoryProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
  }

  public static MembersInjector<CcmFetchActionPlanStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<CcmRepository> ccmRepositoryProvider, Provider<IActionDispatcher> dispatcherProvider) {
    return new CcmFetchActionPlanStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, ccmRepositoryProvider, dispatcherProvider);
  }

  /**
   * Public and static so any other injector can set this field without an instance of this class;
   * the direct assignment requires the field to be visible from this package.
   */
  public static void injectCcmRepository(CcmFetchActionPlanStep instance,
      CcmRepository ccmRepository) {
    instance.ccmRepository = ccmRepository;
  }

  public static void injectDispatcher(CcmFetchActionPlanStep instance, IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }
}
