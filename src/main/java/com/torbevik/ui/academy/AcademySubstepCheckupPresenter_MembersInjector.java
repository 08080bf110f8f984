/*
 * Sets seven injected fields of an AcademySubstepCheckupPresenter from providers that create
 * captures. injectMembers reads each provider once per call. Three fields shared with the base
 * presenters go through the ApiCheckPresenter and NavigationStepPresenter injectors. The step
 * controller, settings controller, patient controller and device conference are then set by this
 * class's setters. The conference setter carries the Named qualifier "device", tying it to that
 * qualified TytoDeviceConference binding rather than an unqualified one.
 */
package com.torbevik.ui.academy;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.patient.PatientController;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.feature.academy.AcademyStepController;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.web_rtc.TytoDeviceConference;

import dagger.MembersInjector;
import dagger.internal.Provider;

import javax.inject.Named;

public final class AcademySubstepCheckupPresenter_MembersInjector implements MembersInjector<AcademySubstepCheckupPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<AcademyStepController> controllerProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<PatientController> patientsControllerProvider;

  /**
   * Supplies the TytoDeviceConference for the "device" qualifier. It is read like the other
   * providers, once per injectMembers call.
   */
  private final Provider<TytoDeviceConference> tdConferenceProvider;

  /**
   * Private; create is the only caller and passes the providers in this same order without null
   * checks. A null provider therefore surfaces as a NullPointerException at injection time.
   */
  private AcademySubstepCheckupPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<AcademyStepController> controllerProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<PatientController> patientsControllerProvider,
      Provider<TytoDeviceConference> tdConferenceProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.controllerProvider = controllerProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.patientsControllerProvider = patientsControllerProvider;
    this.tdConferenceProvider = tdConferenceProvider;
  }

  public static MembersInjector<AcademySubstepCheckupPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<AcademyStepController> controllerProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<PatientController> patientsControllerProvider,
      Provider<TytoDeviceConference> tdConferenceProvider) {
    return new AcademySubstepCheckupPresenter_MembersInjector(
        toolbarManagerProvider, 
        stepRegistryProvider, 
        analyticsReporterProvider, 
        controllerProvider, 
        settingsControllerProvider, 
        patientsControllerProvider, 
        tdConferenceProvider);
  }

  /**
   * Order matters for partial failure. For example, if the patient controller provider throws, the
   * conference field is never set, while the navigation and settings fields already are.
   */
  @Override
  public void injectMembers(AcademySubstepCheckupPresenter instance) {
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectController(instance, controllerProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
    injectPatientsController(instance, patientsControllerProvider.get());
    injectTdConference(instance, tdConferenceProvider.get());
  }

  public static void injectController(AcademySubstepCheckupPresenter instance,
      AcademyStepController controller) {
    instance.controller = controller;
  }

  /**
   * Each setter assigns one field directly with no null check. A null presenter throws, and a null
   * value is stored as is.
   */
  public static void injectSettingsController(AcademySubstepCheckupPresenter instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }

  public static void injectPatientsController(AcademySubstepCheckupPresenter instance,
      PatientController patientsController) {
    instance.patientsController = patientsController;
  }

  /**
   * The qualifier on this method marks the "device" binding. The assignment below is the same
   * plain field write as in the other setters.
   */
  @Named("device")
  public static void injectTdConference(AcademySubstepCheckupPresenter instance,
      TytoDeviceConference tdConference) {
    instance.tdConference = tdConference;
  }
}
