/*
 * Sets the injected fields of an existing InsightsWelcomeStep, using providers handed to create.
 * On each injectMembers call it pulls one value from each of the nine providers in turn. Five of
 * them fill fields reached through DispatchStep_MembersInjector and
 * DispatchNavigationStep_MembersInjector. DataStore, UserRepository, SettingsManager and
 * InsightsManager are written directly by the static methods at the end of the class. One injector
 * can serve many step instances, since it keeps only the providers.
 */
package com.torbevik.flows.feature.wheezes;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.user.UserRepository;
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

public final class InsightsWelcomeStep_MembersInjector implements MembersInjector<InsightsWelcomeStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<InsightsManager> insightsManagerProvider;

  /**
   * Only stores the nine providers and calls none of them. Resolution is deferred to
   * injectMembers, so a provider is never asked for a value until a step is actually injected.
   */
  private InsightsWelcomeStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider, Provider<DataStore> dataStoreProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<InsightsManager> insightsManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.insightsManagerProvider = insightsManagerProvider;
  }

  @Override
  public void injectMembers(InsightsWelcomeStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectInsightsManager(instance, insightsManagerProvider.get());
  }

  /**
   * Public entry point; argument positions are forwarded unchanged, so the dataStore and
   * userRepository providers must come sixth and seventh.
   */
  public static MembersInjector<InsightsWelcomeStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider, Provider<DataStore> dataStoreProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<InsightsManager> insightsManagerProvider) {
    return new InsightsWelcomeStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, dataStoreProvider, userRepositoryProvider, settingsManagerProvider, insightsManagerProvider);
  }

  /**
   * Being public and static, it can be called without an injector object, the same way
   * injectMembers calls DispatchStep_MembersInjector.injectFlowSerializer. No null check is made
   * on either argument.
   */
  public static void injectDataStore(InsightsWelcomeStep instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectUserRepository(InsightsWelcomeStep instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectSettingsManager(InsightsWelcomeStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  /**
   * Last field set by injectMembers; when this runs, every other injected field of the step
   * already holds its value.
   */
  public static void injectInsightsManager(InsightsWelcomeStep instance,
      InsightsManager insightsManager) {
    instance.insightsManager = insightsManager;
  }
}
