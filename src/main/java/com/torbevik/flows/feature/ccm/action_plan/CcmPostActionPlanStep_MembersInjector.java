/*
 * Writes four dependencies into a CcmPostActionPlanStep. Providers are captured when create runs
 * and are only queried inside injectMembers, so nothing is resolved until an instance is injected.
 * Two of the values land in fields reached through DispatchStep_MembersInjector; the CCM
 * repository and dispatcher are assigned directly here.
 */
package com.torbevik.flows.feature.ccm.action_plan;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.tasks.CcmRepository;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CcmPostActionPlanStep_MembersInjector implements MembersInjector<CcmPostActionPlanStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<CcmRepository> ccmRepositoryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  /**
   * Private, so create is the only way to build the injector; the four providers are kept as
   * given, without null checks.
   */
  private CcmPostActionPlanStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<CcmRepository> ccmRepositoryProvider, Provider<IActionDispatcher> dispatcherProvider
      ) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.ccmRepositoryProvider = ccmRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public void injectMembers(CcmPostActionPlanStep instance) {
    // Inherited fields are set first through the shared DispatchStep helpers and this type's own
    // fields second, which keeps the assignment of the inherited fields in one place instead of
    // repeating it in every step's injector.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectCcmRepository(instance, ccmRepositoryProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
  }

  public static MembersInjector<CcmPostActionPlanStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<CcmRepository> ccmRepositoryProvider, Provider<IActionDispatcher> dispatcherProvider
      ) {
    return new CcmPostActionPlanStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, ccmRepositoryProvider, dispatcherProvider);
  }

  public static void injectCcmRepository(CcmPostActionPlanStep instance,
      CcmRepository ccmRepository) {
    instance.ccmRepository = ccmRepository;
  }

  /**
   * Plain field write with no check; passing null leaves the step's dispatcher null.
   */
  public static void injectDispatcher(CcmPostActionPlanStep instance, IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }
}
