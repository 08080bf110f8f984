/*
 * Fills the six dependency fields of a CcmReminderSelectProgramPresenter after it is constructed.
 * create keeps one provider per dependency, and each injectMembers call resolves them in a fixed
 * order and writes each result into the presenter. The toolbar manager, step registry and
 * analytics reporter go through the ApiCheckPresenter and NavigationStepPresenter injector
 * helpers. The patient manager, settings manager and dialog registry are set by this class's own
 * static methods.
 */
package com.torbevik.ui.ccm.reminders.select_program;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class CcmReminderSelectProgramPresenter_MembersInjector implements MembersInjector<CcmReminderSelectProgramPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<PatientManager> patientManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  // Reachable only via create. The providers are kept as given and are not called until injection.
  private CcmReminderSelectProgramPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<PatientManager> patientManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.patientManagerProvider = patientManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
  }

  @Override
  public void injectMembers(CcmReminderSelectProgramPresenter instance) {
    // The shared dependencies are set before the program-selection ones. Every get() happens on
    // each call, so a provider that throws leaves the fields assigned above it in place and those
    // below it untouched.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectPatientManager(instance, patientManagerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
  }

  // Each argument feeds exactly one field of the same name. The six provider types are all
  // distinct, so a misordered call does not compile.
  public static MembersInjector<CcmReminderSelectProgramPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<PatientManager> patientManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    return new CcmReminderSelectProgramPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, patientManagerProvider, settingsManagerProvider, dialogRegistryProvider);
  }

  // Direct field write, so patientManager must stay accessible from this package. A null argument
  // is stored as is.
  public static void injectPatientManager(CcmReminderSelectProgramPresenter instance,
      PatientManager patientManager) {
    instance.patientManager = patientManager;
  }

  // Same pattern for settingsManager. Calling it alone replaces just this field.
  public static void injectSettingsManager(CcmReminderSelectProgramPresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  // Same pattern for dialogRegistry. The value passed, null included, becomes the presenter's
  // field unchanged.
  public static void injectDialogRegistry(CcmReminderSelectProgramPresenter instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }
}
