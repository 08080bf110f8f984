/*
 * Fills a MainPresenter that already exists with twenty-two dependencies, each taken from its own
 * provider. The create factory passes the providers to the private constructor, which only stores
 * them. Each injectMembers call then asks every provider once, in field order. The toolbar manager
 * goes through ApiCheckPresenter_MembersInjector, and the other twenty-one values go through this
 * class's static setters, each of which assigns one presenter field. The providers are the only
 * state, and they never change after construction.
 */
package com.torbevik.ui.main;

import com.torbevik.data.repository.clinician.ClinicianRepository;
import com.torbevik.domain.condition.ConditionManager;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.feeds.FeedsController;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.AnalyticsLoggerManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.login.LoginController;
import com.torbevik.domain.login.LoginManager;
import com.torbevik.domain.main.MainController;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.patient.PatientController;
import com.torbevik.domain.service_controller.ServiceController;
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.training.TrainingFlowManager;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.base.branding.IBrandingDataStore;
import com.torbevik.ui.registration.IRegistrationFlowManager;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
  /**
   * One provider per injected field; each is kept for the life of the injector and asked again on
   * every injectMembers call, so the injector itself holds no dependency objects.
   */
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<IRegistrationFlowManager> registrationFlowManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<IBrandingDataStore> brandingDataStoreProvider;

  private final Provider<LoginController> loginControllerProvider;

  private final Provider<ServiceController> serviceControllerProvider;

  /**
   * Supplies MainController to the presenter's field named controller, which is different from the
   * PatientController that patientsControllerProvider supplies.
   */
  private final Provider<MainController> controllerProvider;

  private final Provider<PatientController> patientsControllerProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<FeedsController> feedsControllerProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  /**
   * Holds AnalyticsEventsManager for the presenter's analyticsReporter field;
   * AnalyticsLoggerManager comes separately from analyticsloggerManagerProvider and lands in a
   * field of its own.
   */
  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<ClinicianRepository> clinicianRepositoryProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<ConditionManager> conditionManagerProvider;

  private final Provider<TrainingFlowManager> trainingFlowManagerProvider;

  private final Provider<AnalyticsLoggerManager> analyticsloggerManagerProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider;

  /**
   * Private, so create is the only entry point; the parameters come in the same order as the
   * fields and as the calls in injectMembers.
   */
  private MainPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<IRegistrationFlowManager> registrationFlowManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<IBrandingDataStore> brandingDataStoreProvider,
      Provider<LoginController> loginControllerProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<MainController> controllerProvider,
      Provider<PatientController> patientsControllerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<FeedsController> feedsControllerProvider, Provider<DataStore> dataStoreProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<ClinicianRepository> clinicianRepositoryProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<ConditionManager> conditionManagerProvider,
      Provider<TrainingFlowManager> trainingFlowManagerProvider,
      Provider<AnalyticsLoggerManager> analyticsloggerManagerProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider) {
    // Assignments only: no get is called here, so building the injector creates none of the
    // twenty-two dependencies, and a null provider would fail only when injectMembers reaches it.
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.registrationFlowManagerProvider = registrationFlowManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.brandingDataStoreProvider = brandingDataStoreProvider;
    this.loginControllerProvider = loginControllerProvider;
    this.serviceControllerProvider = serviceControllerProvider;
    this.controllerProvider = controllerProvider;
    this.patientsControllerProvider = patientsControllerProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.feedsControllerProvider = feedsControllerProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.clinicianRepositoryProvider = clinicianRepositoryProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.conditionManagerProvider = conditionManagerProvider;
    this.trainingFlowManagerProvider = trainingFlowManagerProvider;
    this.analyticsloggerManagerProvider = analyticsloggerManagerProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.tytoServiceLinesDataHolderProvider = tytoServiceLinesDataHolderProvider;
  }

  @Override
  public void injectMembers(MainPresenter instance) {
    // Only this value passes through another injector's helper; the rest are written by the
    // setters of this class below.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    // Each get runs exactly once per injection, in this order; if one provider throws, the fields
    // set before it keep their new values and those after it stay as they were.
    injectRegistrationFlowManager(instance, registrationFlowManagerProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
    injectBrandingDataStore(instance, brandingDataStoreProvider.get());
    injectLoginController(instance, loginControllerProvider.get());
    injectServiceController(instance, serviceControllerProvider.get());
    injectController(instance, controllerProvider.get());
    injectPatientsController(instance, patientsControllerProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
    injectFeedsController(instance, feedsControllerProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectClinicianRepository(instance, clinicianRepositoryProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectConditionManager(instance, conditionManagerProvider.get());
    injectTrainingFlowManager(instance, trainingFlowManagerProvider.get());
    injectAnalyticsloggerManager(instance, analyticsloggerManagerProvider.get());
    injectLoginManager(instance, loginManagerProvider.get());
    injectTytoServiceLinesDataHolder(instance, tytoServiceLinesDataHolderProvider.get());
  }

  /**
   * Every one of the twenty-two parameter types differs, so passing providers in the wrong order
   * fails to compile instead of quietly swapping two dependencies.
   */
  public static MembersInjector<MainPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<IRegistrationFlowManager> registrationFlowManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<IBrandingDataStore> brandingDataStoreProvider,
      Provider<LoginController> loginControllerProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<MainController> controllerProvider,
      Provider<PatientController> patientsControllerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<FeedsController> feedsControllerProvider, Provider<DataStore> dataStoreProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<ClinicianRepository> clinicianRepositoryProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<ConditionManager> conditionManagerProvider,
      Provider<TrainingFlowManager> trainingFlowManagerProvider,
      Provider<AnalyticsLoggerManager> analyticsloggerManagerProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider) {
    return new MainPresenter_MembersInjector(toolbarManagerProvider, registrationFlowManagerProvider, dispatcherProvider, settingsControllerProvider, brandingDataStoreProvider, loginControllerProvider, serviceControllerProvider, controllerProvider, patientsControllerProvider, storageHelperProvider, feedsControllerProvider, dataStoreProvider, settingsManagerProvider, analyticsReporterProvider, clinicianRepositoryProvider, stateHolderProvider, dialogRegistryProvider, conditionManagerProvider, trainingFlowManagerProvider, analyticsloggerManagerProvider, loginManagerProvider, tytoServiceLinesDataHolderProvider);
  }

  /**
   * Like every setter below, this writes one presenter field directly with no null check, so these
   * fields must stay non-private within com.torbevik.ui.main for this class to compile.
   */
  public static void injectRegistrationFlowManager(MainPresenter instance,
      IRegistrationFlowManager registrationFlowManager) {
    instance.registrationFlowManager = registrationFlowManager;
  }

  /**
   * Can also be called alone on an existing presenter to replace just the dispatcher; no other
   * field is touched.
   */
  public static void injectDispatcher(MainPresenter instance, IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectSettingsController(MainPresenter instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }

  public static void injectBrandingDataStore(MainPresenter instance,
      IBrandingDataStore brandingDataStore) {
    instance.brandingDataStore = brandingDataStore;
  }

  public static void injectLoginController(MainPresenter instance,
      LoginController loginController) {
    instance.loginController = loginController;
  }

  public static void injectServiceController(MainPresenter instance,
      ServiceController serviceController) {
    instance.serviceController = serviceController;
  }

  /**
   * Sets the presenter's bare controller field, the MainController; patientsController and the
   * other controllers have their own setters.
   */
  public static void injectController(MainPresenter instance, MainController controller) {
    instance.controller = controller;
  }

  /**
   * The field name is plural although a single PatientController is stored.
   */
  public static void injectPatientsController(MainPresenter instance,
      PatientController patientsController) {
    instance.patientsController = patientsController;
  }

  public static void injectStorageHelper(MainPresenter instance, StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }

  public static void injectFeedsController(MainPresenter instance,
      FeedsController feedsController) {
    instance.feedsController = feedsController;
  }

  public static void injectDataStore(MainPresenter instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectSettingsManager(MainPresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  /**
   * Stores the events manager under the name analyticsReporter; the logger manager is set
   * separately by injectAnalyticsloggerManager.
   */
  public static void injectAnalyticsReporter(MainPresenter instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }

  public static void injectClinicianRepository(MainPresenter instance,
      ClinicianRepository clinicianRepository) {
    instance.clinicianRepository = clinicianRepository;
  }

  public static void injectStateHolder(MainPresenter instance, StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  /**
   * In this presenter the field is named dialogRegistry, while GeneralConsentPresenter uses
   * dialogStepRegistry for the same type, so renaming either field affects only its own setter.
   */
  public static void injectDialogRegistry(MainPresenter instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectConditionManager(MainPresenter instance,
      ConditionManager conditionManager) {
    instance.conditionManager = conditionManager;
  }

  public static void injectTrainingFlowManager(MainPresenter instance,
      TrainingFlowManager trainingFlowManager) {
    instance.trainingFlowManager = trainingFlowManager;
  }

  /**
   * The lowercase l in the name matches the presenter field exactly; the field and this setter
   * must be renamed together.
   */
  public static void injectAnalyticsloggerManager(MainPresenter instance,
      AnalyticsLoggerManager analyticsloggerManager) {
    instance.analyticsloggerManager = analyticsloggerManager;
  }

  /**
   * LoginManager is a separate dependency from the LoginController written by
   * injectLoginController; both fields are filled on every injection.
   */
  public static void injectLoginManager(MainPresenter instance, LoginManager loginManager) {
    instance.loginManager = loginManager;
  }

  /**
   * Last field written in injectMembers, so a failure in any earlier provider leaves it unset on a
   * new presenter.
   */
  public static void injectTytoServiceLinesDataHolder(MainPresenter instance,
      TytoServiceLinesDataHolder tytoServiceLinesDataHolder) {
    instance.tytoServiceLinesDataHolder = tytoServiceLinesDataHolder;
  }
}
