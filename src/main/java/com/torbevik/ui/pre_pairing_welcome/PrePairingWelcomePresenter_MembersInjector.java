/*
 * Populates a PrePairingWelcomePresenter with six dependencies taken from Dagger providers.
 * injectMembers reads each provider once per call and passes the value to a static setter. The
 * toolbar manager goes through ApiCheckPresenter_MembersInjector, and the step registry and
 * analytics manager go through NavigationStepPresenter_MembersInjector. The settings manager,
 * storage helper and settings controller go through this class's own setters. The providers are
 * held from create onward and queried only during injection, so each value is looked up when
 * injection happens, not when the injector is built.
 */
package com.torbevik.ui.pre_pairing_welcome;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PrePairingWelcomePresenter_MembersInjector implements MembersInjector<PrePairingWelcomePresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  /**
   * Private, so create is the only way in. Its parameter order is copied position for position
   * into the fields.
   */
  private PrePairingWelcomePresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<SettingsController> settingsControllerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.settingsControllerProvider = settingsControllerProvider;
  }

  @Override
  public void injectMembers(PrePairingWelcomePresenter instance) {
    // The three fields handled by other injectors' setters are assigned first, before this
    // presenter's own three. A get that throws midway leaves the earlier fields assigned and the
    // later ones unset.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    // A repeat call to injectMembers calls get on every provider again and replaces the values
    // already stored.
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
  }

  public static MembersInjector<PrePairingWelcomePresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<SettingsController> settingsControllerProvider) {
    return new PrePairingWelcomePresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, settingsManagerProvider, storageHelperProvider, settingsControllerProvider);
  }

  /**
   * Stores the argument as given, with no null check. It can be used on its own to set the field
   * without building an injector.
   */
  public static void injectSettingsManager(PrePairingWelcomePresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectStorageHelper(PrePairingWelcomePresenter instance,
      StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }

  public static void injectSettingsController(PrePairingWelcomePresenter instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }
}
