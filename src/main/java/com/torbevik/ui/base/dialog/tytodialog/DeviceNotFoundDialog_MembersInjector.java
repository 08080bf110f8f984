/*
 * Gives a DeviceNotFoundDialog its pairing controller and analytics manager through Dagger's
 * MembersInjector contract. create stores both providers through the private constructor;
 * injectMembers fetches one value from each and routes it through a static setter that writes the
 * dialog's field directly, which needs that field to be reachable from this package.
 */
package com.torbevik.ui.base.dialog.tytodialog;

import com.torbevik.domain.device.DevicePairingController;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class DeviceNotFoundDialog_MembersInjector implements MembersInjector<DeviceNotFoundDialog> {
  private final Provider<DevicePairingController> controllerProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private DeviceNotFoundDialog_MembersInjector(
      Provider<DevicePairingController> controllerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    this.controllerProvider = controllerProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  @Override
  public void injectMembers(DeviceNotFoundDialog instance) {
    // The controller is set first; if its provider throws, the analytics provider is not consulted
    // and both fields keep their prior values.
    injectController(instance, controllerProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
  }

  public static MembersInjector<DeviceNotFoundDialog> create(
      Provider<DevicePairingController> controllerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    return new DeviceNotFoundDialog_MembersInjector(controllerProvider, analyticsReporterProvider);
  }

  public static void injectController(DeviceNotFoundDialog instance,
      DevicePairingController controller) {
    instance.controller = controller;
  }

  public static void injectAnalyticsReporter(DeviceNotFoundDialog instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }
}
