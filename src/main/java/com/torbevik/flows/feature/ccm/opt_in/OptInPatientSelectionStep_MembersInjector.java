/*
 * Fills the twelve injectable fields of an existing OptInPatientSelectionStep. create takes twelve
 * providers in a fixed order and passes them to the private constructor, which keeps them
 * unchanged. Each injectMembers call gets one object from every provider. The first five go
 * through the dispatch step and dispatch navigation step setters. The other seven, from the
 * settings manager to the analytics reporter, go through this class's own static setters. Unlike
 * the hub and how-to steps in this package, no toolbar manager is injected here.
 */
package com.torbevik.flows.feature.ccm.opt_in;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.ccm.CcmFlowManager;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.registration.IRegistrationFlowManager;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class OptInPatientSelectionStep_MembersInjector implements MembersInjector<OptInPatientSelectionStep> {
  /**
   * The providers are held for the injector's whole life, and every injectMembers call asks each
   * of them again.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  /**
   * From this field on, each provider has no base-class setter and is handled only by a setter of
   * this class.
   */
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<IRegistrationFlowManager> registrationFlowManagerProvider;

  private final Provider<CcmFlowManager> ccmFlowManagerProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<StateHolder> stateHolderProvider;

  /**
   * The field is named analyticsReporter although its type is AnalyticsEventsManager. The setter
   * injectAnalyticsReporter writes it to the step's analyticsReporter field under the same name.
   */
  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  /**
   * All twelve providers have distinct type arguments, so swapping two of them here or in create
   * fails to compile rather than injecting the wrong object.
   */
  private OptInPatientSelectionStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<IRegistrationFlowManager> registrationFlowManagerProvider,
      Provider<CcmFlowManager> ccmFlowManagerProvider, Provider<DataStore> dataStoreProvider,
      Provider<StorageHelper> storageHelperProvider, Provider<StateHolder> stateHolderProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.registrationFlowManagerProvider = registrationFlowManagerProvider;
    this.ccmFlowManagerProvider = ccmFlowManagerProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  @Override
  public void injectMembers(OptInPatientSelectionStep instance) {
    // The base setters run first. A provider that throws here leaves every later field unset,
    // including all seven of this class's own.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // Seven own setters follow, one per remaining provider, in the same order as the fields.
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectRegistrationFlowManager(instance, registrationFlowManagerProvider.get());
    injectCcmFlowManager(instance, ccmFlowManagerProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
  }

  /**
   * Returns the injector typed as MembersInjector, so callers see only injectMembers, while the
   * static setters stay reachable by class name.
   */
  public static MembersInjector<OptInPatientSelectionStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<IRegistrationFlowManager> registrationFlowManagerProvider,
      Provider<CcmFlowManager> ccmFlowManagerProvider, Provider<DataStore> dataStoreProvider,
      Provider<StorageHelper> storageHelperProvider, Provider<StateHolder> stateHolderProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    return new OptInPatientSelectionStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, settingsManagerProvider, registrationFlowManagerProvider, ccmFlowManagerProvider, dataStoreProvider, storageHelperProvider, stateHolderProvider, analyticsReporterProvider);
  }

  /**
   * Each setter below is public and static, so a caller can set one field without a full injector.
   * Each one writes straight to the instance with no null check.
   */
  public static void injectSettingsManager(OptInPatientSelectionStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectRegistrationFlowManager(OptInPatientSelectionStep instance,
      IRegistrationFlowManager registrationFlowManager) {
    instance.registrationFlowManager = registrationFlowManager;
  }

  public static void injectCcmFlowManager(OptInPatientSelectionStep instance,
      CcmFlowManager ccmFlowManager) {
    instance.ccmFlowManager = ccmFlowManager;
  }

  /**
   * A null instance throws NullPointerException at this assignment, and a null dataStore is stored
   * as is.
   */
  public static void injectDataStore(OptInPatientSelectionStep instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectStorageHelper(OptInPatientSelectionStep instance,
      StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }

  /**
   * The field is assigned directly, so OptInPatientSelectionStep must keep stateHolder accessible
   * within this package.
   */
  public static void injectStateHolder(OptInPatientSelectionStep instance,
      StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  public static void injectAnalyticsReporter(OptInPatientSelectionStep instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }
}
