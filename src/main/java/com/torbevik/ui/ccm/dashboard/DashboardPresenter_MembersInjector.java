/*
 * Fills the dependency fields of a DashboardPresenter that already exists, following the Dagger
 * MembersInjector contract. The nineteen Provider objects are handed in once through create and
 * kept in final fields. Each injectMembers call then asks every provider for a value and writes it
 * into the presenter, one field at a time in a fixed order. The toolbar manager goes through
 * ApiCheckPresenter_MembersInjector, while the other eighteen fields are written by this class's
 * own public static helpers, which can also be called alone to set a single field. Apart from the
 * stored providers, nothing is kept between calls.
 */
package com.torbevik.ui.ccm.dashboard;

import com.google.gson.Gson;
import com.torbevik.data.repository.tasks.CcmRepository;
import com.torbevik.domain.ccm.CcmFlowManager;
import com.torbevik.domain.condition.ConditionManager;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.exam.ExamController;
import com.torbevik.domain.feeds.FeedsController;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.main.feeds.core.DynamicTextManager;
import com.torbevik.ui.main.feeds.core.parser.FeedsParser;
import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Holds one Provider per dependency rather than the dependency itself, so objects are obtained
 * when a presenter is injected, not when this injector is built.
 */
public final class DashboardPresenter_MembersInjector implements MembersInjector<DashboardPresenter> {
  /**
   * Read only in injectMembers, where its value is passed to ApiCheckPresenter_MembersInjector
   * instead of a helper in this class.
   */
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<DynamicTextManager> dynamicTextManagerProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<FeedsController> feedsControllerProvider;

  private final Provider<CcmRepository> ccmRepositoryProvider;

  private final Provider<PatientManager> patientManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<ConditionManager> conditionManagerProvider;

  /**
   * Named like the presenter field it fills, but it is a Provider of ContextProvider, so get()
   * yields the ContextProvider value that injectContextProvider stores.
   */
  private final Provider<ContextProvider> contextProvider;

  private final Provider<FlowManager> flowManagerProvider;

  private final Provider<CcmFlowManager> ccmFlowManagerProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<DialogStepRegistry> dialogStepRegistryProvider;

  private final Provider<FeedsParser> feedsParserProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ExamController> examControllerProvider;

