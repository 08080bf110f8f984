/*
 * Fills a DeviceStateCheckPresenter with its toolbar, device and settings managers. injectMembers
 * reads the three providers once each, in that order. The toolbar manager goes through
 * ApiCheckPresenter_MembersInjector's setter for the inherited field. The other two go through
 * this class's own static setters, which assign the fields directly.
 */
package com.torbevik.ui.base;

import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * The DeviceStateView bound on View keeps DeviceStateCheckPresenter<View> a valid type, and create
 * and both setters carry the same bound.
 */
public final class DeviceStateCheckPresenter_MembersInjector<View extends DeviceStateView> implements MembersInjector<DeviceStateCheckPresenter<View>> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private DeviceStateCheckPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public void injectMembers(final DeviceStateCheckPresenter<View> instance) {
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    injectDeviceManager(instance, deviceManagerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  public static <View extends DeviceStateView> MembersInjector<DeviceStateCheckPresenter<View>> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new DeviceStateCheckPresenter_MembersInjector<View>(toolbarManagerProvider, deviceManagerProvider, settingsManagerProvider);
  }

  /**
   * Public and static, so an injector for a subclass can reuse it for this inherited field, just
   * as this class reuses the toolbar setter.
   */
  public static <View extends DeviceStateView> void injectDeviceManager(
      DeviceStateCheckPresenter<View> instance, DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }

  public static <View extends DeviceStateView> void injectSettingsManager(
      DeviceStateCheckPresenter<View> instance, SettingsManager settingsManager) {
    // The value is written as given, with no null check.
    instance.settingsManager = settingsManager;
  }
}
