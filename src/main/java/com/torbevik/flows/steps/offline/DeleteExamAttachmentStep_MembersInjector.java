/*
 * Fills the three dependency fields of a DeleteExamAttachmentStep. injectMembers writes the
 * serializer and exam repository through DispatchStep_MembersInjector, then sets the exam manager
 * through its own static setter. Each call resolves all three providers again.
 */
package com.torbevik.flows.steps.offline;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.exam.ExamManager;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class DeleteExamAttachmentStep_MembersInjector implements MembersInjector<DeleteExamAttachmentStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<ExamManager> examManagerProvider;

  private DeleteExamAttachmentStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<ExamManager> examManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.examManagerProvider = examManagerProvider;
  }

  public static MembersInjector<DeleteExamAttachmentStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<ExamManager> examManagerProvider) {
    return new DeleteExamAttachmentStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, examManagerProvider);
  }

  @Override
  public void injectMembers(DeleteExamAttachmentStep instance) {
    // The base fields go first. If a get() throws, the fields written before it stay set.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectExamManager(instance, examManagerProvider.get());
  }

  public static void injectExamManager(DeleteExamAttachmentStep instance,
      ExamManager examManager) {
    // The field is written directly, so it must be visible from this package. A null instance
    // throws NullPointerException here.
    instance.examManager = examManager;
  }
}
