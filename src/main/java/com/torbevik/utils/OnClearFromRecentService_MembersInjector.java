/*
 * Fills the four dependency fields of an OnClearFromRecentService from Dagger providers. create
 * stores the providers, and injectMembers calls get() on each one and hands the result to a
 * matching static helper that assigns the field directly.
 */
package com.torbevik.utils;

import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class OnClearFromRecentService_MembersInjector implements MembersInjector<OnClearFromRecentService> {
  /**
   * The providers are kept as given and are only resolved inside injectMembers, once per call.
   */
  private final Provider<BadgeManager> badgeManagerProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  /**
   * Private, so create is the only way in, and it keeps the same parameter order.
   */
  private OnClearFromRecentService_MembersInjector(
      Provider<BadgeManager> badgeManagerProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StorageHelper> storageHelperProvider) {
    this.badgeManagerProvider = badgeManagerProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.storageHelperProvider = storageHelperProvider;
  }

  @Override
  public void injectMembers(OnClearFromRecentService instance) {
    // Each get() result is assigned at once, so the service's fields are filled one after another
    // in this order.
    injectBadgeManager(instance, badgeManagerProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
  }

  /**
   * All four parameters are Providers, so arguments passed in the wrong order would compile but
   * fill the wrong fields.
   */
  public static MembersInjector<OnClearFromRecentService> create(
      Provider<BadgeManager> badgeManagerProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StorageHelper> storageHelperProvider) {
    return new OnClearFromRecentService_MembersInjector(badgeManagerProvider, settingsControllerProvider, settingsManagerProvider, storageHelperProvider);
  }

  /**
   * Each static helper writes one field directly, which requires the field to be reachable from
   * this package, and it replaces any earlier value.
   */
  public static void injectBadgeManager(OnClearFromRecentService instance,
      BadgeManager badgeManager) {
    instance.badgeManager = badgeManager;
  }

  public static void injectSettingsController(OnClearFromRecentService instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }

  public static void injectSettingsManager(OnClearFromRecentService instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectStorageHelper(OnClearFromRecentService instance,
      StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }
}