  /**
   * Private, so instances come only from create; it only stores the providers and calls none of
   * them, so no dependency has to be ready when the injector is built.
   */
  private DashboardPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DynamicTextManager> dynamicTextManagerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<FeedsController> feedsControllerProvider,
      Provider<CcmRepository> ccmRepositoryProvider, Provider<PatientManager> patientManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<ConditionManager> conditionManagerProvider,
      Provider<ContextProvider> contextProvider, Provider<FlowManager> flowManagerProvider,
      Provider<CcmFlowManager> ccmFlowManagerProvider, Provider<StorageHelper> storageHelperProvider,
      Provider<StateHolder> stateHolderProvider, Provider<DataStore> dataStoreProvider,
      Provider<DialogStepRegistry> dialogStepRegistryProvider,
      Provider<FeedsParser> feedsParserProvider, Provider<Gson> gsonProvider,
      Provider<ExamController> examControllerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.dynamicTextManagerProvider = dynamicTextManagerProvider;
    // The name analyticsReporter differs from the type AnalyticsEventsManager; the provider,
    // helper and presenter field all use that name, so a rename must change all three together.
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.feedsControllerProvider = feedsControllerProvider;
    this.ccmRepositoryProvider = ccmRepositoryProvider;
    this.patientManagerProvider = patientManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.conditionManagerProvider = conditionManagerProvider;
    this.contextProvider = contextProvider;
    this.flowManagerProvider = flowManagerProvider;
    this.ccmFlowManagerProvider = ccmFlowManagerProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.dialogStepRegistryProvider = dialogStepRegistryProvider;
    this.feedsParserProvider = feedsParserProvider;
    this.gsonProvider = gsonProvider;
    this.examControllerProvider = examControllerProvider;
  }

  /**
   * Calls get() on each provider once per call, in the listed order, and passes the result
   * straight to the matching helper. If one get() throws, the fields written before it keep their
   * new values and the later ones stay as they were, so a failed injection can leave the presenter
   * partly filled. Calling it twice on one presenter overwrites every field with whatever the
   * providers return the second time.
   */
  @Override
  public void injectMembers(DashboardPresenter instance) {
    // The toolbar manager is the one dependency written through another injector's helper; this
    // class declares no injectToolbarManager of its own.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectDynamicTextManager(instance, dynamicTextManagerProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectFeedsController(instance, feedsControllerProvider.get());
    injectCcmRepository(instance, ccmRepositoryProvider.get());
    injectPatientManager(instance, patientManagerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectConditionManager(instance, conditionManagerProvider.get());
    injectContextProvider(instance, contextProvider.get());
    injectFlowManager(instance, flowManagerProvider.get());
    injectCcmFlowManager(instance, ccmFlowManagerProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectDialogStepRegistry(instance, dialogStepRegistryProvider.get());
    injectFeedsParser(instance, feedsParserProvider.get());
    injectGson(instance, gsonProvider.get());
    injectExamController(instance, examControllerProvider.get());
  }

  /**
   * The only way to obtain this injector. The nineteen arguments go positionally to the private
   * constructor in the same order. Each Provider here has a different type argument, so with
   * generic types in use a swapped pair fails to compile rather than wiring the wrong dependency.
   */
  public static MembersInjector<DashboardPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DynamicTextManager> dynamicTextManagerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<FeedsController> feedsControllerProvider,
      Provider<CcmRepository> ccmRepositoryProvider, Provider<PatientManager> patientManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<ConditionManager> conditionManagerProvider,
      Provider<ContextProvider> contextProvider, Provider<FlowManager> flowManagerProvider,
      Provider<CcmFlowManager> ccmFlowManagerProvider, Provider<StorageHelper> storageHelperProvider,
      Provider<StateHolder> stateHolderProvider, Provider<DataStore> dataStoreProvider,
      Provider<DialogStepRegistry> dialogStepRegistryProvider,
      Provider<FeedsParser> feedsParserProvider, Provider<Gson> gsonProvider,
      Provider<ExamController> examControllerProvider) {
    return new DashboardPresenter_MembersInjector(toolbarManagerProvider, dispatcherProvider, dynamicTextManagerProvider, analyticsReporterProvider, feedsControllerProvider, ccmRepositoryProvider, patientManagerProvider, settingsManagerProvider, conditionManagerProvider, contextProvider, flowManagerProvider, ccmFlowManagerProvider, storageHelperProvider, stateHolderProvider, dataStoreProvider, dialogStepRegistryProvider, feedsParserProvider, gsonProvider, examControllerProvider);
  }

  /**
   * Writes the presenter's field directly, so that field must stay visible from this package. A
   * null value is stored without a check, and a null instance throws NullPointerException at the
   * write. The helpers below follow the same pattern for their own fields.
   */
  public static void injectDispatcher(DashboardPresenter instance, IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectDynamicTextManager(DashboardPresenter instance,
      DynamicTextManager dynamicTextManager) {
    instance.dynamicTextManager = dynamicTextManager;
  }

  public static void injectAnalyticsReporter(DashboardPresenter instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }

  public static void injectFeedsController(DashboardPresenter instance,
      FeedsController feedsController) {
    instance.feedsController = feedsController;
  }

  public static void injectCcmRepository(DashboardPresenter instance, CcmRepository ccmRepository) {
    instance.ccmRepository = ccmRepository;
  }

  public static void injectPatientManager(DashboardPresenter instance,
      PatientManager patientManager) {
    instance.patientManager = patientManager;
  }

  public static void injectSettingsManager(DashboardPresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectConditionManager(DashboardPresenter instance,
      ConditionManager conditionManager) {
    instance.conditionManager = conditionManager;
  }

  /**
   * Here the argument is the ContextProvider value itself, already taken from the provider field
   * of the same name.
   */
  public static void injectContextProvider(DashboardPresenter instance,
      ContextProvider contextProvider) {
    instance.contextProvider = contextProvider;
  }

  public static void injectFlowManager(DashboardPresenter instance, FlowManager flowManager) {
    instance.flowManager = flowManager;
  }

  public static void injectCcmFlowManager(DashboardPresenter instance,
      CcmFlowManager ccmFlowManager) {
    instance.ccmFlowManager = ccmFlowManager;
  }

  public static void injectStorageHelper(DashboardPresenter instance,
      StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }

  public static void injectStateHolder(DashboardPresenter instance, StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  public static void injectDataStore(DashboardPresenter instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectDialogStepRegistry(DashboardPresenter instance,
      DialogStepRegistry dialogStepRegistry) {
    instance.dialogStepRegistry = dialogStepRegistry;
  }

  public static void injectFeedsParser(DashboardPresenter instance, FeedsParser feedsParser) {
    instance.feedsParser = feedsParser;
  }

  /**
   * Stores whatever gsonProvider returned for this injection; the presenter holds that reference
   * and no other.
   */
  public static void injectGson(DashboardPresenter instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * Last field written by injectMembers, so it is set only if all eighteen earlier provider calls
   * succeeded.
   */
  public static void injectExamController(DashboardPresenter instance,
      ExamController examController) {
    instance.examController = examController;
  }
}
