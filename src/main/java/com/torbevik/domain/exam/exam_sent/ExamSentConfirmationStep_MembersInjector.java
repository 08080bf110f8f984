/*
 * Wires an ExamSentConfirmationStep with twelve dependencies. injectMembers takes one value from
 * each provider and hands the five shared ones (flow serializer, exam repository, step registry,
 * dispatcher, UI factory) to the DispatchStep and DispatchNavigationStep helpers. It writes the
 * other seven (settings, state holder, data store, storage helper, activity monitor, login manager
 * and service-lines holder) through the static helpers in this class. The injector keeps no state
 * beyond its final provider fields, so one instance can inject any number of steps. Callers get it
 * from create and must run injectMembers before the step uses these fields.
 */
package com.torbevik.domain.exam.exam_sent;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.login.LoginManager;
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.router.ActivityMonitor;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ExamSentConfirmationStep_MembersInjector implements MembersInjector<ExamSentConfirmationStep> {
  /**
   * The twelve providers are declared in the same order as the constructor parameters and the
   * calls in injectMembers. Adding a dependency means extending the fields, the constructor,
   * create and injectMembers together.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<ActivityMonitor> activityMonitorProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider;

  /**
   * Only create calls this. It stores each provider unchanged and resolves none of them.
   */
  private ExamSentConfirmationStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StateHolder> stateHolderProvider, Provider<DataStore> dataStoreProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<ActivityMonitor> activityMonitorProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.activityMonitorProvider = activityMonitorProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.tytoServiceLinesDataHolderProvider = tytoServiceLinesDataHolderProvider;
  }

  /**
   * Each provider's get() runs once per injection, so injecting two steps makes 24 get() calls in
   * all. Nothing is cached between calls.
   */
  @Override
  public void injectMembers(ExamSentConfirmationStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // From here on the fields are the seven declared on ExamSentConfirmationStep itself, set in
    // the same order as the providers.
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
    injectActivityMonitor(instance, activityMonitorProvider.get());
    injectLoginManager(instance, loginManagerProvider.get());
    injectTytoServiceLinesDataHolder(instance, tytoServiceLinesDataHolderProvider.get());
  }

  /**
   * A positional static factory. The returned injector holds the twelve providers exactly as
   * passed, and none is resolved until injectMembers runs.
   */
  public static MembersInjector<ExamSentConfirmationStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StateHolder> stateHolderProvider, Provider<DataStore> dataStoreProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<ActivityMonitor> activityMonitorProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider) {
    return new ExamSentConfirmationStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, settingsManagerProvider, stateHolderProvider, dataStoreProvider, storageHelperProvider, activityMonitorProvider, loginManagerProvider, tytoServiceLinesDataHolderProvider);
  }

  /**
   * Each helper below is one direct field write with no null check. Being public and static, they
   * can be called from other injectors or tests without building this one.
   */
  public static void injectSettingsManager(ExamSentConfirmationStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectStateHolder(ExamSentConfirmationStep instance,
      StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  /**
   * Writes the dataStore field with whatever the provider returned, null included.
   */
  public static void injectDataStore(ExamSentConfirmationStep instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectStorageHelper(ExamSentConfirmationStep instance,
      StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }

  public static void injectActivityMonitor(ExamSentConfirmationStep instance,
      ActivityMonitor activityMonitor) {
    instance.activityMonitor = activityMonitor;
  }

  public static void injectLoginManager(ExamSentConfirmationStep instance,
      LoginManager loginManager) {
    instance.loginManager = loginManager;
  }

  /**
   * Writes the tytoServiceLinesDataHolder field, the last assignment injectMembers makes for this
   * step.
   */
  public static void injectTytoServiceLinesDataHolder(ExamSentConfirmationStep instance,
      TytoServiceLinesDataHolder tytoServiceLinesDataHolder) {
    instance.tytoServiceLinesDataHolder = tytoServiceLinesDataHolder;
  }
}
