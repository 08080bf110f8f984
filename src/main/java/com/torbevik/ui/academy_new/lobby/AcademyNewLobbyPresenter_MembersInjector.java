/*
 * Fills the dependency fields of an AcademyNewLobbyPresenter that already exists, following
 * Dagger's MembersInjector contract. create stores six providers in a new injector. Each
 * injectMembers call then asks every provider for one value and writes it into the presenter. The
 * toolbar manager inherited from ApiCheckPresenter is set first, then the five fields that this
 * class's static setters assign directly. The setters are public and static, so code that already
 * holds a value can set one field without going through a provider.
 */
package com.torbevik.ui.academy_new.lobby;

import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.user.UserManager;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * The only state is the six providers, so one injector can fill any number of presenters, and each
 * call reads the providers again.
 */
public final class AcademyNewLobbyPresenter_MembersInjector implements MembersInjector<AcademyNewLobbyPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  /**
   * Private, so create is the only way to build one. The six provider types all differ, so passing
   * them in the wrong order fails to compile instead of wiring the wrong object.
   */
  private AcademyNewLobbyPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider, Provider<UserManager> userManagerProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.userManagerProvider = userManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  @Override
  public void injectMembers(final AcademyNewLobbyPresenter instance) {
    // The toolbar manager goes through ApiCheckPresenter's own setter, which sits in that class's
    // package, and it is set before the lobby's own fields.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    // Each value is stored exactly as the provider returns it, with no null check here.
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectDeviceManager(instance, deviceManagerProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
  }

  public static MembersInjector<AcademyNewLobbyPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider, Provider<UserManager> userManagerProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    return new AcademyNewLobbyPresenter_MembersInjector(toolbarManagerProvider,
        settingsManagerProvider, dispatcherProvider, userManagerProvider, deviceManagerProvider,
        analyticsReporterProvider);
  }

  public static void injectSettingsManager(AcademyNewLobbyPresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectDispatcher(AcademyNewLobbyPresenter instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectUserManager(AcademyNewLobbyPresenter instance,
      UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectDeviceManager(AcademyNewLobbyPresenter instance,
      DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }

  public static void injectAnalyticsReporter(AcademyNewLobbyPresenter instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }
}
