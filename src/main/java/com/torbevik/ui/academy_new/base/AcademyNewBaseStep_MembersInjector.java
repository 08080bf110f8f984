/*
 * Fills the fifteen dependency fields of an AcademyNewBaseStep under Dagger's MembersInjector
 * contract. create captures one provider per dependency, and injectMembers resolves each in turn
 * and assigns it. First come the fields declared on the dispatch base classes, through
 * DispatchStep_MembersInjector and DispatchNavigationStep_MembersInjector, then the ten fields of
 * AcademyNewBaseStep through this class's static setters. The injector holds no state besides its
 * final providers, so one instance can inject any number of steps.
 */
package com.torbevik.ui.academy_new.base;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.academy.AcademyManager;
import com.torbevik.domain.academy.analytics.AcademyAnalyticsReporter;
import com.torbevik.domain.checkup.CheckupManager;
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
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AcademyNewBaseStep_MembersInjector implements MembersInjector<AcademyNewBaseStep> {
  /**
   * Providers are held unresolved in the order the constructor lists them; none is called until
   * injectMembers.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<AcademyManager> academyManagerProvider;

  /**
   * This is separate from analyticsReporterProvider below: this one supplies an
   * AcademyAnalyticsReporter for the academyAnalyticsReporter field, the other an
   * AnalyticsEventsManager for analyticsReporter.
   */
  private final Provider<AcademyAnalyticsReporter> academyAnalyticsReporterProvider;

  private final Provider<HelpManager> helpManagerProvider;

  private final Provider<CheckupManager> checkupManagerProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  /**
   * ExamManager here, while examRepositoryProvider supplies an ExamRepository for a DispatchStep
   * field; the two are separate fields.
   */
  private final Provider<ExamManager> examManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<NetworkLatencyManager> networkLatencyManagerProvider;

  /**
   * Resolved last in injectMembers, so analyticsReporter is the final field written on the step.
   */
  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  /**
   * Private, so create is the only route in; no argument is checked, so a null provider surfaces
   * as a NullPointerException at its get() inside injectMembers.
   */
  private AcademyNewBaseStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<AcademyManager> academyManagerProvider,
      Provider<AcademyAnalyticsReporter> academyAnalyticsReporterProvider,
      Provider<HelpManager> helpManagerProvider, Provider<CheckupManager> checkupManagerProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<ExamManager> examManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<NetworkLatencyManager> networkLatencyManagerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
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
  }

  /**
   * Fifteen providers pass straight through; every generic type differs, so any reordering against
   * the constructor is rejected by the compiler rather than wiring a field wrongly.
   */
  public static MembersInjector<AcademyNewBaseStep> create(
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
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    return new AcademyNewBaseStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, academyManagerProvider, academyAnalyticsReporterProvider, helpManagerProvider, checkupManagerProvider, deviceManagerProvider, examManagerProvider, settingsManagerProvider, dialogRegistryProvider, networkLatencyManagerProvider, analyticsReporterProvider);
  }

  @Override
  public void injectMembers(AcademyNewBaseStep instance) {
    // Base-class fields come first: the two set through DispatchStep_MembersInjector, then the
    // three through DispatchNavigationStep_MembersInjector; each get() runs anew on every
    // injectMembers call.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // From here on the ten fields belong to AcademyNewBaseStep; a get() that throws stops the
    // sequence, leaving this and every later field at its previous value.
    injectAcademyManager(instance, academyManagerProvider.get());
    injectAcademyAnalyticsReporter(instance, academyAnalyticsReporterProvider.get());
    injectHelpManager(instance, helpManagerProvider.get());
    injectCheckupManager(instance, checkupManagerProvider.get());
    injectDeviceManager(instance, deviceManagerProvider.get());
    injectExamManager(instance, examManagerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    // dialogRegistry takes a DialogStepRegistry, separate from the StepRegistry injected through
    // the navigation base-class helper above.
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectNetworkLatencyManager(instance, networkLatencyManagerProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
  }

  public static void injectAcademyManager(AcademyNewBaseStep instance,
      AcademyManager academyManager) {
    // Static setter that works without an injector; it stores the value as given, null included,
    // and needs academyManager to stay visible to this package.
    instance.academyManager = academyManager;
  }

  public static void injectAcademyAnalyticsReporter(AcademyNewBaseStep instance,
      AcademyAnalyticsReporter academyAnalyticsReporter) {
    // A null instance throws NullPointerException on this write, as with every setter here.
    instance.academyAnalyticsReporter = academyAnalyticsReporter;
  }

  public static void injectHelpManager(AcademyNewBaseStep instance, HelpManager helpManager) {
    instance.helpManager = helpManager;
  }

  public static void injectCheckupManager(AcademyNewBaseStep instance,
      CheckupManager checkupManager) {
    instance.checkupManager = checkupManager;
  }

  public static void injectDeviceManager(AcademyNewBaseStep instance, DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }

  public static void injectExamManager(AcademyNewBaseStep instance, ExamManager examManager) {
    instance.examManager = examManager;
  }

  public static void injectSettingsManager(AcademyNewBaseStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectDialogRegistry(AcademyNewBaseStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectNetworkLatencyManager(AcademyNewBaseStep instance,
      NetworkLatencyManager networkLatencyManager) {
    instance.networkLatencyManager = networkLatencyManager;
  }

  public static void injectAnalyticsReporter(AcademyNewBaseStep instance,
      AnalyticsEventsManager analyticsReporter) {
    // Sets the AnalyticsEventsManager field, which is separate from academyAnalyticsReporter, set
    // by injectAcademyAnalyticsReporter.
    instance.analyticsReporter = analyticsReporter;
  }
}
