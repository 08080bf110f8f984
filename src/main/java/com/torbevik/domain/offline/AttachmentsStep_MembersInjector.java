/*
 * Fills the injectable fields of an AttachmentsStep that already exists, acting as a Dagger
 * MembersInjector. create stores twenty-one Providers without resolving any of them. Each
 * injectMembers call then asks every Provider for a value and passes it on. Five values go through
 * DispatchStep_MembersInjector and DispatchNavigationStep_MembersInjector, and the other sixteen
 * go through this class's own static inject methods, each of which writes one field. The Providers
 * are the only state and never change after construction, so one injector can fill any number of
 * steps.
 */
package com.torbevik.domain.offline;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.checkup.CheckupManager;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.exam.ExamManager;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.insights.InsightsFactory;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.patient.PatientController;
import com.torbevik.domain.patient.PatientManager;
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
import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Keeps one Provider for each member it fills, and all of these fields are final and set once in
 * the constructor. Nothing from one injection is carried into the next.
 */
public final class AttachmentsStep_MembersInjector implements MembersInjector<AttachmentsStep> {
  /**
   * The first two Providers feed DispatchStep_MembersInjector and the next three feed
   * DispatchNavigationStep_MembersInjector. The remaining sixteen feed the static methods further
   * down.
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

  private final Provider<ExamManager> examManagerProvider;

  private final Provider<CheckupManager> checkupManagerProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  /**
   * Unlike its neighbours, this field lacks the Provider suffix, but it is still a Provider.
   * Calling get() on it yields the ContextProvider that injectContextProvider stores.
   */
  private final Provider<ContextProvider> contextProvider;

  private final Provider<InsightsFactory> insightsFactoryProvider;

  private final Provider<SurveyManager> surveyManagerProvider;

  private final Provider<PatientController> patientsControllerProvider;

