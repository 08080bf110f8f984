/*
 * Writes five dependencies into a LoginActivity instance. create captures the providers, and each
 * injectMembers call resolves them one after another and assigns each result through the matching
 * static inject method. Unlike the presenter injectors in this package, this one sets every field
 * through its own helpers.
 */
package com.torbevik.ui.login;

import com.torbevik.data.UserStorage;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  /**
   * Each provider is stored unresolved; get is called once per field on every injectMembers call.
   */
  private final Provider<UserStorage> userStorageProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private LoginActivity_MembersInjector(Provider<UserStorage> userStorageProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    this.userStorageProvider = userStorageProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // User storage is resolved and written first and the dialog registry last. An exception from
    // any get stops the sequence, leaving the later fields as they were.
    injectUserStorage(instance, userStorageProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
  }

  public static MembersInjector<LoginActivity> create(
      Provider<UserStorage> userStorageProvider, Provider<SettingsManager> settingsManagerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    return new LoginActivity_MembersInjector(userStorageProvider, settingsManagerProvider, storageHelperProvider, dispatcherProvider, dialogRegistryProvider);
  }

  /**
   * A plain field assignment with no check, so a null user storage is stored as given. These
   * static methods let a single field be set without building an injector.
   */
  public static void injectUserStorage(LoginActivity instance, UserStorage userStorage) {
    instance.userStorage = userStorage;
  }

  public static void injectSettingsManager(LoginActivity instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectStorageHelper(LoginActivity instance, StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }

  public static void injectDispatcher(LoginActivity instance, IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  /**
   * dialogRegistry receives a DialogStepRegistry, the same type LoginPresenter receives through
   * BaseLoginPresenter_MembersInjector.
   */
  public static void injectDialogRegistry(LoginActivity instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }
}
