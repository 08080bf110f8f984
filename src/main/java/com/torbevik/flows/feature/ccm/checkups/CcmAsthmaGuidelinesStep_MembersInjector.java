/*
 * Supplies a CcmAsthmaGuidelinesStep with eight dependencies drawn from Dagger providers. The work
 * is split by layer: DispatchStep_MembersInjector sets the serializer and exam repository, and
 * DispatchNavigationStep_MembersInjector sets the step registry, dispatcher and UI factory. This
 * class assigns the settings manager, insights manager and data store itself. create only records
 * the providers; values are resolved when injectMembers runs.
 */
package com.torbevik.flows.feature.ccm.checkups;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.insights.InsightsManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CcmAsthmaGuidelinesStep_MembersInjector implements MembersInjector<CcmAsthmaGuidelinesStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<InsightsManager> insightsManagerProvider;

  private final Provider<DataStore> dataStoreProvider;

  /**
   * Keeps the providers rather than their values, so building the injector triggers no lookup, and
   * each later injection gets whatever the bindings return at that moment.
   */
  private CcmAsthmaGuidelinesStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<InsightsManager> insightsManagerProvider, Provider<DataStore> dataStoreProvider
      ) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.insightsManagerProvider = insightsManagerProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public void injectMembers(CcmAsthmaGuidelinesStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // Only these last three fields belong to the step type itself; the five above go through the
    // base injectors' helpers.
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectInsightsManager(instance, insightsManagerProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
  }

  /**
   * Static factory that matches the private constructor argument for argument; because every
   * provider type differs, reordering arguments here would fail to compile.
   */
  public static MembersInjector<CcmAsthmaGuidelinesStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<InsightsManager> insightsManagerProvider, Provider<DataStore> dataStoreProvider
      ) {
    return new CcmAsthmaGuidelinesStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, settingsManagerProvider, insightsManagerProvider, dataStoreProvider);
  }

  public static void injectSettingsManager(CcmAsthmaGuidelinesStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  /**
   * Follows the same pattern as the other setters: one assignment, no validation, and callable
   * without an injector instance.
   */
  public static void injectInsightsManager(CcmAsthmaGuidelinesStep instance,
      InsightsManager insightsManager) {
    instance.insightsManager = insightsManager;
  }

  /**
   * Writes the field directly, so dataStore must not be private on the step class.
   */
  public static void injectDataStore(CcmAsthmaGuidelinesStep instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }
}
