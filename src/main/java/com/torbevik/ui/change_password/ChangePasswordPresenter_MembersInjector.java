/*
 * Fills the eight injected fields of a ChangePasswordPresenter once it exists. create stores eight
 * providers, and injectMembers pulls one value from each in declaration order and passes it to a
 * static setter that writes the matching field. The toolbar manager goes through
 * ApiCheckPresenter_MembersInjector's setter. The other seven go through setters declared here,
 * which other code may also call directly.
 */
package com.torbevik.ui.change_password;

import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.login.LoginController;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.password.PasswordManager;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Holds no state but the providers, so one injector can fill any number of presenters.
 */
public final class ChangePasswordPresenter_MembersInjector implements MembersInjector<ChangePasswordPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<PasswordManager> passwordManagerProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<LoginController> loginControllerProvider;

  /**
   * Private, so create is the only entry point; each provider is kept unchanged and is first
   * called inside injectMembers.
   */
  private ChangePasswordPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<PasswordManager> passwordManagerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<LoginController> loginControllerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.passwordManagerProvider = passwordManagerProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.loginControllerProvider = loginControllerProvider;
  }

  /**
   * Fields are written one at a time. If a provider's get throws, the fields before it stay set
   * and those after it stay unset.
   */
  @Override
  public void injectMembers(ChangePasswordPresenter instance) {
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    injectPasswordManager(instance, passwordManagerProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectLoginController(instance, loginControllerProvider.get());
  }

  /**
   * Every parameter has a different type, so passing providers in the wrong order fails to compile
   * instead of wiring a field to the wrong dependency.
   */
  public static MembersInjector<ChangePasswordPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<PasswordManager> passwordManagerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<LoginController> loginControllerProvider) {
    return new ChangePasswordPresenter_MembersInjector(toolbarManagerProvider, passwordManagerProvider, storageHelperProvider, settingsControllerProvider, dialogRegistryProvider, settingsManagerProvider, dispatcherProvider, loginControllerProvider);
  }

  /**
   * Each setter below is a plain field write with no null check or copy, so the presenter keeps
   * the exact object passed in.
   */
  public static void injectPasswordManager(ChangePasswordPresenter instance,
      PasswordManager passwordManager) {
    instance.passwordManager = passwordManager;
  }

  public static void injectStorageHelper(ChangePasswordPresenter instance,
      StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }

  public static void injectSettingsController(ChangePasswordPresenter instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }

  /**
   * Has the same name as the setter in the survey presenter's injector, but it is bound to
   * ChangePasswordPresenter, so the two are not interchangeable.
   */
  public static void injectDialogRegistry(ChangePasswordPresenter instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectSettingsManager(ChangePasswordPresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectDispatcher(ChangePasswordPresenter instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  /**
   * Called last in injectMembers, so the login controller is set only after all seven earlier
   * providers have returned.
   */
  public static void injectLoginController(ChangePasswordPresenter instance,
      LoginController loginController) {
    instance.loginController = loginController;
  }
}
