/*
 * Fills the five dependency fields of an already constructed HandleConsentStep using Dagger's
 * members-injection pattern. create stores five providers, and each injectMembers call takes one
 * value from each and writes it into the step. Two fields are set through
 * DispatchStep_MembersInjector's helpers and three through this class's own static methods.
 */
package com.torbevik.flows.steps.consent;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.visit.VisitRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class HandleConsentStep_MembersInjector implements MembersInjector<HandleConsentStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<VisitRepository> visitRepositoryProvider;

  private HandleConsentStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<IActionDispatcher> dispatcherProvider, Provider<DataStore> dataStoreProvider,
      Provider<VisitRepository> visitRepositoryProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.visitRepositoryProvider = visitRepositoryProvider;
  }

  @Override
  public void injectMembers(HandleConsentStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    // Here the dispatcher is written by this class's own injectDispatcher rather than through
    // DispatchNavigationStep_MembersInjector, and no StepRegistry or TytoFlowUiFactory is
    // injected.
    injectDispatcher(instance, dispatcherProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectVisitRepository(instance, visitRepositoryProvider.get());
  }

  /**
   * Arguments go to the private constructor unchanged and in order. The five provider types
   * differ, so a swapped pair fails to compile.
   */
  public static MembersInjector<HandleConsentStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<IActionDispatcher> dispatcherProvider, Provider<DataStore> dataStoreProvider,
      Provider<VisitRepository> visitRepositoryProvider) {
    return new HandleConsentStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, dispatcherProvider, dataStoreProvider, visitRepositoryProvider);
  }

  /**
   * Direct assignment with no null check, so dispatcher, dataStore and visitRepository must be
   * non-private on HandleConsentStep.
   */
  public static void injectDispatcher(HandleConsentStep instance, IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectDataStore(HandleConsentStep instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectVisitRepository(HandleConsentStep instance,
      VisitRepository visitRepository) {
    instance.visitRepository = visitRepository;
  }
}
