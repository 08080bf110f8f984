/*
 * Injects sixteen dependencies into an AcademyNewExamsStep. create stores the providers, and each
 * injectMembers call draws one value from every provider and passes it to a setter. The setters
 * come from several layers. DispatchStep's injector fills the serializer and exam repository, and
 * DispatchNavigationStep's injector fills the step registry, dispatcher and UI factory.
 * AcademyNewBaseStep's injector fills ten academy-related managers and registries. Only the
 * service controller is set by this class's own method, after all the others.
 */
package com.torbevik.ui.academy_new.exams;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.academy.AcademyManager;
import com.torbevik.domain.academy.analytics.AcademyAnalyticsReporter;
import com.torbevik.domain.checkup.CheckupManager;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.exam.ExamManager;
import com.torbevik.domain.help.HelpManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.network_latency.NetworkLatencyManager;
import com.torbevik.domain.service_controller.ServiceController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.academy_new.base.AcademyNewBaseStep_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Fields hold providers only, never resolved objects, so values are fetched afresh on every
 * injectMembers call.
 */
public final class AcademyNewExamsStep_MembersInjector implements MembersInjector<AcademyNewExamsStep> {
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

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<NetworkLatencyManager> networkLatencyManagerProvider;

  /**
   * Different from academyAnalyticsReporterProvider. This provider yields an
   * AnalyticsEventsManager and feeds AcademyNewBaseStep_MembersInjector.injectAnalyticsReporter,
   * while the other yields an AcademyAnalyticsReporter.
   */
  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<ServiceController> serviceControllerProvider;

  /**
   * Private and reached only through create, which forwards its sixteen arguments unchanged and in
   * the same order.
   */
  private AcademyNewExamsStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<AcademyManager> academyManagerProvider,
      Provider<AcademyAnalyticsReporter> academyAnalyticsReporterProvider,
      Provider<HelpManager> helpManagerProvider,
      Provider<CheckupManager> checkupManagerProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<ExamManager> examManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<NetworkLatencyManager> networkLatencyManagerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<ServiceController> serviceControllerProvider) {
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
    this.serviceControllerProvider = serviceControllerProvider;
  }

  /**
   * Does no validation. A null provider is stored and fails with NullPointerException only when
   * injectMembers calls its get().
   */
  public static MembersInjector<AcademyNewExamsStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<AcademyManager> academyManagerProvider,
      Provider<AcademyAnalyticsReporter> academyAnalyticsReporterProvider,
      Provider<HelpManager> helpManagerProvider,
      Provider<CheckupManager> checkupManagerProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<ExamManager> examManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<NetworkLatencyManager> networkLatencyManagerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<ServiceController> serviceControllerProvider) {
    return new AcademyNewExamsStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, academyManagerProvider, academyAnalyticsReporterProvider, helpManagerProvider, checkupManagerProvider, deviceManagerProvider, examManagerProvider, settingsManagerProvider, dialogRegistryProvider, networkLatencyManagerProvider, analyticsReporterProvider, serviceControllerProvider);
  }

  /**
   * Fifteen of the sixteen values go through base-class injectors. A get() that throws stops the
   * sequence, leaving the earlier fields written and the later ones unset.
   */
  @Override
  public void injectMembers(AcademyNewExamsStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // These ten calls fill the fields handled by AcademyNewBaseStep's injector. They run after the
    // dispatch-level fields and before the step's own field.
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
    // The only field declared on the step itself, set last, after every inherited field is in
    // place.
    injectServiceController(instance, serviceControllerProvider.get());
  }

  /**
   * Assigns the field directly with no null check. The serviceController field must be visible
   * from this package for this to compile.
   */
  public static void injectServiceController(AcademyNewExamsStep instance,
      ServiceController serviceController) {
    instance.serviceController = serviceController;
  }
}
