/*
 * Injects nine dependencies into a PatientProfilePreviewPresenter, going from the most general
 * fields to the most specific. The toolbar manager goes via ApiCheckPresenter_MembersInjector, and
 * the step registry and analytics manager via NavigationStepPresenter_MembersInjector. The storage
 * helper, settings controller and settings manager go via ProfilePresenter_MembersInjector. Last
 * come the patient manager, action dispatcher and dialog registry, via this class's own setters.
 * create stores the nine providers, and injectMembers queries each one once per call.
 */
package com.torbevik.ui.profile;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PatientProfilePreviewPresenter_MembersInjector implements MembersInjector<PatientProfilePreviewPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<PatientManager> patientManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  /**
   * Reached only through create. No provider is called here, so a failing provider shows up on the
   * first injectMembers rather than at construction.
   */
  private PatientProfilePreviewPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<PatientManager> patientManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.patientManagerProvider = patientManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
  }

  @Override
  public void injectMembers(PatientProfilePreviewPresenter instance) {
    // Every get here runs on each call, so a second injection of the same presenter replaces all
    // nine fields with freshly requested values.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    ProfilePresenter_MembersInjector.injectStorageHelper(instance, storageHelperProvider.get());
    ProfilePresenter_MembersInjector.injectSettingsController(instance, settingsControllerProvider.get());
    ProfilePresenter_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    // The three fields specific to this presenter come after the shared profile fields, so if any
    // earlier get throws, none of them is set.
    injectPatientManager(instance, patientManagerProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
  }

  public static MembersInjector<PatientProfilePreviewPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<PatientManager> patientManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    // All nine provider types are distinct, so passing them in the wrong order is a compile error
    // rather than a silent mix-up of fields.
    return new PatientProfilePreviewPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, storageHelperProvider, settingsControllerProvider, settingsManagerProvider, patientManagerProvider, dispatcherProvider, dialogRegistryProvider);
  }

  /**
   * Writes the field directly with no null check. The static form lets the value be set without
   * any injector instance.
   */
  public static void injectPatientManager(PatientProfilePreviewPresenter instance,
      PatientManager patientManager) {
    instance.patientManager = patientManager;
  }

  /**
   * The same plain store as the other setters. The IActionDispatcher type is the one
   * PlayerActivity_MembersInjector also sets on PlayerActivity.
   */
  public static void injectDispatcher(PatientProfilePreviewPresenter instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  /**
   * Mirrors ApproveProfilePreviewPresenter_MembersInjector.injectDialogRegistry but is typed to
   * this presenter, so each class keeps its own setter.
   */
  public static void injectDialogRegistry(PatientProfilePreviewPresenter instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }
}
