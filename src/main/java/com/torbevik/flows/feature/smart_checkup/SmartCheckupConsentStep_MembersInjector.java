/*
 * Fills the dependency fields of a SmartCheckupConsentStep that already exists, following Dagger's
 * MembersInjector contract. create captures seven providers, and each injectMembers call asks
 * every provider for a value once and writes it into the step. The first five values go through
 * the static helpers of the DispatchStep and DispatchNavigationStep injectors. The last two go
 * through this class's own static setters, which can also be called to set one field without an
 * injector instance.
 */
package com.torbevik.flows.feature.smart_checkup;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.user.UserRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Holds no state besides the providers and never stores the step it fills, so one instance can
 * inject any number of steps.
 */
public final class SmartCheckupConsentStep_MembersInjector implements MembersInjector<SmartCheckupConsentStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Private, so instances come only from create; it stores the providers without calling them, so
   * a null or failing provider only shows up later, when injectMembers runs.
   */
  private SmartCheckupConsentStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider, Provider<DataStore> dataStoreProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<SmartCheckupConsentStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider, Provider<DataStore> dataStoreProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new SmartCheckupConsentStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, dataStoreProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(SmartCheckupConsentStep instance) {
    // Fields are written in this fixed order, inherited ones first; if any get() throws, the
    // fields set before it stay set and the rest keep their previous values, leaving the step
    // half-filled.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // These two fields are the only ones this injector writes itself; the five above are delegated
    // to the base-step injectors.
    injectDataStore(instance, dataStoreProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  /**
   * Assigns the field directly, which requires dataStore to be visible from this package; a null
   * argument is stored as is.
   */
  public static void injectDataStore(SmartCheckupConsentStep instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  /**
   * The same direct, unchecked write as injectDataStore, for userRepository; this class only
   * writes the field and never reads it.
   */
  public static void injectUserRepository(SmartCheckupConsentStep instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
