/*
 * Fills in the dependencies of a CreateVirtualVisitStep that already exists, under Dagger's
 * MembersInjector contract. create stores seven providers. Each injectMembers call asks every
 * provider for one object and writes it into the step. The two fields handled by
 * DispatchStep_MembersInjector are set first, then the five declared for this step. No provider is
 * queried before injectMembers runs, so until then the step's fields stay unset.
 */
package com.torbevik.domain.visit;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.online.OnlineSessionManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CreateVirtualVisitStep_MembersInjector implements MembersInjector<CreateVirtualVisitStep> {
  /**
   * Providers are kept instead of resolved objects, so every injectMembers call resolves them
   * again. Whether that gives a new or a shared object depends on how the binding is scoped, not
   * on this class.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<OnlineSessionManager> onlineSessionManagerProvider;

  private final Provider<StateHolder> stateHolderProvider;

  /**
   * Private, so instances come only from create, which passes its arguments through in the same
   * order.
   */
  private CreateVirtualVisitStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<OnlineSessionManager> onlineSessionManagerProvider,
      Provider<StateHolder> stateHolderProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.onlineSessionManagerProvider = onlineSessionManagerProvider;
    this.stateHolderProvider = stateHolderProvider;
  }

  @Override
  public void injectMembers(CreateVirtualVisitStep instance) {
    // The step's inherited fields are set through DispatchStep_MembersInjector's static setters
    // before its own fields. That keeps the knowledge of how to set those two fields in one class.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectOnlineSessionManager(instance, onlineSessionManagerProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
  }

  public static MembersInjector<CreateVirtualVisitStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<OnlineSessionManager> onlineSessionManagerProvider,
      Provider<StateHolder> stateHolderProvider) {
    return new CreateVirtualVisitStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, dispatcherProvider, dataStoreProvider, settingsManagerProvider, onlineSessionManagerProvider, stateHolderProvider);
  }

  /**
   * Public and static, so code that already holds a dispatcher can set the field without a
   * provider. The field is written directly with no null check, so a null argument leaves it null.
   */
  public static void injectDispatcher(CreateVirtualVisitStep instance, IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectDataStore(CreateVirtualVisitStep instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectSettingsManager(CreateVirtualVisitStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectOnlineSessionManager(CreateVirtualVisitStep instance,
      OnlineSessionManager onlineSessionManager) {
    instance.onlineSessionManager = onlineSessionManager;
  }

  public static void injectStateHolder(CreateVirtualVisitStep instance, StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }
}
