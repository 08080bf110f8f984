/*
 * Fills the dependency fields of a MultiProviderAssociatePatientsStep through Dagger's
 * MembersInjector contract. The fourteen Providers passed to create are kept. Each injectMembers
 * call asks every one of them for a value, once and in a fixed order. The first five go to fields
 * set by the DispatchStep and DispatchNavigationStep helpers. The other nine go through this
 * class's static setters, which assign the step's fields directly. No state exists beyond the
 * providers, so one injector can serve many steps, and each static setter can also be called alone
 * to replace a single dependency.
 */
package com.torbevik.flows.feature.multi_provider.associate_patients;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.user.UserRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.patient.PatientController;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.state_holder.states.TytoStateHolders;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MultiProviderAssociatePatientsStep_MembersInjector implements MembersInjector<MultiProviderAssociatePatientsStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<PatientManager> patientsManagerProvider;

  private final Provider<PatientController> patientControllerProvider;

  private final Provider<TytoStateHolders> tytoStateHoldersProvider;

  /**
   * Holds AnalyticsEventsManager values, but it, its setter and the step field are all named
   * analyticsReporter. Renaming the field on the step means renaming the setter's assignment too.
   */
  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  /**
   * A Provider of ContextProvider: contextProvider.get() yields the ContextProvider stored in the
   * step's contextProvider field.
   */
  private final Provider<ContextProvider> contextProvider;

  /**
   * Private, so create is the only way to build one. The fourteen providers are stored unchanged
   * and are first read in injectMembers.
   */
  private MultiProviderAssociatePatientsStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider, Provider<DataStore> dataStoreProvider,
      Provider<StateHolder> stateHolderProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<PatientManager> patientsManagerProvider,
      Provider<PatientController> patientControllerProvider,
      Provider<TytoStateHolders> tytoStateHoldersProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<ContextProvider> contextProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.patientsManagerProvider = patientsManagerProvider;
    this.patientControllerProvider = patientControllerProvider;
    this.tytoStateHoldersProvider = tytoStateHoldersProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Fourteen get() calls run in the listed order, each just before the setter it feeds. Fields on
   * the DispatchStep and DispatchNavigationStep side come first, then the nine fields declared for
   * this step. If a get() throws partway, the earlier fields are already written and the later
   * ones keep their previous values. Separate StateHolder and TytoStateHolders values are injected
   * into two different fields.
   */
  @Override
  public void injectMembers(MultiProviderAssociatePatientsStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    injectPatientsManager(instance, patientsManagerProvider.get());
    injectPatientController(instance, patientControllerProvider.get());
    injectTytoStateHolders(instance, tytoStateHoldersProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectContextProvider(instance, contextProvider.get());
  }

  /**
   * Arguments are passed positionally to the constructor in the same order. Every provider type
   * here is distinct, so a mismatch is a compile error rather than a silent miswiring.
   */
  public static MembersInjector<MultiProviderAssociatePatientsStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider, Provider<DataStore> dataStoreProvider,
      Provider<StateHolder> stateHolderProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<PatientManager> patientsManagerProvider,
      Provider<PatientController> patientControllerProvider,
      Provider<TytoStateHolders> tytoStateHoldersProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<ContextProvider> contextProvider) {
    return new MultiProviderAssociatePatientsStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, dataStoreProvider, stateHolderProvider, userRepositoryProvider, dispatchUtilHandlerProvider, patientsManagerProvider, patientControllerProvider, tytoStateHoldersProvider, analyticsReporterProvider, contextProvider);
  }

  /**
   * Assigns the field directly, so MultiProviderAssociatePatientsStep.dataStore must be reachable
   * from this package. A null instance throws NullPointerException, and a null value is stored as
   * is. The other setters below follow the same rule.
   */
  public static void injectDataStore(MultiProviderAssociatePatientsStep instance,
      DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectStateHolder(MultiProviderAssociatePatientsStep instance,
      StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  public static void injectUserRepository(MultiProviderAssociatePatientsStep instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectDispatchUtilHandler(MultiProviderAssociatePatientsStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  /**
   * The step field is patientsManager while its type is PatientManager. Callers setting it alone
   * must pass a PatientManager.
   */
  public static void injectPatientsManager(MultiProviderAssociatePatientsStep instance,
      PatientManager patientsManager) {
    instance.patientsManager = patientsManager;
  }

  public static void injectPatientController(MultiProviderAssociatePatientsStep instance,
      PatientController patientController) {
    instance.patientController = patientController;
  }

  public static void injectTytoStateHolders(MultiProviderAssociatePatientsStep instance,
      TytoStateHolders tytoStateHolders) {
    instance.tytoStateHolders = tytoStateHolders;
  }

  public static void injectAnalyticsReporter(MultiProviderAssociatePatientsStep instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }

  /**
   * Stores the ContextProvider itself, not the Provider wrapping it.
   */
  public static void injectContextProvider(MultiProviderAssociatePatientsStep instance,
      ContextProvider contextProvider) {
    instance.contextProvider = contextProvider;
  }
}
