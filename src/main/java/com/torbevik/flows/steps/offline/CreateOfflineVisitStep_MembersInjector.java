/*
 * Fills the thirteen dependency fields of a CreateOfflineVisitStep from Dagger providers. create
 * stores the providers, and each injectMembers call resolves every provider once and writes the
 * results in a fixed order. Two fields go through DispatchStep_MembersInjector, then three through
 * DispatchNavigationStep_MembersInjector, then eight through this class's own static setters. This
 * is the widest injector in the package: the step receives flow, settings, data store,
 * online-session, dialog, state and exam collaborators on top of the navigation ones.
 */
package com.torbevik.flows.steps.offline;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.exam.ExamManager;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.online.OnlineSessionManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CreateOfflineVisitStep_MembersInjector implements MembersInjector<CreateOfflineVisitStep> {
  /**
   * Each provider is held until injectMembers runs, so nothing is built when the injector is
   * created. Each call to injectMembers calls get() again on every provider.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<FlowManager> flowManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<OnlineSessionManager> onlineSessionManagerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<ExamManager> examManagerProvider;

  /**
   * The constructor only stores the thirteen providers in the order they are given. Each field
   * pairs with one provider type, and no type appears twice.
   */
  private CreateOfflineVisitStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<FlowManager> flowManagerProvider, Provider<SettingsManager> settingsManagerProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<OnlineSessionManager> onlineSessionManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<ExamManager> examManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.flowManagerProvider = flowManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.onlineSessionManagerProvider = onlineSessionManagerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.examManagerProvider = examManagerProvider;
  }

  /**
   * The only public way to build the injector. The arguments are passed straight through in the
   * same order as the constructor. Because every parameter type is distinct, reordering arguments
   * at a call site is caught at compile time.
   */
  public static MembersInjector<CreateOfflineVisitStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<FlowManager> flowManagerProvider, Provider<SettingsManager> settingsManagerProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<OnlineSessionManager> onlineSessionManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<ExamManager> examManagerProvider) {
    return new CreateOfflineVisitStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, flowManagerProvider, settingsManagerProvider, dataStoreProvider, onlineSessionManagerProvider, dialogRegistryProvider, stateHolderProvider, dispatchUtilHandlerProvider, examManagerProvider);
  }

  @Override
  public void injectMembers(CreateOfflineVisitStep instance) {
    // The first two calls set the fields shared by every dispatch step. The serializer and exam
    // repository land here before anything else.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    // These three calls go through the navigation injector's helpers: step registry, action
    // dispatcher and UI factory. They therefore sit alongside the fields set by the two calls
    // before them.
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // From here on the fields belong to CreateOfflineVisitStep itself and are written in
    // declaration order. If any get() throws, earlier fields stay set and later ones keep their
    // previous values.
    injectFlowManager(instance, flowManagerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectOnlineSessionManager(instance, onlineSessionManagerProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    // The exam manager is written last. Nothing in this method reads a field back, so the order
    // matters only when a provider fails partway through.
    injectExamManager(instance, examManagerProvider.get());
  }

  public static void injectFlowManager(CreateOfflineVisitStep instance, FlowManager flowManager) {
    // Every static setter here is a plain field write, so each target field must be reachable from
    // this package. A null instance raises NullPointerException at the first of these writes.
    instance.flowManager = flowManager;
  }

  public static void injectSettingsManager(CreateOfflineVisitStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectDataStore(CreateOfflineVisitStep instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectOnlineSessionManager(CreateOfflineVisitStep instance,
      OnlineSessionManager onlineSessionManager) {
    // The setter stores whatever object it is handed, including null. No check is made on the
    // value passed in.
    instance.onlineSessionManager = onlineSessionManager;
  }

  public static void injectDialogRegistry(CreateOfflineVisitStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectStateHolder(CreateOfflineVisitStep instance, StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  public static void injectDispatchUtilHandler(CreateOfflineVisitStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    // A component can call a setter such as this one on its own to update a single field, without
    // building the whole injector.
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  public static void injectExamManager(CreateOfflineVisitStep instance, ExamManager examManager) {
    instance.examManager = examManager;
  }
}
