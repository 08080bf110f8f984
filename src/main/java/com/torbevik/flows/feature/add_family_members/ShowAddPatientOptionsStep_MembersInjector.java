/*
 * Fills the dependency fields of a ShowAddPatientOptionsStep that already exists, taking one value
 * from each of fourteen stored providers. The step is built elsewhere; create then builds this
 * injector, and injectMembers asks every provider for its value and writes it into the step. The
 * two fields handled by DispatchStep_MembersInjector go through that class, and the other twelve
 * go through the static setters below. Those setters can also be called alone to set one field
 * without the rest.
 */
package com.torbevik.flows.feature.add_family_members;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.patient.PatientController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.deeplink.IDeepLinkHandler;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.registration.IRegistrationFlowManager;
import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ShowAddPatientOptionsStep_MembersInjector implements MembersInjector<ShowAddPatientOptionsStep> {
  /**
   * Providers are kept, not their values, so each injectMembers call asks for the values again.
   * Whether get hands back a shared object or a new one is decided by the binding behind each
   * provider, not here.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<ContextProvider> contextProvider;

  /**
   * This is a separate provider from patientControllerProvider, though both supply
   * PatientController. The step has two fields of that type, patientsController and
   * patientController, and each is filled from its own provider. They hold the same object only if
   * both providers return it.
   */
  private final Provider<PatientController> patientsControllerProvider;

  private final Provider<IRegistrationFlowManager> registrationFlowManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  /**
   * This provider feeds patientController. The similarly named patientsControllerProvider feeds
   * patientsController.
   */
  private final Provider<PatientController> patientControllerProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<IDeepLinkHandler> deepLinkHandlerProvider;

  /**
   * The constructor is private, so injectors come only from create. Arguments are matched by
   * position, so swapping two providers of the same type, such as the two PatientController ones,
   * would still compile but fill the wrong fields.
   */
  private ShowAddPatientOptionsStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<ContextProvider> contextProvider,
      Provider<PatientController> patientsControllerProvider,
      Provider<IRegistrationFlowManager> registrationFlowManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider, Provider<StateHolder> stateHolderProvider,
      Provider<ToolbarManager> toolbarManagerProvider, Provider<DataStore> dataStoreProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<PatientController> patientControllerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IDeepLinkHandler> deepLinkHandlerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.contextProvider = contextProvider;
    this.patientsControllerProvider = patientsControllerProvider;
    this.registrationFlowManagerProvider = registrationFlowManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.patientControllerProvider = patientControllerProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.deepLinkHandlerProvider = deepLinkHandlerProvider;
  }

  @Override
  public void injectMembers(ShowAddPatientOptionsStep instance) {
    // Fields handled by DispatchStep_MembersInjector are written first, then the step's own fields
    // in declaration order. Each provider's get is called exactly once per injectMembers call.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    // Whatever get returns, null included, is stored as is, because no check is made on the way
    // in.
    injectContextProvider(instance, contextProvider.get());
    injectPatientsController(instance, patientsControllerProvider.get());
    injectRegistrationFlowManager(instance, registrationFlowManagerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectToolbarManager(instance, toolbarManagerProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    injectPatientController(instance, patientControllerProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectDeepLinkHandler(instance, deepLinkHandlerProvider.get());
  }

  /**
   * Takes the same fourteen providers as the constructor and passes them through in the same
   * order. No provider is called until injectMembers runs.
   */
  public static MembersInjector<ShowAddPatientOptionsStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<ContextProvider> contextProvider,
      Provider<PatientController> patientsControllerProvider,
      Provider<IRegistrationFlowManager> registrationFlowManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider, Provider<StateHolder> stateHolderProvider,
      Provider<ToolbarManager> toolbarManagerProvider, Provider<DataStore> dataStoreProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<PatientController> patientControllerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IDeepLinkHandler> deepLinkHandlerProvider) {
    return new ShowAddPatientOptionsStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, contextProvider, patientsControllerProvider, registrationFlowManagerProvider, settingsManagerProvider, dispatcherProvider, stateHolderProvider, toolbarManagerProvider, dataStoreProvider, dispatchUtilHandlerProvider, patientControllerProvider, analyticsReporterProvider, deepLinkHandlerProvider);
  }

  /**
   * These setters are public and static so one field can be set without building an injector. Each
   * writes the step's field directly, so that field must stay visible from this package or this
   * class stops compiling.
   */
  public static void injectContextProvider(ShowAddPatientOptionsStep instance,
      ContextProvider contextProvider) {
    instance.contextProvider = contextProvider;
  }

  /**
   * Sets patientsController, which is a different field from the patientController set by
   * injectPatientController.
   */
  public static void injectPatientsController(ShowAddPatientOptionsStep instance,
      PatientController patientsController) {
    instance.patientsController = patientsController;
  }

  public static void injectRegistrationFlowManager(ShowAddPatientOptionsStep instance,
      IRegistrationFlowManager registrationFlowManager) {
    instance.registrationFlowManager = registrationFlowManager;
  }

  public static void injectSettingsManager(ShowAddPatientOptionsStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectDispatcher(ShowAddPatientOptionsStep instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectStateHolder(ShowAddPatientOptionsStep instance,
      StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  public static void injectToolbarManager(ShowAddPatientOptionsStep instance,
      ToolbarManager toolbarManager) {
    instance.toolbarManager = toolbarManager;
  }

  public static void injectDataStore(ShowAddPatientOptionsStep instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectDispatchUtilHandler(ShowAddPatientOptionsStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  /**
   * Sets patientController, which is a different field from the patientsController set by
   * injectPatientsController.
   */
  public static void injectPatientController(ShowAddPatientOptionsStep instance,
      PatientController patientController) {
    instance.patientController = patientController;
  }

  public static void injectAnalyticsReporter(ShowAddPatientOptionsStep instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }

  /**
   * Sets deepLinkHandler, the last field written by injectMembers.
   */
  public static void injectDeepLinkHandler(ShowAddPatientOptionsStep instance,
      IDeepLinkHandler deepLinkHandler) {
    instance.deepLinkHandler = deepLinkHandler;
  }
}
