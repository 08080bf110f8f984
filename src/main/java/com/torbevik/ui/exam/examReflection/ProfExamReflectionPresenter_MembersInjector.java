/*
 * Fills a ProfExamReflectionPresenter with twelve dependencies, including a conference requested
 * under the "device" name, under Dagger's MembersInjector contract. create stores one provider per
 * dependency, and injectMembers calls get() on each in turn. The first three values go to setters
 * in ApiCheckPresenter_MembersInjector and NavigationStepPresenter_MembersInjector, which accept
 * this presenter. The remaining nine go to static setters here. The dependency list overlaps
 * ExamReflectionPresenter_MembersInjector but swaps its dispatcher, help, user and dialog entries
 * for exam repository, device and insights entries.
 */
package com.torbevik.ui.exam.examReflection;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.insights.InsightsManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.patient.PatientController;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.ActivityMonitor;
import com.torbevik.ui.router.ContextProvider;
import com.torbevik.web_rtc.TytoDeviceConference;

import dagger.MembersInjector;
import dagger.internal.Provider;

import javax.inject.Named;

public final class ProfExamReflectionPresenter_MembersInjector implements MembersInjector<ProfExamReflectionPresenter> {
  /**
   * Providers are held rather than values, so each injectMembers call asks every binding again.
   * Whether the same object comes back depends on the binding's scope.
   */
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<PatientController> patientsControllerProvider;

  private final Provider<ActivityMonitor> activityMonitorProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<InsightsManager> insightsManagerProvider;

  private final Provider<TytoDeviceConference> tdConferenceProvider;

  /**
   * The constructor is private and reached only through create. Each parameter type differs, so a
   * misordered argument list is a compile error rather than a silent miswire.
   */
  private ProfExamReflectionPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<ContextProvider> contextProvider,
      Provider<PatientController> patientsControllerProvider,
      Provider<ActivityMonitor> activityMonitorProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<InsightsManager> insightsManagerProvider,
      Provider<TytoDeviceConference> tdConferenceProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.contextProvider = contextProvider;
    this.patientsControllerProvider = patientsControllerProvider;
    this.activityMonitorProvider = activityMonitorProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.insightsManagerProvider = insightsManagerProvider;
    this.tdConferenceProvider = tdConferenceProvider;
  }

  @Override
  public void injectMembers(ProfExamReflectionPresenter instance) {
    // The three fields handled through the other injectors are set first. An exception from any
    // get() stops the method and leaves every later field unset.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    // These nine calls use this class's own setters. Each one resolves one provider and assigns
    // the value unchanged, in the same order as the constructor parameters.
    injectSettingsController(instance, settingsControllerProvider.get());
    injectContextProvider(instance, contextProvider.get());
    injectPatientsController(instance, patientsControllerProvider.get());
    injectActivityMonitor(instance, activityMonitorProvider.get());
    injectExamRepository(instance, examRepositoryProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectDeviceManager(instance, deviceManagerProvider.get());
    injectInsightsManager(instance, insightsManagerProvider.get());
    // The conference is resolved last, so a failure here leaves the other eleven fields already
    // assigned.
    injectTdConference(instance, tdConferenceProvider.get());
  }

  /**
   * This forwards the twelve providers without calling get(), so creating an injector never
   * triggers resolution.
   */
  public static MembersInjector<ProfExamReflectionPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<ContextProvider> contextProvider,
      Provider<PatientController> patientsControllerProvider,
      Provider<ActivityMonitor> activityMonitorProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<InsightsManager> insightsManagerProvider,
      Provider<TytoDeviceConference> tdConferenceProvider) {
    return new ProfExamReflectionPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, settingsControllerProvider, contextProvider, patientsControllerProvider, activityMonitorProvider, examRepositoryProvider, settingsManagerProvider, deviceManagerProvider, insightsManagerProvider, tdConferenceProvider);
  }

  /**
   * This is a plain field write with no null check, usable on its own to replace one dependency on
   * an existing presenter.
   */
  public static void injectSettingsController(ProfExamReflectionPresenter instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }

  public static void injectContextProvider(ProfExamReflectionPresenter instance,
      ContextProvider contextProvider) {
    instance.contextProvider = contextProvider;
  }

  public static void injectPatientsController(ProfExamReflectionPresenter instance,
      PatientController patientsController) {
    instance.patientsController = patientsController;
  }

  public static void injectActivityMonitor(ProfExamReflectionPresenter instance,
      ActivityMonitor activityMonitor) {
    instance.activityMonitor = activityMonitor;
  }

  /**
   * The exam repository is the only data-layer type this injector supplies. It is stored as given
   * for the presenter to use.
   */
  public static void injectExamRepository(ProfExamReflectionPresenter instance,
      ExamRepository examRepository) {
    instance.examRepository = examRepository;
  }

  public static void injectSettingsManager(ProfExamReflectionPresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  /**
   * Reading instance.deviceManager directly requires that field to be visible from this package.
   */
  public static void injectDeviceManager(ProfExamReflectionPresenter instance,
      DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }

  /**
   * The insights manager is stored unchanged. Calling this again simply replaces the earlier
   * reference.
   */
  public static void injectInsightsManager(ProfExamReflectionPresenter instance,
      InsightsManager insightsManager) {
    instance.insightsManager = insightsManager;
  }

  /**
   * The "device" qualifier marks which TytoDeviceConference binding this setter expects. The
   * provider given to create in the last position must come from that named binding.
   */
  @Named("device")
  public static void injectTdConference(ProfExamReflectionPresenter instance,
      TytoDeviceConference tdConference) {
    instance.tdConference = tdConference;
  }
}
