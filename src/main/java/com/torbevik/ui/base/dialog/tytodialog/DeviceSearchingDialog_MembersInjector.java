/*
 * Injects a DeviceSearchingDialog's pairing controller and analytics manager through Dagger's
 * MembersInjector contract, with the same shape as the not-found dialog's injector. create wraps
 * two providers; each injectMembers call asks both for a value and assigns it through static
 * setters that write the fields directly.
 */
package com.torbevik.ui.base.dialog.tytodialog;

import com.torbevik.domain.device.DevicePairingController;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class DeviceSearchingDialog_MembersInjector implements MembersInjector<DeviceSearchingDialog> {
  private final Provider<DevicePairingController> controllerProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private DeviceSearchingDialog_MembersInjector(
      Provider<DevicePairingController> controllerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    this.controllerProvider = controllerProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  @Override
  public void injectMembers(DeviceSearchingDialog instance) {
    injectController(instance, controllerProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
  }

  public static MembersInjector<DeviceSearchingDialog> create(
      Provider<DevicePairingController> controllerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    return new DeviceSearchingDialog_MembersInjector(controllerProvider, analyticsReporterProvider);
  }

  /**
   * Assigns without checks, so a null controller is stored as is, and calling this twice replaces
   * the first value with the second.
   */
  public static void injectController(DeviceSearchingDialog instance,
      DevicePairingController controller) {
    instance.controller = controller;
  }

  public static void injectAnalyticsReporter(DeviceSearchingDialog instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }
}
