/*
 * Fills the injectable fields of a CheckTdUpgradeBeforeAcademyStep from nineteen Dagger providers.
 * The constructor is private, so create is the only way to build the injector, and it just keeps
 * the providers. Each injectMembers call asks every provider once for a value and passes it to the
 * step. The base-step helpers go first, in the order dispatch step, navigation step, academy step,
 * and this step's own four fields come last. No value is checked, so whatever a provider returns
 * is stored.
 */
package com.torbevik.flows.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.academy.AcademyManager;
import com.torbevik.domain.academy.analytics.AcademyAnalyticsReporter;
import com.torbevik.domain.checkup.CheckupManager;
import com.torbevik.domain.condition.ConditionManager;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.exam.ExamManager;
import com.torbevik.domain.help.HelpManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.network_latency.NetworkLatencyManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.academy_new.base.AcademyNewBaseStep_MembersInjector;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Holds providers rather than values, so one injector can serve many steps; each step gets values
 * resolved when it is injected, shared or fresh according to each binding's scope.
 */
public final class CheckTdUpgradeBeforeAcademyStep_MembersInjector implements MembersInjector<CheckTdUpgradeBeforeAcademyStep> {
  /**
   * All provider fields are final and set once; their order matches the constructor and create,
   * and a new dependency must be added to both of those, to a field and to injectMembers.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<AcademyManager> academyManagerProvider;

  private final Provider<AcademyAnalyticsReporter> academyAnalyticsReporterProvider;

  private final Provider<HelpManager> helpManagerProvider;

  private final Provider<CheckupManager> checkupManagerProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<ExamManager> examManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  /**
   * DialogStepRegistry has no import, so Java resolves it in this same package.
   */
  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<NetworkLatencyManager> networkLatencyManagerProvider;

  /**
   * The field is named as a reporter but carries an AnalyticsEventsManager, which goes to the
   * academy base's analytics field, separate from the AcademyAnalyticsReporter above.
   */
  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<ConditionManager> conditionManagerProvider;

  /**
   * Named contextProvider although it is the Provider wrapper; get() on it yields the
   * ContextProvider instance itself.
   */
  private final Provider<ContextProvider> contextProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  /**
   * Only stores references and calls no provider, so building the injector creates no dependency
   * until injectMembers runs.
   */
  private CheckTdUpgradeBeforeAcademyStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<AcademyManager> academyManagerProvider,
      Provider<AcademyAnalyticsReporter> academyAnalyticsReporterProvider,
      Provider<HelpManager> helpManagerProvider,
      Provider<CheckupManager> checkupManagerProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<ExamManager> examManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<NetworkLatencyManager> networkLatencyManagerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<ConditionManager> conditionManagerProvider,
      Provider<ContextProvider> contextProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.academyManagerProvider = academyManagerProvider;
    this.academyAnalyticsReporterProvider = academyAnalyticsReporterProvider;
    this.helpManagerProvider = helpManagerProvider;
    this.checkupManagerProvider = checkupManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.examManagerProvider = examManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.networkLatencyManagerProvider = networkLatencyManagerProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.conditionManagerProvider = conditionManagerProvider;
    this.contextProvider = contextProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
  }

  @Override
  public void injectMembers(CheckTdUpgradeBeforeAcademyStep instance) {
    // Base-class fields are filled before this step's own, giving nineteen get() calls per
    // injection: two dispatch-step, three navigation-step, ten academy-step and four own.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // These ten calls compile only because this step is assignable to the type the academy base
    // helpers accept.
    AcademyNewBaseStep_MembersInjector.injectAcademyManager(instance, academyManagerProvider.get());
    AcademyNewBaseStep_MembersInjector.injectAcademyAnalyticsReporter(instance, academyAnalyticsReporterProvider.get());
    AcademyNewBaseStep_MembersInjector.injectHelpManager(instance, helpManagerProvider.get());
    AcademyNewBaseStep_MembersInjector.injectCheckupManager(instance, checkupManagerProvider.get());
    AcademyNewBaseStep_MembersInjector.injectDeviceManager(instance, deviceManagerProvider.get());
    AcademyNewBaseStep_MembersInjector.injectExamManager(instance, examManagerProvider.get());
    AcademyNewBaseStep_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    AcademyNewBaseStep_MembersInjector.injectDialogRegistry(instance, dialogRegistryProvider.get());
    AcademyNewBaseStep_MembersInjector.injectNetworkLatencyManager(instance, networkLatencyManagerProvider.get());
    AcademyNewBaseStep_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    // The last four fields belong to this step and go through the helpers below; if any provider
    // throws, injection stops there, with earlier fields set and later ones left unset.
    injectDataStore(instance, dataStoreProvider.get());
    injectConditionManager(instance, conditionManagerProvider.get());
    injectContextProvider(instance, contextProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
  }

  /**
   * The parameter order matches the constructor, and all nineteen type arguments differ, so a
   * swapped pair fails to compile rather than wiring the wrong dependency.
   */
  public static MembersInjector<CheckTdUpgradeBeforeAcademyStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<AcademyManager> academyManagerProvider,
      Provider<AcademyAnalyticsReporter> academyAnalyticsReporterProvider,
      Provider<HelpManager> helpManagerProvider, Provider<CheckupManager> checkupManagerProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<ExamManager> examManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<NetworkLatencyManager> networkLatencyManagerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DataStore> dataStoreProvider, Provider<ConditionManager> conditionManagerProvider,
      Provider<ContextProvider> contextProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    return new CheckTdUpgradeBeforeAcademyStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, academyManagerProvider, academyAnalyticsReporterProvider, helpManagerProvider, checkupManagerProvider, deviceManagerProvider, examManagerProvider, settingsManagerProvider, dialogRegistryProvider, networkLatencyManagerProvider, analyticsReporterProvider, dataStoreProvider, conditionManagerProvider, contextProvider, dispatchUtilHandlerProvider);
  }

  /**
   * This helper is public and static, so a value can be set without a provider; it assigns
   * directly, so the field must not be private, and a null is stored as given.
   */
  public static void injectDataStore(CheckTdUpgradeBeforeAcademyStep instance,
      DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  /**
   * Same direct assignment for the condition manager, with no check.
   */
  public static void injectConditionManager(CheckTdUpgradeBeforeAcademyStep instance,
      ConditionManager conditionManager) {
    instance.conditionManager = conditionManager;
  }

  /**
   * Stores the ContextProvider value, not the Provider wrapper that this injector keeps under the
   * same name.
   */
  public static void injectContextProvider(CheckTdUpgradeBeforeAcademyStep instance,
      ContextProvider contextProvider) {
    instance.contextProvider = contextProvider;
  }

  /**
   * Last field written by injectMembers, so it stays unset if an earlier provider throws.
   */
  public static void injectDispatchUtilHandler(CheckTdUpgradeBeforeAcademyStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }
}
