/*
 * Fills nine dependency fields of a SuccessOnboardingStep through Dagger's MembersInjector
 * interface, the most of the onboarding step injectors. create keeps one Provider per dependency,
 * and injectMembers reads each with get() once per call. It writes five shared fields first,
 * through the DispatchStep_MembersInjector and DispatchNavigationStep_MembersInjector helpers. It
 * then sets the step's own CCM repository, state holder, data store and dispatch handler through
 * the four static setters below.
 */
package com.torbevik.flows.feature.ccm.onboarding;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.tasks.CcmRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SuccessOnboardingStep_MembersInjector implements MembersInjector<SuccessOnboardingStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<CcmRepository> ccmRepositoryProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  /**
   * The constructor is private, so only create builds an instance. All nine Provider types differ,
   * so an argument given in the wrong position will not compile. Providers are stored without a
   * null check, so a null one surfaces as a NullPointerException when injectMembers calls get().
   */
  private SuccessOnboardingStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<CcmRepository> ccmRepositoryProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.ccmRepositoryProvider = ccmRepositoryProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
  }

  public static MembersInjector<SuccessOnboardingStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<CcmRepository> ccmRepositoryProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    return new SuccessOnboardingStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, ccmRepositoryProvider, stateHolderProvider, dataStoreProvider, dispatchUtilHandlerProvider);
  }

  /**
   * Calling this twice on one step overwrites all nine fields with fresh results from the
   * providers. Whether those are the same objects depends on each provider's binding.
   */
  @Override
  public void injectMembers(SuccessOnboardingStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // These four setters run after the shared helpers, in the order they are declared below.
    injectCcmRepository(instance, ccmRepositoryProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
  }

  /**
   * Assigns the field directly, so ccmRepository must not be private, and a null repository is
   * stored unchecked.
   */
  public static void injectCcmRepository(SuccessOnboardingStep instance,
      CcmRepository ccmRepository) {
    instance.ccmRepository = ccmRepository;
  }

  /**
   * Same direct assignment, so the stateHolder field needs the same visibility. A null state
   * holder is kept as given.
   */
  public static void injectStateHolder(SuccessOnboardingStep instance, StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  /**
   * Writes dataStore straight into the step with no check, so a null value is kept.
   */
  public static void injectDataStore(SuccessOnboardingStep instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  /**
   * Shares its name with the setter in the fetch-settings injector but takes a
   * SuccessOnboardingStep, so neither can be called with the other's step. A null handler is
   * stored unchecked.
   */
  public static void injectDispatchUtilHandler(SuccessOnboardingStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }
}
