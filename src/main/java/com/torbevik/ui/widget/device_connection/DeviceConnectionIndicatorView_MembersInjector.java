/*
 * Fills the controller, settings controller, settings manager and device scanner fields of a
 * DeviceConnectionIndicatorView from Dagger providers. create wraps the four providers.
 * injectMembers then pulls one object from each provider and hands it to the matching static
 * inject method, which writes the view's field directly. The static methods can also be called
 * alone to set a single field, for example with a test double.
 */
package com.torbevik.ui.widget.device_connection;

import com.torbevik.domain.device.DeviceScanner;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class DeviceConnectionIndicatorView_MembersInjector implements MembersInjector<DeviceConnectionIndicatorView> {
  /**
   * The dependencies are kept as providers rather than objects, so nothing is obtained until
   * injectMembers runs. Whether get returns a new or a shared object depends on the binding behind
   * each provider.
   */
  private final Provider<DeviceConnectionIndicatorController> controllerProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DeviceScanner> deviceScannerProvider;

  private DeviceConnectionIndicatorView_MembersInjector(
      Provider<DeviceConnectionIndicatorController> controllerProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DeviceScanner> deviceScannerProvider) {
    this.controllerProvider = controllerProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.deviceScannerProvider = deviceScannerProvider;
  }

  /**
   * Each call asks all four providers again, in the order written, and overwrites any values the
   * view held.
   */
  @Override
  public void injectMembers(DeviceConnectionIndicatorView instance) {
    injectController(instance, controllerProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectDeviceScanner(instance, deviceScannerProvider.get());
  }

  public static MembersInjector<DeviceConnectionIndicatorView> create(
      Provider<DeviceConnectionIndicatorController> controllerProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DeviceScanner> deviceScannerProvider) {
    return new DeviceConnectionIndicatorView_MembersInjector(controllerProvider, settingsControllerProvider, settingsManagerProvider, deviceScannerProvider);
  }

  /**
   * Assigns the field directly, so the view's field must stay visible from this package; a private
   * field would stop this compiling.
   */
  public static void injectController(DeviceConnectionIndicatorView instance,
      DeviceConnectionIndicatorController controller) {
    instance.controller = controller;
  }

  public static void injectSettingsController(DeviceConnectionIndicatorView instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }

  public static void injectSettingsManager(DeviceConnectionIndicatorView instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectDeviceScanner(DeviceConnectionIndicatorView instance,
      DeviceScanner deviceScanner) {
    instance.deviceScanner = deviceScanner;
  }
}
