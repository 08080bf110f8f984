/*
 * Fills a ShowProgressStep with three values taken from Dagger providers each time injectMembers
 * runs. The flow serializer and exam repository go through DispatchStep_MembersInjector. The
 * dispatch util handler is the step's own field and goes through this class's static setter.
 */
package com.torbevik.flows.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ShowProgressStep_MembersInjector implements MembersInjector<ShowProgressStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private ShowProgressStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
  }

  @Override
  public void injectMembers(ShowProgressStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    // Runs after the two base-step fields are set. The handler is the only field this class writes
    // directly on ShowProgressStep.
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
  }

  public static MembersInjector<ShowProgressStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    return new ShowProgressStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, dispatchUtilHandlerProvider);
  }

  /**
   * Public and static, so other injection code can set just this field. The value is assigned
   * directly, with nothing checked or copied.
   */
  public static void injectDispatchUtilHandler(ShowProgressStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }
}
