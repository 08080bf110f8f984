/*
 * Fills the three injectable fields of a PlayerActivity from Dagger providers. create wraps the
 * providers, and injectMembers takes one value from each and hands it to the matching static
 * setter. The static setters can also be called directly with ready values, with no provider or
 * injector instance.
 */
package com.torbevik.ui.player;

import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PlayerActivity_MembersInjector implements MembersInjector<PlayerActivity> {
  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  /**
   * Private, so instances come only through create. The providers are stored but not queried, so
   * nothing is resolved until injectMembers runs.
   */
  private PlayerActivity_MembersInjector(Provider<DeviceManager> deviceManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    this.deviceManagerProvider = deviceManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public void injectMembers(PlayerActivity instance) {
    // Each call queries every provider again, so injecting the same activity twice overwrites all
    // three fields. If a get throws, the fields set before it stay set and the later ones are left
    // untouched.
    injectDeviceManager(instance, deviceManagerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
  }

  public static MembersInjector<PlayerActivity> create(
      Provider<DeviceManager> deviceManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    return new PlayerActivity_MembersInjector(deviceManagerProvider, settingsManagerProvider, dispatcherProvider);
  }

  public static void injectDeviceManager(PlayerActivity instance, DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }

  public static void injectSettingsManager(PlayerActivity instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectDispatcher(PlayerActivity instance, IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }
}
