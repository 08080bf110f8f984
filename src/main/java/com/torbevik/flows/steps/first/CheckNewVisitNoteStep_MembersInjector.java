/*
 * Assigns the three dependency fields of a CheckNewVisitNoteStep from Dagger Providers supplied to
 * create. The two base-step fields go through DispatchStep_MembersInjector and the visit notes
 * manager through this class's own setter, in that order, on each injectMembers call.
 */
package com.torbevik.flows.steps.first;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.visit.notes.VisitNotificationNotesManager;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CheckNewVisitNoteStep_MembersInjector implements MembersInjector<CheckNewVisitNoteStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<VisitNotificationNotesManager> visitNotesManagerProvider;

  private CheckNewVisitNoteStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<VisitNotificationNotesManager> visitNotesManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.visitNotesManagerProvider = visitNotesManagerProvider;
  }

  /**
   * Each call asks all three providers again and overwrites the fields; a provider that throws
   * leaves the fields after it unset.
   */
  @Override
  public void injectMembers(CheckNewVisitNoteStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectVisitNotesManager(instance, visitNotesManagerProvider.get());
  }

  public static MembersInjector<CheckNewVisitNoteStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<VisitNotificationNotesManager> visitNotesManagerProvider) {
    return new CheckNewVisitNoteStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, visitNotesManagerProvider);
  }

  /**
   * Public and static so the field can be set without an injector; a null argument is stored as
   * null.
   */
  public static void injectVisitNotesManager(CheckNewVisitNoteStep instance,
      VisitNotificationNotesManager visitNotesManager) {
    instance.visitNotesManager = visitNotesManager;
  }
}
