/*
 * Sets the injectable fields of a VisitPhoneNumberCallbackStep that has already been constructed,
 * across three layers of its type. Each injectMembers call takes one value from each of the nine
 * providers given to create. It writes the serializer and exam repository through
 * DispatchStep_MembersInjector, then the step registry, dispatcher and UI factory through
 * DispatchNavigationStep_MembersInjector, then the four fields this step declares. Base-class
 * fields are always set before subclass ones.
 */
package com.torbevik.flows.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.visit.VisitRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class VisitPhoneNumberCallbackStep_MembersInjector implements MembersInjector<VisitPhoneNumberCallbackStep>
{
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<VisitRepository> visitRepositoryProvider;

  /**
   * Despite its name, this field holds a Provider of ContextProvider, not a ContextProvider. The
   * step's own contextProvider field receives the result of its get().
   */
  private final Provider<ContextProvider> contextProvider;

  private final Provider<DataStore> dataStoreProvider;

  /**
   * Private, so create is the only entry point. Providers are only stored here, and none is called
   * until injectMembers.
   */
  private VisitPhoneNumberCallbackStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<VisitRepository> visitRepositoryProvider,
      Provider<ContextProvider> contextProvider, Provider<DataStore> dataStoreProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.visitRepositoryProvider = visitRepositoryProvider;
    this.contextProvider = contextProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public void injectMembers(VisitPhoneNumberCallbackStep instance) {
    // Fields are set from the most general base type down to this class. If any get() throws,
    // every field after it keeps its previous value.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    // Three fields come from the navigation-step layer, which lies between the dispatch-step base
    // and this class. They are set by that layer's own static helpers, not copied here.
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // From here on the fields belong to this step alone, and the local static setters write them.
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectVisitRepository(instance, visitRepositoryProvider.get());
    injectContextProvider(instance, contextProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
  }

  /**
   * All nine providers are passed straight to the private constructor in the same order. No null
   * check is made, so a null provider fails only at its get() call.
   */
  public static MembersInjector<VisitPhoneNumberCallbackStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<VisitRepository> visitRepositoryProvider,
      Provider<ContextProvider> contextProvider, Provider<DataStore> dataStoreProvider) {
    return new VisitPhoneNumberCallbackStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, settingsManagerProvider, visitRepositoryProvider, contextProvider, dataStoreProvider);
  }

  public static void injectSettingsManager(VisitPhoneNumberCallbackStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectVisitRepository(VisitPhoneNumberCallbackStep instance,
      VisitRepository visitRepository) {
    instance.visitRepository = visitRepository;
  }

  /**
   * The parameter shares its name with the Provider field, but here it is the ContextProvider
   * value itself, assigned directly to the step.
   */
  public static void injectContextProvider(VisitPhoneNumberCallbackStep instance,
      ContextProvider contextProvider) {
    instance.contextProvider = contextProvider;
  }

  /**
   * Runs last, so dataStore is the final field filled. A null instance throws a
   * NullPointerException, and a null dataStore is stored as is.
   */
  public static void injectDataStore(VisitPhoneNumberCallbackStep instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }
}
