/*
 * Wires AcademyStepControllerImpl with thirteen dependencies at member-injection time. Its fields
 * come in three layers: two from DispatchStep, three from DispatchNavigationStep and eight written
 * by this class's helpers. Each layer is written through the static helpers of its own injector,
 * so the three injector classes form one chain that injectMembers follows from the base layer up.
 * The thirteen providers are fixed by create and read once each per injectMembers call. Nothing is
 * cached between calls.
 */
package com.torbevik.flows.feature.academy;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.academy.AcademyManager;
import com.torbevik.domain.academy.analytics.AcademyAnalyticsReporter;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.help.HelpManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.user.UserManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class AcademyStepControllerImpl_MembersInjector implements MembersInjector<AcademyStepControllerImpl> {
  // Providers for the inherited fields come first, matching the parameter order of the constructor
  // and create.
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<AcademyManager> academyManagerProvider;

  private final Provider<AcademyAnalyticsReporter> academyAnalyticsReporterProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<HelpManager> helpManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  // This dialog step registry provider is separate from the StepRegistry provider above. The two
  // values go into different fields, dialogRegistry and stepRegistry.
  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  // Takes thirteen providers and stores them unresolved. The call in create is positional, so its
  // argument order has to track this parameter list.
  private AcademyStepControllerImpl_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<AcademyManager> academyManagerProvider,
      Provider<AcademyAnalyticsReporter> academyAnalyticsReporterProvider,
      Provider<StateHolder> stateHolderProvider, Provider<HelpManager> helpManagerProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.academyManagerProvider = academyManagerProvider;
    this.academyAnalyticsReporterProvider = academyAnalyticsReporterProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.helpManagerProvider = helpManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
  }

  @Override
  public void injectMembers(AcademyStepControllerImpl instance) {
    // Layer one: the DispatchStep fields, written via that class's helpers.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    // Layer two: the navigation fields, written through the same
    // DispatchNavigationStep_MembersInjector helpers that class's own injectMembers uses. This
    // controller therefore gets identical handling for those three fields.
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // Layer three: the controller's own fields. Writes run top to bottom, so a provider that
    // throws leaves earlier fields set and every later one unwritten. For example, a failure in
    // helpManagerProvider.get() leaves the settings, user, device and dialog fields untouched.
    injectAcademyManager(instance, academyManagerProvider.get());
    injectAcademyAnalyticsReporter(instance, academyAnalyticsReporterProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectHelpManager(instance, helpManagerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectDeviceManager(instance, deviceManagerProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
  }

  public static MembersInjector<AcademyStepControllerImpl> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<AcademyManager> academyManagerProvider,
      Provider<AcademyAnalyticsReporter> academyAnalyticsReporterProvider,
      Provider<StateHolder> stateHolderProvider, Provider<HelpManager> helpManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<UserManager> userManagerProvider, Provider<DeviceManager> deviceManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    // Forwards all thirteen providers unchanged in the constructor's order and adds no logic of
    // its own.
    return new AcademyStepControllerImpl_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, academyManagerProvider, academyAnalyticsReporterProvider, stateHolderProvider, helpManagerProvider, settingsManagerProvider, userManagerProvider, deviceManagerProvider, dialogRegistryProvider);
  }

  public static void injectAcademyManager(AcademyStepControllerImpl instance,
      AcademyManager academyManager) {
    // Each helper from here down is a bare assignment with no null check. The field must remain
    // visible to this package for the line to compile.
    instance.academyManager = academyManager;
  }

  public static void injectAcademyAnalyticsReporter(AcademyStepControllerImpl instance,
      AcademyAnalyticsReporter academyAnalyticsReporter) {
    instance.academyAnalyticsReporter = academyAnalyticsReporter;
  }

  public static void injectStateHolder(AcademyStepControllerImpl instance,
      StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  public static void injectHelpManager(AcademyStepControllerImpl instance,
      HelpManager helpManager) {
    instance.helpManager = helpManager;
  }

  public static void injectSettingsManager(AcademyStepControllerImpl instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectUserManager(AcademyStepControllerImpl instance,
      UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectDeviceManager(AcademyStepControllerImpl instance,
      DeviceManager deviceManager) {
    // NavigationStepWithDeviceStatePresenter_MembersInjector has a helper with the same name, but
    // it takes the presenter type. The two cannot be swapped for each other.
    instance.deviceManager = deviceManager;
  }

  public static void injectDialogRegistry(AcademyStepControllerImpl instance,
      DialogStepRegistry dialogRegistry) {
    // This is the last write of injectMembers. Once the call returns normally, all thirteen fields
    // have been assigned.
    instance.dialogRegistry = dialogRegistry;
  }
}
