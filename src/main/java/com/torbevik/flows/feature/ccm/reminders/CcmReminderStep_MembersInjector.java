/*
 * Implements Dagger's MembersInjector for CcmReminderStep with six providers. On each
 * injectMembers call, five values go to base-level fields through the DispatchStep and
 * DispatchNavigationStep setters. Only dataStore is set through this class's own static method.
 * The constructor is private and create is the only way to build an instance.
 */
package com.torbevik.flows.feature.ccm.reminders;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CcmReminderStep_MembersInjector implements MembersInjector<CcmReminderStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<DataStore> dataStoreProvider;

  /**
   * Keeps the six providers and fetches nothing, so the cost of building a dependency falls on
   * injectMembers.
   */
  private CcmReminderStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<DataStore> dataStoreProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public void injectMembers(CcmReminderStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
  }

  /**
   * Passes the providers to the private constructor in the same order it receives them.
   */
  public static MembersInjector<CcmReminderStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<DataStore> dataStoreProvider) {
    return new CcmReminderStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, dataStoreProvider);
  }

  /**
   * The only field this injector sets on CcmReminderStep itself. It is assigned directly, so the
   * field must stay visible within this package.
   */
  public static void injectDataStore(CcmReminderStep instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }
}