  /**
   * The constructor is private, so create is the only way to build an injector. It only stores the
   * Providers and never calls get(), so no dependency is resolved, and none can fail, before
   * injectMembers runs.
   */
  private AttachmentsStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<FlowManager> flowManagerProvider,
      Provider<PatientManager> patientManagerProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<ExamManager> examManagerProvider,
      Provider<CheckupManager> checkupManagerProvider, Provider<StateHolder> stateHolderProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider, Provider<DataStore> dataStoreProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<ContextProvider> contextProvider, Provider<InsightsFactory> insightsFactoryProvider,
      Provider<SurveyManager> surveyManagerProvider,
      Provider<PatientController> patientsControllerProvider) {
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
    this.examManagerProvider = examManagerProvider;
    this.checkupManagerProvider = checkupManagerProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.contextProvider = contextProvider;
    this.insightsFactoryProvider = insightsFactoryProvider;
    this.surveyManagerProvider = surveyManagerProvider;
    this.patientsControllerProvider = patientsControllerProvider;
  }

  /**
   * Calls get() once on each of the twenty-one Providers per call, in the listed order, and writes
   * each result straight into the instance. Whether repeated calls share objects depends on how
   * each Provider is bound, not on this class. A null from a Provider is stored as is. If a get()
   * throws, the members written before it stay written and the rest keep their old values.
   */
  @Override
  public void injectMembers(AttachmentsStep instance) {
    // These five go first, through the other injectors' public static methods, before the sixteen
    // members this class assigns itself.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // From here on, each line pairs one Provider with the matching static method below. Adding a
    // member means adding a field, a constructor parameter, a create parameter, a line here and a
    // method, all kept in step.
    injectDeviceManager(instance, deviceManagerProvider.get());
    injectFlowManager(instance, flowManagerProvider.get());
    injectPatientManager(instance, patientManagerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectExamManager(instance, examManagerProvider.get());
    injectCheckupManager(instance, checkupManagerProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    // dialogRegistry receives a DialogStepRegistry, which is a different type from the
    // StepRegistry set above through DispatchNavigationStep_MembersInjector.
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    injectContextProvider(instance, contextProvider.get());
    injectInsightsFactory(instance, insightsFactoryProvider.get());
    injectSurveyManager(instance, surveyManagerProvider.get());
    injectPatientsController(instance, patientsControllerProvider.get());
  }

  /**
   * Every parameter has a different Provider type, so passing the arguments in the wrong order
   * fails to compile instead of wiring the wrong object. Each call returns a new injector, and no
   * instance is shared.
   */
  public static MembersInjector<AttachmentsStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<FlowManager> flowManagerProvider,
      Provider<PatientManager> patientManagerProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<ExamManager> examManagerProvider,
      Provider<CheckupManager> checkupManagerProvider, Provider<StateHolder> stateHolderProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider, Provider<DataStore> dataStoreProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<ContextProvider> contextProvider, Provider<InsightsFactory> insightsFactoryProvider,
      Provider<SurveyManager> surveyManagerProvider,
      Provider<PatientController> patientsControllerProvider) {
    // The arguments follow the constructor's parameter order one for one.
    return new AttachmentsStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, deviceManagerProvider, flowManagerProvider, patientManagerProvider, settingsManagerProvider, userManagerProvider, examManagerProvider, checkupManagerProvider, stateHolderProvider, dialogRegistryProvider, dataStoreProvider, analyticsReporterProvider, dispatchUtilHandlerProvider, contextProvider, insightsFactoryProvider, surveyManagerProvider, patientsControllerProvider);
  }

  /**
   * Injects the deviceManager dependency.
   */
  public static void injectDeviceManager(AttachmentsStep instance, DeviceManager deviceManager) {
    // A plain field write: the field must stay visible to this package, not private, for this to
    // compile, and any value already there is replaced.
    instance.deviceManager = deviceManager;
  }

  /**
   * Injects the flowManager dependency.
   */
  public static void injectFlowManager(AttachmentsStep instance, FlowManager flowManager) {
    // Being public and static, this method lets any code set just this one member on a step
    // without building an injector.
    instance.flowManager = flowManager;
  }

  /**
   * Injects the patientManager dependency.
   */
  public static void injectPatientManager(AttachmentsStep instance, PatientManager patientManager) {
    instance.patientManager = patientManager;
  }

  /**
   * Injects the settingsManager dependency.
   */
  public static void injectSettingsManager(AttachmentsStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  /**
   * Injects the userManager dependency.
   */
  public static void injectUserManager(AttachmentsStep instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  /**
   * Injects the examManager dependency.
   */
  public static void injectExamManager(AttachmentsStep instance, ExamManager examManager) {
    instance.examManager = examManager;
  }

  /**
   * Injects the checkupManager dependency.
   */
  public static void injectCheckupManager(AttachmentsStep instance,
      CheckupManager checkupManager) {
    // Like every method here, it does no null check, so a null argument leaves the field null.
    instance.checkupManager = checkupManager;
  }

  /**
   * Injects the stateHolder dependency.
   */
  public static void injectStateHolder(AttachmentsStep instance, StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  /**
   * Injects the dialogRegistry dependency.
   */
  public static void injectDialogRegistry(AttachmentsStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  /**
   * Injects the dataStore dependency.
   */
  public static void injectDataStore(AttachmentsStep instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  /**
   * Injects the analyticsReporter dependency.
   */
  public static void injectAnalyticsReporter(AttachmentsStep instance,
      AnalyticsEventsManager analyticsReporter) {
    // The parameter type is AnalyticsEventsManager even though the member is called
    // analyticsReporter, so the field's declared type must accept that type.
    instance.analyticsReporter = analyticsReporter;
  }

  /**
   * Injects the dispatchUtilHandler dependency.
   */
  public static void injectDispatchUtilHandler(AttachmentsStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  /**
   * Injects the contextProvider dependency.
   */
  public static void injectContextProvider(AttachmentsStep instance,
      ContextProvider contextProvider) {
    // Here contextProvider is the ContextProvider itself, not the Provider field of the same name
    // in this injector.
    instance.contextProvider = contextProvider;
  }

  /**
   * Injects the insightsFactory dependency.
   */
  public static void injectInsightsFactory(AttachmentsStep instance,
      InsightsFactory insightsFactory) {
    instance.insightsFactory = insightsFactory;
  }

  /**
   * Injects the surveyManager dependency.
   */
  public static void injectSurveyManager(AttachmentsStep instance, SurveyManager surveyManager) {
    instance.surveyManager = surveyManager;
  }

  /**
   * Injects the patientsController dependency.
   */
  public static void injectPatientsController(AttachmentsStep instance,
      PatientController patientsController) {
    // injectMembers calls this last, so by the time it runs every other member of the instance has
    // already been written.
    instance.patientsController = patientsController;
  }
}
