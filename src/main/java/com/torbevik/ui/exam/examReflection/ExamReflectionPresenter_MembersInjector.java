/*
 * Supplies an ExamReflectionPresenter with thirteen dependencies, including a device conference
 * requested under the "device" name. create captures one provider per dependency, and
 * injectMembers calls get() on each one. The first three values go to setters owned by
 * ApiCheckPresenter_MembersInjector and NavigationStepPresenter_MembersInjector. The other ten go
 * to static setters here that write presenter fields directly. Nothing is resolved until
 * injectMembers runs, and each run resolves every provider again.
 */
package com.torbevik.ui.exam.examReflection;

import com.torbevik.domain.help.HelpManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.patient.PatientController;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.user.UserManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.ActivityMonitor;
import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.web_rtc.TytoDeviceConference;

import dagger.MembersInjector;
import dagger.internal.Provider;

import javax.inject.Named;

public final class ExamReflectionPresenter_MembersInjector implements MembersInjector<ExamReflectionPresenter> {
  /**
   * The thirteen provider fields are final and set only in the constructor, so one injector always
   * hands out values from the same set of bindings.
   */
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<PatientController> patientsControllerProvider;

  private final Provider<ActivityMonitor> activityMonitorProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<HelpManager> helpManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<TytoDeviceConference> tdConferenceProvider;

  /**
   * The constructor is private, so create is the only way to build an injector. Parameter types
   * are all distinct, so a reordered call to this constructor fails to compile instead of crossing
   * two dependencies.
   */
  private ExamReflectionPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<ContextProvider> contextProvider,
      Provider<PatientController> patientsControllerProvider,
      Provider<ActivityMonitor> activityMonitorProvider,
      Provider<IActionDispatcher> dispatcherProvider, Provider<HelpManager> helpManagerProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<TytoDeviceConference> tdConferenceProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.contextProvider = contextProvider;
    this.patientsControllerProvider = patientsControllerProvider;
    this.activityMonitorProvider = activityMonitorProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.helpManagerProvider = helpManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.tdConferenceProvider = tdConferenceProvider;
  }

  @Override
  public void injectMembers(ExamReflectionPresenter instance) {
    // The order is fixed: the three fields set through the other injectors come first, then the
    // ten declared here, ending with the conference. An exception from any get() leaves every
    // field after it unassigned.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    // Each of these ten calls resolves one provider and stores the result unchanged. For example,
    // a presenter injected twice gets a second round of get() calls, and its fields are
    // overwritten with whatever those calls return.
    injectSettingsController(instance, settingsControllerProvider.get());
    injectContextProvider(instance, contextProvider.get());
    injectPatientsController(instance, patientsControllerProvider.get());
    injectActivityMonitor(instance, activityMonitorProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectHelpManager(instance, helpManagerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    // The conference is resolved last, so if its provider fails, all twelve earlier fields are
    // already set on the instance.
    injectTdConference(instance, tdConferenceProvider.get());
  }

  /**
   * This static factory only forwards its thirteen providers to the private constructor. It
   * resolves none of them, so a provider that would fail is not noticed until injectMembers runs.
   */
  public static MembersInjector<ExamReflectionPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<ContextProvider> contextProvider,
      Provider<PatientController> patientsControllerProvider,
      Provider<ActivityMonitor> activityMonitorProvider,
      Provider<IActionDispatcher> dispatcherProvider, Provider<HelpManager> helpManagerProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<TytoDeviceConference> tdConferenceProvider) {
    return new ExamReflectionPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, settingsControllerProvider, contextProvider, patientsControllerProvider, activityMonitorProvider, dispatcherProvider, helpManagerProvider, settingsManagerProvider, userManagerProvider, dialogRegistryProvider, tdConferenceProvider);
  }

  /**
   * This is a direct write with no null check. It can be called alone to swap one dependency on a
   * presenter that was already injected.
   */
  public static void injectSettingsController(ExamReflectionPresenter instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }

  /**
   * Writing instance.contextProvider directly requires that field to be visible from this package.
   */
  public static void injectContextProvider(ExamReflectionPresenter instance,
      ContextProvider contextProvider) {
    instance.contextProvider = contextProvider;
  }

  /**
   * The parameter and field are named patientsController, while the type is PatientController.
   */
  public static void injectPatientsController(ExamReflectionPresenter instance,
      PatientController patientsController) {
    instance.patientsController = patientsController;
  }

  public static void injectActivityMonitor(ExamReflectionPresenter instance,
      ActivityMonitor activityMonitor) {
    instance.activityMonitor = activityMonitor;
  }

  public static void injectDispatcher(ExamReflectionPresenter instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectHelpManager(ExamReflectionPresenter instance,
      HelpManager helpManager) {
    instance.helpManager = helpManager;
  }

  public static void injectSettingsManager(ExamReflectionPresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectUserManager(ExamReflectionPresenter instance,
      UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectDialogRegistry(ExamReflectionPresenter instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  /**
   * The "device" qualifier ties this setter to the TytoDeviceConference bound under that name.
   * Only a provider for that qualified binding should reach create in the last position.
   */
  @Named("device")
  public static void injectTdConference(ExamReflectionPresenter instance,
      TytoDeviceConference tdConference) {
    instance.tdConference = tdConference;
  }
}
