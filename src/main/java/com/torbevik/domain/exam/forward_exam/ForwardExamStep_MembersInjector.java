/*
 * Fills every injectable field of a ForwardExamStep from twenty-three Dagger providers. The static
 * create builds an injector that keeps the providers. Each injectMembers call then asks every
 * provider for a value and stores it in the instance. The first five values go to fields that the
 * step inherits, through the DispatchStep and DispatchNavigationStep member injectors; the other
 * eighteen go through the static setters at the bottom of this class. Those setters can also be
 * called on their own to set one field without touching the rest.
 */
package com.torbevik.domain.exam.forward_exam;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.add_guest.TytoCallParticipantManager;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.flow.TytoTeladocFlowManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.patient.PatientController;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder;
import com.torbevik.domain.service_type_manager.TytoServiceOptionsManager;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.survey.SurveyManager;
import com.torbevik.domain.user.UserManager;
import com.torbevik.domain.what_to_do.WhatToDoController;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * One injector can serve any number of ForwardExamStep instances, because its only state is the
 * final provider references. Each injection draws fresh values from them. The MembersInjector
 * interface lets Dagger treat this class like the injectors of other types, calling injectMembers
 * on an object that already exists instead of constructing it.
 */
public final class ForwardExamStep_MembersInjector implements MembersInjector<ForwardExamStep> {
  /**
   * The providers are held, not the values they return. Each value is resolved only when
   * injectMembers runs, so an object whose binding is unscoped may differ from one injection to
   * the next, while a scoped binding hands back the shared instance.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  /**
   * The field name in the injector matches the name of the field it fills on the step
   * (patientsManager here), not the type name PatientManager. Keep the two in step when renaming.
   */
  private final Provider<PatientManager> patientsManagerProvider;

  private final Provider<PatientController> patientsControllerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<WhatToDoController> whatToDoControllerProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<FlowManager> flowManagerProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<TytoCallParticipantManager> callParticipantManagerProvider;

  private final Provider<TytoServiceOptionsManager> tytoServiceOptionsManagerProvider;

  private final Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<SurveyManager> surveyManagerProvider;

  private final Provider<TytoTeladocFlowManager> tytoTeladocFlowManagerProvider;

