/*
 * Fills the injectable fields of an OfflineExamReflectionStep that already exists, acting as a
 * Dagger MembersInjector. create stores twenty-six Providers without resolving any of them. Each
 * injectMembers call asks every Provider for a value in a fixed order and passes it on. Five
 * values go through DispatchStep_MembersInjector and DispatchNavigationStep_MembersInjector, and
 * the other twenty-one go through this class's static inject methods, each of which writes one
 * field. The Providers are the only state and never change after construction, so one injector can
 * fill any number of steps.
 */
package com.torbevik.domain.offline;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.academy.AcademyManager;
import com.torbevik.domain.checkup.CheckupManager;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.exam.ExamManager;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.help.HelpManager;
import com.torbevik.domain.insights.InsightsFactory;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.network_latency.NetworkLatencyManager;
import com.torbevik.domain.patient.PatientController;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.service_controller.ServiceController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.survey.SurveyManager;
import com.torbevik.domain.user.UserManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.ActivityMonitor;
import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Holds one final Provider for each member it fills, all set once in the constructor. The injector
 * itself keeps no per-step data, so one instance can be reused without any value leaking from one
 * step to another.
 */
public final class OfflineExamReflectionStep_MembersInjector implements MembersInjector<OfflineExamReflectionStep> {
  /**
   * The first two Providers feed DispatchStep_MembersInjector and the next three feed
   * DispatchNavigationStep_MembersInjector. The remaining twenty-one feed the static methods of
   * this class.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<FlowManager> flowManagerProvider;

  private final Provider<PatientManager> patientManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<CheckupManager> checkupManagerProvider;

  /**
   * serviceController, helpManager, academyManager, networkLatencyManager and activityMonitor
   * appear here but not in the AttachmentsStep injector of this package. Apart from those five,
   * the two injectors hold the same kinds of Provider.
   */
  private final Provider<ServiceController> serviceControllerProvider;

  private final Provider<HelpManager> helpManagerProvider;

  private final Provider<AcademyManager> academyManagerProvider;

  private final Provider<ExamManager> examManagerProvider;

  private final Provider<StateHolder> stateHolderProvider;

  /**
   * Like every Provider field, this one is read only inside injectMembers, and nothing else in the
   * class touches the Providers.
   */
  private final Provider<NetworkLatencyManager> networkLatencyManagerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  /**
   * Unlike the other fields, this one lacks the Provider suffix, but it is still a Provider. Its
   * get() yields the ContextProvider that injectContextProvider writes.
   */
  private final Provider<ContextProvider> contextProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<SurveyManager> surveyManagerProvider;

  private final Provider<ActivityMonitor> activityMonitorProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<PatientController> patientsControllerProvider;

  private final Provider<InsightsFactory> insightsFactoryProvider;

