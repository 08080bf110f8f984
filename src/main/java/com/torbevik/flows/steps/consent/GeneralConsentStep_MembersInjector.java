/*
 * Fills the nineteen dependency fields of an already constructed GeneralConsentStep using Dagger's
 * members-injection pattern. create hands nineteen providers to the private constructor, and each
 * injectMembers call takes one value from every provider and writes it into the step. The first
 * five values reach base-type fields through the static helpers of DispatchStep_MembersInjector
 * and DispatchNavigationStep_MembersInjector. The other fourteen are set by this class's own
 * static inject methods. Nothing is read back or validated; the class only moves values from
 * providers into fields.
 */
package com.torbevik.flows.steps.consent;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.main.MainController;
import com.torbevik.domain.patient.PatientController;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.public_manager.PublicManager;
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

public final class GeneralConsentStep_MembersInjector implements MembersInjector<GeneralConsentStep> {
  /**
   * Only providers are kept, so no dependency is obtained until injectMembers runs. Whether steps
   * share an instance is decided by each provider's binding, not by this class.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<PatientManager> patientManagerProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<FlowManager> flowManagerProvider;

  private final Provider<PublicManager> publicManagerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  /**
   * Despite its name, this field is the Dagger provider, a Provider<ContextProvider>. Its get()
   * yields the ContextProvider object that injectContextProvider stores on the step under the same
   * name, contextProvider.
   */
  private final Provider<ContextProvider> contextProvider;

  private final Provider<MainController> mainControllerProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<SurveyManager> surveyManagerProvider;

  /**
   * The field and method names here, and for analyticsReporterProvider below, do not match their
   * types (PatientController, AnalyticsEventsManager). The step's fields follow these names, so
   * search by them rather than by the type names.
   */
  private final Provider<PatientController> patientsControllerProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  /**
   * Private, so the only way to get an instance is create. Arguments are stored unchecked. A null
   * provider is not detected until injectMembers calls get() on it and throws
   * NullPointerException, after the fields before it have already been written.
   */
  private GeneralConsentStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<PatientManager> patientManagerProvider, Provider<DataStore> dataStoreProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<UserManager> userManagerProvider, Provider<FlowManager> flowManagerProvider,
      Provider<PublicManager> publicManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<ContextProvider> contextProvider, Provider<MainController> mainControllerProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<SurveyManager> surveyManagerProvider,
      Provider<PatientController> patientsControllerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.patientManagerProvider = patientManagerProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.flowManagerProvider = flowManagerProvider;
    this.publicManagerProvider = publicManagerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.contextProvider = contextProvider;
    this.mainControllerProvider = mainControllerProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.surveyManagerProvider = surveyManagerProvider;
    this.patientsControllerProvider = patientsControllerProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  @Override
  public void injectMembers(GeneralConsentStep instance) {
    // Base-type fields come first, through the base injectors' static helpers. For that reason
    // GeneralConsentStep must be assignable to the step types those helpers take; this class does
    // not assign those fields itself.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // From here on, every field is declared on GeneralConsentStep. Each is written exactly once
    // per call, so injecting one step twice overwrites all nineteen fields with the providers'
    // second results.
    injectPatientManager(instance, patientManagerProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectFlowManager(instance, flowManagerProvider.get());
    injectPublicManager(instance, publicManagerProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectContextProvider(instance, contextProvider.get());
    injectMainController(instance, mainControllerProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    injectSurveyManager(instance, surveyManagerProvider.get());
    injectPatientsController(instance, patientsControllerProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
  }

  /**
   * Factory the wiring code calls; it forwards its nineteen arguments to the constructor in the
   * same order. Every provider has a distinct type argument, so swapping two arguments is a
   * compile error. Adding a dependency means updating the field, constructor, create and
   * injectMembers together.
   */
  public static MembersInjector<GeneralConsentStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<PatientManager> patientManagerProvider, Provider<DataStore> dataStoreProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<UserManager> userManagerProvider, Provider<FlowManager> flowManagerProvider,
      Provider<PublicManager> publicManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<ContextProvider> contextProvider, Provider<MainController> mainControllerProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<SurveyManager> surveyManagerProvider,
      Provider<PatientController> patientsControllerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    return new GeneralConsentStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, patientManagerProvider, dataStoreProvider, settingsManagerProvider, userManagerProvider, flowManagerProvider, publicManagerProvider, dialogRegistryProvider, contextProvider, mainControllerProvider, stateHolderProvider, dispatchUtilHandlerProvider, surveyManagerProvider, patientsControllerProvider, analyticsReporterProvider);
  }

  /**
   * Plain field write with no null check. Because this separate class assigns it, patientManager
   * and each field set by the methods below must remain non-private on GeneralConsentStep.
   */
  public static void injectPatientManager(GeneralConsentStep instance,
      PatientManager patientManager) {
    instance.patientManager = patientManager;
  }

  public static void injectDataStore(GeneralConsentStep instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectSettingsManager(GeneralConsentStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectUserManager(GeneralConsentStep instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectFlowManager(GeneralConsentStep instance, FlowManager flowManager) {
    instance.flowManager = flowManager;
  }

  public static void injectPublicManager(GeneralConsentStep instance, PublicManager publicManager) {
    instance.publicManager = publicManager;
  }

  public static void injectDialogRegistry(GeneralConsentStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectContextProvider(GeneralConsentStep instance,
      ContextProvider contextProvider) {
    // Stores the value obtained from the provider field that shares this name, not that provider
    // itself.
    instance.contextProvider = contextProvider;
  }

  public static void injectMainController(GeneralConsentStep instance,
      MainController mainController) {
    instance.mainController = mainController;
  }

  public static void injectStateHolder(GeneralConsentStep instance, StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  public static void injectDispatchUtilHandler(GeneralConsentStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  public static void injectSurveyManager(GeneralConsentStep instance,
      SurveyManager surveyManager) {
    instance.surveyManager = surveyManager;
  }

  public static void injectPatientsController(GeneralConsentStep instance,
      PatientController patientsController) {
    instance.patientsController = patientsController;
  }

  public static void injectAnalyticsReporter(GeneralConsentStep instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }
}
