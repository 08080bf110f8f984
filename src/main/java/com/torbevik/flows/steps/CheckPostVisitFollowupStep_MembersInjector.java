/*
 * Fills a CheckPostVisitFollowupStep with its five dependencies. create stores one provider per
 * dependency, and injectMembers asks each provider for a value and assigns it. The flow serializer
 * and exam repository go through DispatchStep_MembersInjector, and the storage helper, dispatcher
 * and data store through the static helpers below.
 */
package com.torbevik.flows.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Keeps providers rather than values, so each injected step gets whatever the providers return at
 * that moment.
 */
public final class CheckPostVisitFollowupStep_MembersInjector implements MembersInjector<CheckPostVisitFollowupStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<DataStore> dataStoreProvider;

  private CheckPostVisitFollowupStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<IActionDispatcher> dispatcherProvider, Provider<DataStore> dataStoreProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  /**
   * Calls get once per provider for each step passed in. Calling it again on the same step
   * replaces every field with what the providers return then.
   */
  @Override
  public void injectMembers(CheckPostVisitFollowupStep instance) {
    // Fields are written in order, so if a provider throws, the earlier assignments remain.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
  }

  /**
   * Returns a new injector each time without touching the providers.
   */
  public static MembersInjector<CheckPostVisitFollowupStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<IActionDispatcher> dispatcherProvider, Provider<DataStore> dataStoreProvider) {
    return new CheckPostVisitFollowupStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, storageHelperProvider, dispatcherProvider, dataStoreProvider);
  }

  public static void injectStorageHelper(CheckPostVisitFollowupStep instance,
      StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }

  public static void injectDispatcher(CheckPostVisitFollowupStep instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  /**
   * A plain assignment with no check, so null is stored as passed.
   */
  public static void injectDataStore(CheckPostVisitFollowupStep instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }
}