  /**
   * The constructor is private, so create is the only way in. It only keeps references and calls
   * no get(), so nothing is resolved until injectMembers runs.
   */
  private OfflineExamReflectionStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<FlowManager> flowManagerProvider,
      Provider<PatientManager> patientManagerProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<CheckupManager> checkupManagerProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<HelpManager> helpManagerProvider, Provider<AcademyManager> academyManagerProvider,
      Provider<ExamManager> examManagerProvider, Provider<StateHolder> stateHolderProvider,
      Provider<NetworkLatencyManager> networkLatencyManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<ContextProvider> contextProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<SurveyManager> surveyManagerProvider,
      Provider<ActivityMonitor> activityMonitorProvider, Provider<DataStore> dataStoreProvider,
      Provider<PatientController> patientsControllerProvider,
      Provider<InsightsFactory> insightsFactoryProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.flowManagerProvider = flowManagerProvider;
    this.patientManagerProvider = patientManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.checkupManagerProvider = checkupManagerProvider;
    this.serviceControllerProvider = serviceControllerProvider;
    this.helpManagerProvider = helpManagerProvider;
    this.academyManagerProvider = academyManagerProvider;
    this.examManagerProvider = examManagerProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.networkLatencyManagerProvider = networkLatencyManagerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.contextProvider = contextProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.surveyManagerProvider = surveyManagerProvider;
    this.activityMonitorProvider = activityMonitorProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.patientsControllerProvider = patientsControllerProvider;
    this.insightsFactoryProvider = insightsFactoryProvider;
  }

  /**
   * Calls get() on each of the twenty-six Providers once per call and writes each result straight
   * into the instance. Whether two calls receive the same object depends on each Provider's
   * binding, not on this class. A null result is stored without a check. If a get() throws, the
   * fields written before it stay written and the later ones keep their previous values.
   */
  @Override
  public void injectMembers(OfflineExamReflectionStep instance) {
    // These five go first, through the other injectors' public static methods, before the
    // twenty-one members this class writes itself.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // From here on, each line pairs one Provider with the matching static method below. Adding a
    // member means keeping a field, a constructor parameter, a create parameter, a line here and a
    // method in step.
    injectDeviceManager(instance, deviceManagerProvider.get());
    injectFlowManager(instance, flowManagerProvider.get());
    injectPatientManager(instance, patientManagerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    // The order here follows the field order, which differs from AttachmentsStep's: checkupManager
    // comes before examManager here. Since each line writes only its own field, the order changes
    // only when each Provider's get() runs.
    injectCheckupManager(instance, checkupManagerProvider.get());
    injectServiceController(instance, serviceControllerProvider.get());
    injectHelpManager(instance, helpManagerProvider.get());
    injectAcademyManager(instance, academyManagerProvider.get());
    injectExamManager(instance, examManagerProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectNetworkLatencyManager(instance, networkLatencyManagerProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectContextProvider(instance, contextProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    injectSurveyManager(instance, surveyManagerProvider.get());
    injectActivityMonitor(instance, activityMonitorProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectPatientsController(instance, patientsControllerProvider.get());
    injectInsightsFactory(instance, insightsFactoryProvider.get());
  }

  /**
   * All twenty-six parameters have different Provider types, so arguments passed out of order fail
   * to compile rather than wiring the wrong object. Each call builds a new injector.
   */
  public static MembersInjector<OfflineExamReflectionStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<FlowManager> flowManagerProvider,
      Provider<PatientManager> patientManagerProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<CheckupManager> checkupManagerProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<HelpManager> helpManagerProvider, Provider<AcademyManager> academyManagerProvider,
      Provider<ExamManager> examManagerProvider, Provider<StateHolder> stateHolderProvider,
      Provider<NetworkLatencyManager> networkLatencyManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<ContextProvider> contextProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<SurveyManager> surveyManagerProvider,
      Provider<ActivityMonitor> activityMonitorProvider, Provider<DataStore> dataStoreProvider,
      Provider<PatientController> patientsControllerProvider,
      Provider<InsightsFactory> insightsFactoryProvider) {
    // The arguments are passed in the constructor's parameter order one for one.
    return new OfflineExamReflectionStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, deviceManagerProvider, flowManagerProvider, patientManagerProvider, settingsManagerProvider, userManagerProvider, checkupManagerProvider, serviceControllerProvider, helpManagerProvider, academyManagerProvider, examManagerProvider, stateHolderProvider, networkLatencyManagerProvider, dialogRegistryProvider, analyticsReporterProvider, contextProvider, dispatchUtilHandlerProvider, surveyManagerProvider, activityMonitorProvider, dataStoreProvider, patientsControllerProvider, insightsFactoryProvider);
  }

  /**
   * Injects the deviceManager dependency.
   */
  public static void injectDeviceManager(OfflineExamReflectionStep instance,
      DeviceManager deviceManager) {
    // A plain field write: the field must be visible to this package, not private, for this to
    // compile, and any existing value is replaced.
    instance.deviceManager = deviceManager;
  }

  /**
   * Injects the flowManager dependency.
   */
  public static void injectFlowManager(OfflineExamReflectionStep instance,
      FlowManager flowManager) {
    // Being public and static, this method lets code set this one member on a step without any
    // injector instance.
    instance.flowManager = flowManager;
  }

  /**
   * Injects the patientManager dependency.
   */
  public static void injectPatientManager(OfflineExamReflectionStep instance,
      PatientManager patientManager) {
    instance.patientManager = patientManager;
  }

  /**
   * Injects the settingsManager dependency.
   */
  public static void injectSettingsManager(OfflineExamReflectionStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  /**
   * Injects the userManager dependency.
   */
  public static void injectUserManager(OfflineExamReflectionStep instance,
      UserManager userManager) {
    instance.userManager = userManager;
  }

  /**
   * Injects the checkupManager dependency.
   */
  public static void injectCheckupManager(OfflineExamReflectionStep instance,
      CheckupManager checkupManager) {
    instance.checkupManager = checkupManager;
  }

  /**
   * Injects the serviceController dependency.
   */
  public static void injectServiceController(OfflineExamReflectionStep instance,
      ServiceController serviceController) {
    // Each setter here touches one field only, so calling one alone after injectMembers swaps just
    // that member and leaves the other twenty-five as injected.
    instance.serviceController = serviceController;
  }

  /**
   * Injects the helpManager dependency.
   */
  public static void injectHelpManager(OfflineExamReflectionStep instance,
      HelpManager helpManager) {
    instance.helpManager = helpManager;
  }

  /**
   * Injects the academyManager dependency.
   */
  public static void injectAcademyManager(OfflineExamReflectionStep instance,
      AcademyManager academyManager) {
    instance.academyManager = academyManager;
  }

  /**
   * Injects the examManager dependency.
   */
  public static void injectExamManager(OfflineExamReflectionStep instance,
      ExamManager examManager) {
    instance.examManager = examManager;
  }

  /**
   * Injects the stateHolder dependency.
   */
  public static void injectStateHolder(OfflineExamReflectionStep instance,
      StateHolder stateHolder) {
    // Like every setter in this class, it does no null check, so a null argument leaves the field
    // null.
    instance.stateHolder = stateHolder;
  }

  /**
   * Injects the networkLatencyManager dependency.
   */
  public static void injectNetworkLatencyManager(OfflineExamReflectionStep instance,
      NetworkLatencyManager networkLatencyManager) {
    instance.networkLatencyManager = networkLatencyManager;
  }

  /**
   * Injects the dialogRegistry dependency.
   */
  public static void injectDialogRegistry(OfflineExamReflectionStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  /**
   * Injects the analyticsReporter dependency.
   */
  public static void injectAnalyticsReporter(OfflineExamReflectionStep instance,
      AnalyticsEventsManager analyticsReporter) {
    // The parameter type is AnalyticsEventsManager while the member is called analyticsReporter,
    // so the field's declared type must accept that type.
    instance.analyticsReporter = analyticsReporter;
  }

  /**
   * Injects the contextProvider dependency.
   */
  public static void injectContextProvider(OfflineExamReflectionStep instance,
      ContextProvider contextProvider) {
    // Here contextProvider is the ContextProvider object itself, not this injector's Provider
    // field of the same name.
    instance.contextProvider = contextProvider;
  }

  /**
   * Injects the dispatchUtilHandler dependency.
   */
  public static void injectDispatchUtilHandler(OfflineExamReflectionStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  /**
   * Injects the surveyManager dependency.
   */
  public static void injectSurveyManager(OfflineExamReflectionStep instance,
      SurveyManager surveyManager) {
    instance.surveyManager = surveyManager;
  }

  /**
   * Injects the activityMonitor dependency.
   */
  public static void injectActivityMonitor(OfflineExamReflectionStep instance,
      ActivityMonitor activityMonitor) {
    instance.activityMonitor = activityMonitor;
  }

  /**
   * Injects the dataStore dependency.
   */
  public static void injectDataStore(OfflineExamReflectionStep instance, DataStore dataStore) {
    // dataStore is written after activityMonitor here, whereas the AttachmentsStep injector writes
    // it right after dialogRegistry. Only the timing of the Provider calls differs.
    instance.dataStore = dataStore;
  }

  /**
   * Injects the patientsController dependency.
   */
  public static void injectPatientsController(OfflineExamReflectionStep instance,
      PatientController patientsController) {
    instance.patientsController = patientsController;
  }

  /**
   * Injects the insightsFactory dependency.
   */
  public static void injectInsightsFactory(OfflineExamReflectionStep instance,
      InsightsFactory insightsFactory) {
    // injectMembers calls this last, so every other member of the instance has already been
    // written when it runs.
    instance.insightsFactory = insightsFactory;
  }
}
