/*
 * Fills an AttachmentsPresenter with fourteen dependencies taken from Dagger providers. create
 * stores one provider per dependency, and injectMembers then calls get on each in a fixed order
 * and hands the result to a setter. The first three values go to fields declared higher in the
 * presenter's type chain, through the same ApiCheckPresenter and NavigationStepPresenter injector
 * calls the other exam injectors make. The remaining eleven go through this class's public static
 * setters, each writing one field. Adding a dependency means touching the field list, the
 * constructor, create, injectMembers and a new setter, keeping positions aligned.
 */
package com.torbevik.ui.exam.attachments;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.patient.PatientController;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.ActivityMonitor;
import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AttachmentsPresenter_MembersInjector implements MembersInjector<AttachmentsPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  /**
   * Supplies a PatientController; the presenter field it feeds is named patientsController.
   */
  private final Provider<PatientController> patientsControllerProvider;

  private final Provider<ActivityMonitor> activityMonitorProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  /**
   * Separate from stepRegistryProvider. The dialog registry goes into the presenter's own
   * dialogRegistry field, while the step registry goes to a supertype field through
   * NavigationStepPresenter_MembersInjector.
   */
  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<DataStore> dataStoreProvider;

  /**
   * Private, reached only through create. Each parameter has its own Provider type and Java
   * generics are invariant, so a Provider<DialogStepRegistry> cannot be passed where a
   * Provider<StepRegistry> is expected. A shifted argument is therefore a compile error, not a
   * silent miswiring.
   */
  private AttachmentsPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<PatientController> patientsControllerProvider,
      Provider<ActivityMonitor> activityMonitorProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<IActionDispatcher> dispatcherProvider, Provider<StateHolder> stateHolderProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<ContextProvider> contextProvider, Provider<DataStore> dataStoreProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.patientsControllerProvider = patientsControllerProvider;
    this.activityMonitorProvider = activityMonitorProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.contextProvider = contextProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public void injectMembers(AttachmentsPresenter instance) {
    // Supertype fields are filled before the presenter's own. The fourteen get calls run one after
    // another, so if one throws, say the exam repository provider, then examRepository and the
    // five fields after it (dispatcher, stateHolder, dispatchUtilHandler, contextProvider,
    // dataStore) are left unset on this instance.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectPatientsController(instance, patientsControllerProvider.get());
    injectActivityMonitor(instance, activityMonitorProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectExamRepository(instance, examRepositoryProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    // Here contextProvider is the Dagger provider field; the result of its get call is what the
    // presenter stores in its own contextProvider field.
    injectContextProvider(instance, contextProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
  }

  /**
   * Takes the providers in the same positions as the constructor and returns the injector without
   * calling get on any of them, so no dependency is built until injectMembers runs.
   */
  public static MembersInjector<AttachmentsPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<PatientController> patientsControllerProvider,
      Provider<ActivityMonitor> activityMonitorProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<IActionDispatcher> dispatcherProvider, Provider<StateHolder> stateHolderProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<ContextProvider> contextProvider, Provider<DataStore> dataStoreProvider) {
    return new AttachmentsPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, settingsManagerProvider, patientsControllerProvider, activityMonitorProvider, settingsControllerProvider, dialogRegistryProvider, examRepositoryProvider, dispatcherProvider, stateHolderProvider, dispatchUtilHandlerProvider, contextProvider, dataStoreProvider);
  }

  /**
   * Each of the eleven static setters below assigns one presenter field with no null check and no
   * other side effect, so they can also be called one by one outside injectMembers. The fields
   * must stay visible to this package for these writes to compile.
   */
  public static void injectSettingsManager(AttachmentsPresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectPatientsController(AttachmentsPresenter instance,
      PatientController patientsController) {
    instance.patientsController = patientsController;
  }

  public static void injectActivityMonitor(AttachmentsPresenter instance,
      ActivityMonitor activityMonitor) {
    instance.activityMonitor = activityMonitor;
  }

  public static void injectSettingsController(AttachmentsPresenter instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }

  public static void injectDialogRegistry(AttachmentsPresenter instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectExamRepository(AttachmentsPresenter instance,
      ExamRepository examRepository) {
    instance.examRepository = examRepository;
  }

  public static void injectDispatcher(AttachmentsPresenter instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  /**
   * GeneralImpressionPresenter and VideoRecorderPresenter receive a StateHolder through their own
   * injectStateHolder methods too; whether they share one instance depends on how the StateHolder
   * provider is bound.
   */
  public static void injectStateHolder(AttachmentsPresenter instance, StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  public static void injectDispatchUtilHandler(AttachmentsPresenter instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  public static void injectContextProvider(AttachmentsPresenter instance,
      ContextProvider contextProvider) {
    instance.contextProvider = contextProvider;
  }

  /**
   * Called last in injectMembers, so dataStore is left unset if any earlier provider fails.
   */
  public static void injectDataStore(AttachmentsPresenter instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }
}
