/*
 * Fills the dependency fields of an existing AddGuestFormStep from seven providers. The first five
 * values go into fields handled by DispatchStep_MembersInjector and
 * DispatchNavigationStep_MembersInjector. The last two, tytoCallParticipantManager and dataStore,
 * are set by this class's own static setters. create builds the injector, and injectMembers asks
 * each provider for its value once per call.
 */
package com.torbevik.flows.feature.add_guest;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.add_guest.TytoCallParticipantManager;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AddGuestFormStep_MembersInjector implements MembersInjector<AddGuestFormStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  /**
   * Of the seven providers, this one and dataStoreProvider are the two whose values this class
   * writes with its own setters.
   */
  private final Provider<TytoCallParticipantManager> tytoCallParticipantManagerProvider;

  private final Provider<DataStore> dataStoreProvider;

  /**
   * The constructor is private, so instances come only from create. The seven providers are
   * matched by position, so swapping two of them would fill the wrong fields.
   */
  private AddGuestFormStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<TytoCallParticipantManager> tytoCallParticipantManagerProvider,
      Provider<DataStore> dataStoreProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.tytoCallParticipantManagerProvider = tytoCallParticipantManagerProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public void injectMembers(AddGuestFormStep instance) {
    // Values are fetched and written one at a time in this order. If a provider's get throws, the
    // fields before it are already set and the ones after it are left untouched.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // The step's own fields come after the shared ones, in the same order as the constructor
    // arguments.
    injectTytoCallParticipantManager(instance, tytoCallParticipantManagerProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
  }

  public static MembersInjector<AddGuestFormStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<TytoCallParticipantManager> tytoCallParticipantManagerProvider,
      Provider<DataStore> dataStoreProvider) {
    return new AddGuestFormStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, tytoCallParticipantManagerProvider, dataStoreProvider);
  }

  /**
   * This setter is public and static, so it can set this one field on a step without building an
   * injector.
   */
  public static void injectTytoCallParticipantManager(AddGuestFormStep instance,
      TytoCallParticipantManager tytoCallParticipantManager) {
    instance.tytoCallParticipantManager = tytoCallParticipantManager;
  }

  /**
   * Sets dataStore directly. The field must stay visible from this package for this line to
   * compile.
   */
  public static void injectDataStore(AddGuestFormStep instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }
}
