/*
 * Fills the dependency fields of a PairingWizardStep through Dagger members injection. create
 * keeps sixteen providers, and injectMembers resolves them in layer order. Two values go to
 * DispatchStep_MembersInjector, three to DispatchNavigationStep_MembersInjector, three to
 * WizardStep_MembersInjector, and the last eight to this class's own static setters. No value is
 * cached between calls, and the step is built elsewhere, so this injector must run on a step
 * before its fields are read.
 */
package com.torbevik.flows.feature.pairing_wizard;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.NetworkAnalyzer;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.wizard.WizardManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.flows.feature.onboarding.OnboardingModuleManager;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.wizard.core.ui.WizardStep_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PairingWizardStep_MembersInjector implements MembersInjector<PairingWizardStep> {
  // Providers for the inherited layers come first, in the order injectMembers uses them, followed
  // by those for fields PairingWizardStep declares.
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<WizardManager> wizardManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<NetworkAnalyzer> networkAnalyzerProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  // Typed as AnalyticsEventsManager while the target field is analyticsReporter. The setter below
  // takes the same type, so both must change together.
  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<OnboardingModuleManager> onboardingModuleManagerProvider;

  private final Provider<ToolbarManager> toolbarManagerProvider;

  // Private, so create is the entry point; it must pass its sixteen providers in this same order,
  // which the compiler enforces since no two share a type.
  private PairingWizardStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<WizardManager> wizardManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<DataStore> dataStoreProvider, Provider<NetworkAnalyzer> networkAnalyzerProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<StateHolder> stateHolderProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<OnboardingModuleManager> onboardingModuleManagerProvider,
      Provider<ToolbarManager> toolbarManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.wizardManagerProvider = wizardManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.networkAnalyzerProvider = networkAnalyzerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.onboardingModuleManagerProvider = onboardingModuleManagerProvider;
    this.toolbarManagerProvider = toolbarManagerProvider;
  }

  // Resolves and assigns one provider at a time, in order. A provider whose get() throws stops
  // injection partway, leaving earlier fields set and later ones untouched.
  @Override
  public void injectMembers(PairingWizardStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // Wizard-layer values, including the wizard manager and settings manager, go through
    // WizardStep_MembersInjector after the navigation layer, so this class has no setter for them.
    WizardStep_MembersInjector.injectWizardManager(instance, wizardManagerProvider.get());
    WizardStep_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    WizardStep_MembersInjector.injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    // From here the fields belong to PairingWizardStep itself and are written by the static
    // setters below.
    injectDataStore(instance, dataStoreProvider.get());
    injectNetworkAnalyzer(instance, networkAnalyzerProvider.get());
    injectDeviceManager(instance, deviceManagerProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    // dialogRegistry receives a DialogStepRegistry, separate from the StepRegistry given to the
    // navigation layer above.
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectOnboardingModuleManager(instance, onboardingModuleManagerProvider.get());
    injectToolbarManager(instance, toolbarManagerProvider.get());
  }

  // The only way to obtain this injector. It wraps the providers without resolving any, so
  // building it does not touch the dependencies themselves.
  public static MembersInjector<PairingWizardStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<WizardManager> wizardManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<DataStore> dataStoreProvider, Provider<NetworkAnalyzer> networkAnalyzerProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<StateHolder> stateHolderProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<OnboardingModuleManager> onboardingModuleManagerProvider,
      Provider<ToolbarManager> toolbarManagerProvider) {
    return new PairingWizardStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, wizardManagerProvider, settingsManagerProvider, dispatchUtilHandlerProvider, dataStoreProvider, networkAnalyzerProvider, deviceManagerProvider, stateHolderProvider, dialogRegistryProvider, analyticsReporterProvider, onboardingModuleManagerProvider, toolbarManagerProvider);
  }

  // Each setter assigns one field with no checks: a null value is stored as given and a null
  // instance throws NullPointerException. The fields must be accessible from this package for the
  // direct writes to compile.
  public static void injectDataStore(PairingWizardStep instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectNetworkAnalyzer(PairingWizardStep instance,
      NetworkAnalyzer networkAnalyzer) {
    instance.networkAnalyzer = networkAnalyzer;
  }

  public static void injectDeviceManager(PairingWizardStep instance, DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }

  public static void injectStateHolder(PairingWizardStep instance, StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  public static void injectDialogRegistry(PairingWizardStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectAnalyticsReporter(PairingWizardStep instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }

  public static void injectOnboardingModuleManager(PairingWizardStep instance,
      OnboardingModuleManager onboardingModuleManager) {
    instance.onboardingModuleManager = onboardingModuleManager;
  }

  // Last setter called by injectMembers, so when it runs every other dependency of the step is
  // already in place.
  public static void injectToolbarManager(PairingWizardStep instance,
      ToolbarManager toolbarManager) {
    instance.toolbarManager = toolbarManager;
  }
}
