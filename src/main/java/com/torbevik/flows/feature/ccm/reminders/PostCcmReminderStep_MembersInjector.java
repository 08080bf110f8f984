/*
 * Implements Dagger's MembersInjector for PostCcmReminderStep with five providers. Each
 * injectMembers call fills the flow serializer and exam repository through
 * DispatchStep_MembersInjector. It then sets ccmRepository, dispatchUtilHandler and dataStore
 * through this class's static methods. No navigation-level fields are injected here.
 */
package com.torbevik.flows.feature.ccm.reminders;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.tasks.CcmRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PostCcmReminderStep_MembersInjector implements MembersInjector<PostCcmReminderStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<CcmRepository> ccmRepositoryProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<DataStore> dataStoreProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  private PostCcmReminderStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<CcmRepository> ccmRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<DataStore> dataStoreProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.ccmRepositoryProvider = ccmRepositoryProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public void injectMembers(PostCcmReminderStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    // The three fields below are declared for PostCcmReminderStep itself.
    injectCcmRepository(instance, ccmRepositoryProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
  }

  /**
   * Builds the injector through the private constructor, passing the five providers in the same
   * order.
   */
  public static MembersInjector<PostCcmReminderStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<CcmRepository> ccmRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<DataStore> dataStoreProvider) {
    return new PostCcmReminderStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, ccmRepositoryProvider, dispatchUtilHandlerProvider, dataStoreProvider);
  }

  public static void injectCcmRepository(PostCcmReminderStep instance,
      CcmRepository ccmRepository) {
    instance.ccmRepository = ccmRepository;
  }

  public static void injectDispatchUtilHandler(PostCcmReminderStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  /**
   * Like the other inject methods, this assigns the field directly with no null check, so the
   * field must stay visible within this package.
   */
  public static void injectDataStore(PostCcmReminderStep instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }
}
