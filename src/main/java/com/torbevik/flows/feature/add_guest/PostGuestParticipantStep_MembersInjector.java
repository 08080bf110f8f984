/*
 * Fills the dependency fields of an existing PostGuestParticipantStep from four providers. The
 * flow serializer and exam repository are written through DispatchStep_MembersInjector. The call
 * participant manager and dispatcher are written by this class's own setters. create builds the
 * injector, and injectMembers asks each provider for its value once per call.
 */
package com.torbevik.flows.feature.add_guest;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.add_guest.TytoCallParticipantManager;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PostGuestParticipantStep_MembersInjector implements MembersInjector<PostGuestParticipantStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<TytoCallParticipantManager> callParticipantManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  /**
   * The constructor is private, so instances come only from create. Its arguments are matched by
   * position, in the same order as create.
   */
  private PostGuestParticipantStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<TytoCallParticipantManager> callParticipantManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.callParticipantManagerProvider = callParticipantManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public void injectMembers(PostGuestParticipantStep instance) {
    // Fields handled by DispatchStep_MembersInjector are set first, followed by the step's own two
    // fields.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectCallParticipantManager(instance, callParticipantManagerProvider.get());
    // The dispatcher goes through this class's own injectDispatcher, not through
    // DispatchNavigationStep_MembersInjector, so it lands in a field on PostGuestParticipantStep
    // itself.
    injectDispatcher(instance, dispatcherProvider.get());
  }

  public static MembersInjector<PostGuestParticipantStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<TytoCallParticipantManager> callParticipantManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    return new PostGuestParticipantStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, callParticipantManagerProvider, dispatcherProvider);
  }

  /**
   * Sets callParticipantManager, which holds the value from the same provider type that
   * AddGuestFormStep_MembersInjector uses for tytoCallParticipantManager.
   */
  public static void injectCallParticipantManager(PostGuestParticipantStep instance,
      TytoCallParticipantManager callParticipantManager) {
    instance.callParticipantManager = callParticipantManager;
  }

  /**
   * Sets dispatcher, the last field written by injectMembers.
   */
  public static void injectDispatcher(PostGuestParticipantStep instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }
}
