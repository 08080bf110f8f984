/*
 * Sets up a UserProfilePreviewPresenter with seven dependencies drawn from Dagger providers.
 * injectMembers reuses the static setters of ApiCheckPresenter_MembersInjector for the toolbar
 * manager, and of NavigationStepPresenter_MembersInjector for the step registry and analytics
 * manager. It uses those of ProfilePresenter_MembersInjector for the storage helper, settings
 * controller and settings manager. It then sets the patient controller through its own setter,
 * fetching each value at injection time in that order.
 */
package com.torbevik.ui.profile;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.patient.PatientController;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class UserProfilePreviewPresenter_MembersInjector implements MembersInjector<UserProfilePreviewPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<PatientController> patientsControllerProvider;

  /**
   * Only create reaches this constructor, which keeps the providers without querying them.
   */
  private UserProfilePreviewPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<PatientController> patientsControllerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.patientsControllerProvider = patientsControllerProvider;
  }

  @Override
  public void injectMembers(UserProfilePreviewPresenter instance) {
    // A repeated injection requests new values from all seven providers and overwrites the
    // previous ones.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    // Going through ProfilePresenter_MembersInjector means a change to how the profile fields are
    // stored is made once there and applies to this presenter too.
    ProfilePresenter_MembersInjector.injectStorageHelper(instance, storageHelperProvider.get());
    ProfilePresenter_MembersInjector.injectSettingsController(instance, settingsControllerProvider.get());
    ProfilePresenter_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    // The patient controller is assigned last. If any earlier get throws, it stays unset while the
    // earlier fields keep what they received.
    injectPatientsController(instance, patientsControllerProvider.get());
  }

  public static MembersInjector<UserProfilePreviewPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<PatientController> patientsControllerProvider) {
    // The seven provider types all differ, so a misordered argument list is caught at compile
    // time.
    return new UserProfilePreviewPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, storageHelperProvider, settingsControllerProvider, settingsManagerProvider, patientsControllerProvider);
  }

  /**
   * Writes straight to the field without a null check. As a static method, it can set the
   * controller with no injector built.
   */
  public static void injectPatientsController(UserProfilePreviewPresenter instance,
      PatientController patientsController) {
    instance.patientsController = patientsController;
  }
}