  /**
   * The constructor is private, so create is the only way to build the injector. The parameter
   * order here must match the argument order in create, since every parameter is a Provider and a
   * swap between two of them with the same type would still compile.
   */
  private ForwardExamStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<PatientManager> patientsManagerProvider,
      Provider<PatientController> patientsControllerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<StateHolder> stateHolderProvider, Provider<DataStore> dataStoreProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<WhatToDoController> whatToDoControllerProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<FlowManager> flowManagerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<TytoCallParticipantManager> callParticipantManagerProvider,
      Provider<TytoServiceOptionsManager> tytoServiceOptionsManagerProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<SurveyManager> surveyManagerProvider,
      Provider<TytoTeladocFlowManager> tytoTeladocFlowManagerProvider) {
    // Each provider is stored exactly as passed, with no null check. A null provider goes
    // unnoticed until injectMembers calls get() on it and throws a NullPointerException.
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.patientsManagerProvider = patientsManagerProvider;
    this.patientsControllerProvider = patientsControllerProvider;
    this.userManagerProvider = userManagerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.whatToDoControllerProvider = whatToDoControllerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.flowManagerProvider = flowManagerProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.callParticipantManagerProvider = callParticipantManagerProvider;
    this.tytoServiceOptionsManagerProvider = tytoServiceOptionsManagerProvider;
    this.tytoServiceLinesDataHolderProvider = tytoServiceLinesDataHolderProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.surveyManagerProvider = surveyManagerProvider;
    this.tytoTeladocFlowManagerProvider = tytoTeladocFlowManagerProvider;
  }

  /**
   * Calls get() once on each of the twenty-three providers, in the order of the statements below,
   * and stores every result on the given instance. A provider that throws stops the injection part
   * way, leaving the fields set so far filled and the rest untouched.
   */
  @Override
  public void injectMembers(ForwardExamStep instance) {
    // The flow serializer and exam repository are fields that ForwardExamStep inherits. They are
    // written by the injector of the DispatchStep level rather than by a setter in this class.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    // The next three values (step registry, action dispatcher and flow UI factory) belong to the
    // DispatchNavigationStep level, so that level's injector writes them. This sets the base-class
    // fields before the step's own ones.
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // From here on, every value goes into a field declared on ForwardExamStep itself, through the
    // static setters of this class.
    injectPatientsManager(instance, patientsManagerProvider.get());
    injectPatientsController(instance, patientsControllerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
    injectWhatToDoController(instance, whatToDoControllerProvider.get());
    injectDeviceManager(instance, deviceManagerProvider.get());
    injectFlowManager(instance, flowManagerProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectCallParticipantManager(instance, callParticipantManagerProvider.get());
    injectTytoServiceOptionsManager(instance, tytoServiceOptionsManagerProvider.get());
    injectTytoServiceLinesDataHolder(instance, tytoServiceLinesDataHolderProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    injectSurveyManager(instance, surveyManagerProvider.get());
    // After this last assignment all twenty-three fields are set. Nothing in this method checks
    // whether a provider returned null.
    injectTytoTeladocFlowManager(instance, tytoTeladocFlowManagerProvider.get());
  }

  /**
   * Factory for the injector. It wires the providers without resolving any of them, so no
   * dependency is created until injectMembers runs.
   */
  public static MembersInjector<ForwardExamStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<PatientManager> patientsManagerProvider,
      Provider<PatientController> patientsControllerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<StateHolder> stateHolderProvider, Provider<DataStore> dataStoreProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<WhatToDoController> whatToDoControllerProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<FlowManager> flowManagerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<TytoCallParticipantManager> callParticipantManagerProvider,
      Provider<TytoServiceOptionsManager> tytoServiceOptionsManagerProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<SurveyManager> surveyManagerProvider,
      Provider<TytoTeladocFlowManager> tytoTeladocFlowManagerProvider) {
    // The providers are passed on in the same order the constructor declares its parameters.
    // Because all of them are Providers, the types cannot tell a swapped pair apart, and only this
    // order keeps each field fed by the right one.
    return new ForwardExamStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, patientsManagerProvider, patientsControllerProvider, userManagerProvider, dialogRegistryProvider, stateHolderProvider, dataStoreProvider, settingsManagerProvider, settingsControllerProvider, whatToDoControllerProvider, deviceManagerProvider, flowManagerProvider, analyticsReporterProvider, callParticipantManagerProvider, tytoServiceOptionsManagerProvider, tytoServiceLinesDataHolderProvider, dispatchUtilHandlerProvider, surveyManagerProvider, tytoTeladocFlowManagerProvider);
  }

  /**
   * The static setters write straight to the step's fields, so those fields cannot be private to
   * ForwardExamStep for this class to compile. Each setter assigns only the value it is given,
   * null included, and leaves every other field as it was.
   */
  public static void injectPatientsManager(ForwardExamStep instance,
      PatientManager patientsManager) {
    // Calling this setter again replaces the earlier value, so the last assignment wins when a
    // field is set twice.
    instance.patientsManager = patientsManager;
  }

  public static void injectPatientsController(ForwardExamStep instance,
      PatientController patientsController) {
    instance.patientsController = patientsController;
  }

  public static void injectUserManager(ForwardExamStep instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectDialogRegistry(ForwardExamStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectStateHolder(ForwardExamStep instance, StateHolder stateHolder) {
    // The step receives a StateHolder reference, not a copy made here, so it works with whatever
    // object the provider returned.
    instance.stateHolder = stateHolder;
  }

  public static void injectDataStore(ForwardExamStep instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectSettingsManager(ForwardExamStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectSettingsController(ForwardExamStep instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }

  public static void injectWhatToDoController(ForwardExamStep instance,
      WhatToDoController whatToDoController) {
    instance.whatToDoController = whatToDoController;
  }

  public static void injectDeviceManager(ForwardExamStep instance, DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }

  public static void injectFlowManager(ForwardExamStep instance, FlowManager flowManager) {
    // Here a FlowManager fills flowManager, while injectTytoTeladocFlowManager fills a separate
    // field. A step that holds both gets one value from each provider.
    instance.flowManager = flowManager;
  }

  public static void injectAnalyticsReporter(ForwardExamStep instance,
      AnalyticsEventsManager analyticsReporter) {
    // The parameter and field are named analyticsReporter although their type is
    // AnalyticsEventsManager. Code that reads the step has to use the field name.
    instance.analyticsReporter = analyticsReporter;
  }

  public static void injectCallParticipantManager(ForwardExamStep instance,
      TytoCallParticipantManager callParticipantManager) {
    instance.callParticipantManager = callParticipantManager;
  }

  public static void injectTytoServiceOptionsManager(ForwardExamStep instance,
      TytoServiceOptionsManager tytoServiceOptionsManager) {
    instance.tytoServiceOptionsManager = tytoServiceOptionsManager;
  }

  public static void injectTytoServiceLinesDataHolder(ForwardExamStep instance,
      TytoServiceLinesDataHolder tytoServiceLinesDataHolder) {
    instance.tytoServiceLinesDataHolder = tytoServiceLinesDataHolder;
  }

  public static void injectDispatchUtilHandler(ForwardExamStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    // This handler is stored in its own field, apart from the dispatcher set through
    // DispatchNavigationStep_MembersInjector. Each comes from its own provider.
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  public static void injectSurveyManager(ForwardExamStep instance, SurveyManager surveyManager) {
    instance.surveyManager = surveyManager;
  }

  public static void injectTytoTeladocFlowManager(ForwardExamStep instance,
      TytoTeladocFlowManager tytoTeladocFlowManager) {
    // This is the last setter, and the last field injectMembers writes. A field added to
    // ForwardExamStep needs a setter like this, a provider field, a constructor and create
    // parameter, and a call in injectMembers.
    instance.tytoTeladocFlowManager = tytoTeladocFlowManager;
  }
}
