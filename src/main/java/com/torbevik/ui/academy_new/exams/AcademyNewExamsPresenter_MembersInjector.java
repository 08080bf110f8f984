/*
 * Fills an AcademyNewExamsPresenter with thirteen dependencies taken from Dagger providers. create
 * stores the providers, and injectMembers reads them, calling get() once per provider on each
 * call. The toolbar manager is set through ApiCheckPresenter's injector, and the step registry and
 * analytics reporter through NavigationStepPresenter's injector, so these three inherited fields
 * are filled first. The other ten fields are declared on the presenter and assigned by this
 * class's own static setters. The conference dependency is the TytoDeviceConference bound under
 * the "device" qualifier.
 */
package com.torbevik.ui.academy_new.exams;

import com.torbevik.domain.checkup.CheckupManager;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.patient.PatientController;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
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

/**
 * Keeps one provider per field and no resolved values, so the same injector can fill any number of
 * presenters.
 */
public final class AcademyNewExamsPresenter_MembersInjector implements MembersInjector<AcademyNewExamsPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<PatientController> patientsControllerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<TytoDeviceConference> tdConferenceProvider;

  private final Provider<CheckupManager> checkupManagerProvider;

  private final Provider<ActivityMonitor> activityMonitorProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  /**
   * Unlike its sibling fields this one has no "Provider" suffix added to a type name. It holds the
   * provider of ContextProvider objects and feeds the setter and field that are also called
   * contextProvider.
   */
  private final Provider<ContextProvider> contextProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  /**
   * Private. create is the only way to build an instance, and it passes its thirteen arguments
   * through unchanged and in the same order.
   */
  private AcademyNewExamsPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<PatientController> patientsControllerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<TytoDeviceConference> tdConferenceProvider,
      Provider<CheckupManager> checkupManagerProvider,
      Provider<ActivityMonitor> activityMonitorProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<ContextProvider> contextProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DeviceManager> deviceManagerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.patientsControllerProvider = patientsControllerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.tdConferenceProvider = tdConferenceProvider;
    this.checkupManagerProvider = checkupManagerProvider;
    this.activityMonitorProvider = activityMonitorProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
  }

  /**
   * No argument is checked. A null provider is kept and fails with NullPointerException only once
   * injectMembers calls get() on it.
   */
  public static MembersInjector<AcademyNewExamsPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<PatientController> patientsControllerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<TytoDeviceConference> tdConferenceProvider,
      Provider<CheckupManager> checkupManagerProvider,
      Provider<ActivityMonitor> activityMonitorProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<ContextProvider> contextProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DeviceManager> deviceManagerProvider) {
    return new AcademyNewExamsPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, patientsControllerProvider, dialogRegistryProvider, tdConferenceProvider, checkupManagerProvider, activityMonitorProvider, settingsControllerProvider, contextProvider, dispatcherProvider, settingsManagerProvider, deviceManagerProvider);
  }

  /**
   * Asks the providers in a fixed order: first the three inherited fields, then the presenter's
   * own. If one get() throws, the fields before it are already written and the rest keep their old
   * values, leaving the presenter only partly injected.
   */
  @Override
  public void injectMembers(AcademyNewExamsPresenter instance) {
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    // From here on, each setter writes a field declared on the presenter. That field must be
    // visible from this package for the direct assignment to compile.
    injectPatientsController(instance, patientsControllerProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectTdConference(instance, tdConferenceProvider.get());
    injectCheckupManager(instance, checkupManagerProvider.get());
    injectActivityMonitor(instance, activityMonitorProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
    // Here contextProvider is the provider field. Its get() yields the ContextProvider object,
    // which is then stored in the presenter's field of the same name.
    injectContextProvider(instance, contextProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectDeviceManager(instance, deviceManagerProvider.get());
  }

  public static void injectPatientsController(AcademyNewExamsPresenter instance,
      PatientController patientsController) {
    instance.patientsController = patientsController;
  }

  public static void injectDialogRegistry(AcademyNewExamsPresenter instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  /**
   * The qualifier ties this setter to the TytoDeviceConference bound under the name "device".
   * injectMembers reads that object from tdConferenceProvider, which create must receive for the
   * same qualified binding.
   */
  @Named("device")
  public static void injectTdConference(AcademyNewExamsPresenter instance,
      TytoDeviceConference tdConference) {
    instance.tdConference = tdConference;
  }

  public static void injectCheckupManager(AcademyNewExamsPresenter instance,
      CheckupManager checkupManager) {
    instance.checkupManager = checkupManager;
  }

  public static void injectActivityMonitor(AcademyNewExamsPresenter instance,
      ActivityMonitor activityMonitor) {
    instance.activityMonitor = activityMonitor;
  }

  public static void injectSettingsController(AcademyNewExamsPresenter instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }

  /**
   * The argument is stored as is. None of these setters checks for null, so a null value simply
   * becomes the field's value.
   */
  public static void injectContextProvider(AcademyNewExamsPresenter instance,
      ContextProvider contextProvider) {
    instance.contextProvider = contextProvider;
  }

  public static void injectDispatcher(AcademyNewExamsPresenter instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectSettingsManager(AcademyNewExamsPresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  /**
   * Last in the injection order, so deviceManager stays unset if any earlier provider throws.
   */
  public static void injectDeviceManager(AcademyNewExamsPresenter instance,
      DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }
}
