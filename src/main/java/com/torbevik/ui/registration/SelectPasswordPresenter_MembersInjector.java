/*
 * Sets the dependency fields of a SelectPasswordPresenter from five Dagger providers. create
 * builds the injector around the providers without resolving them. injectMembers then calls get()
 * on each provider in turn. The first three values go through the ApiCheckPresenter and
 * NavigationStepPresenter injectors' static methods, and the password manager and settings
 * controller go through the two static methods here, which write the presenter's fields directly.
 */
package com.torbevik.ui.registration;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.password.PasswordManager;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SelectPasswordPresenter_MembersInjector implements MembersInjector<SelectPasswordPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<PasswordManager> passwordManagerProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  /**
   * Private; the five providers are kept as given and are first used by injectMembers, so a
   * missing binding is not detected here.
   */
  private SelectPasswordPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<PasswordManager> passwordManagerProvider,
      Provider<SettingsController> settingsControllerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.passwordManagerProvider = passwordManagerProvider;
    this.settingsControllerProvider = settingsControllerProvider;
  }

  @Override
  public void injectMembers(SelectPasswordPresenter instance) {
    // Shared fields first, then the password manager, then the settings controller; if any get()
    // throws, the fields before it are already replaced and the ones after it are untouched.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectPasswordManager(instance, passwordManagerProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
  }

  /**
   * Static entry point that passes the providers straight to the private constructor with no null
   * checks, so a null provider only fails when it is resolved.
   */
  public static MembersInjector<SelectPasswordPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<PasswordManager> passwordManagerProvider,
      Provider<SettingsController> settingsControllerProvider) {
    return new SelectPasswordPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, passwordManagerProvider, settingsControllerProvider);
  }

  /**
   * Both setters write into the presenter without any check, so calling one again replaces the
   * earlier value, and a null argument is stored as null.
   */
  public static void injectPasswordManager(SelectPasswordPresenter instance,
      PasswordManager passwordManager) {
    instance.passwordManager = passwordManager;
  }

  public static void injectSettingsController(SelectPasswordPresenter instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }
}
