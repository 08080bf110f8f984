/*
 * Sets every injected field of a BillingPrePaymentStep from seven Dagger providers. create wraps
 * the providers in an injector, and injectMembers then calls get on each one once and hands the
 * values out in a fixed order. The flow serializer and exam repository go through
 * DispatchStep_MembersInjector, and the step registry, dispatcher and flow UI factory go through
 * DispatchNavigationStep_MembersInjector. The data store and context provider come last, through
 * the two static setters here. Nothing is cached between calls, so injecting a second step queries
 * the providers again.
 */
package com.torbevik.flows.steps.billing;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BillingPrePaymentStep_MembersInjector implements MembersInjector<BillingPrePaymentStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<DataStore> dataStoreProvider;

  /**
   * Unlike the other fields, this one lacks a second "Provider" in its name, but it still holds a
   * Dagger provider of ContextProvider, not the ContextProvider itself. injectMembers unwraps it
   * with get.
   */
  private final Provider<ContextProvider> contextProvider;

  /**
   * Private, so it is built only through create, which passes the seven providers in the same
   * order the constructor takes them.
   */
  private BillingPrePaymentStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<DataStore> dataStoreProvider, Provider<ContextProvider> contextProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(BillingPrePaymentStep instance) {
    // Fields handled by the base step injectors are set first and this class's own fields last.
    // Every value comes from its own get call.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectContextProvider(instance, contextProvider.get());
  }

  public static MembersInjector<BillingPrePaymentStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<DataStore> dataStoreProvider, Provider<ContextProvider> contextProvider) {
    return new BillingPrePaymentStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, dataStoreProvider, contextProvider);
  }

  public static void injectDataStore(BillingPrePaymentStep instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectContextProvider(BillingPrePaymentStep instance,
      ContextProvider contextProvider) {
    // Writes the unwrapped ContextProvider value, not the Provider held by this injector. The
    // field must be visible outside the step class for this assignment to compile.
    instance.contextProvider = contextProvider;
  }
}
