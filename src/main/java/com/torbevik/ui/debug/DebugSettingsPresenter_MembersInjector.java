/*
 * Fills a DebugSettingsPresenter's four injected fields after construction. create keeps one
 * provider per field, and injectMembers takes a value from each and writes it through a static
 * setter. The toolbar manager goes through ApiCheckPresenter_MembersInjector's setter and the rest
 * through setters declared here.
 */
package com.torbevik.ui.debug;

import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class DebugSettingsPresenter_MembersInjector implements MembersInjector<DebugSettingsPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  /**
   * Supplies the presenter's field named controller, which is typed as SettingsController.
   */
  private final Provider<SettingsController> controllerProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private DebugSettingsPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<SettingsController> controllerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.controllerProvider = controllerProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Every call reads all four providers again, so calling it twice on one presenter replaces each
   * field with whatever the providers return the second time.
   */
  @Override
  public void injectMembers(DebugSettingsPresenter instance) {
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    injectController(instance, controllerProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
  }

  public static MembersInjector<DebugSettingsPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<SettingsController> controllerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    return new DebugSettingsPresenter_MembersInjector(toolbarManagerProvider, controllerProvider, storageHelperProvider, dispatcherProvider);
  }

  /**
   * These are direct assignments with no checks, so a null argument leaves the field null. The
   * field must be reachable from this package for the write to compile.
   */
  public static void injectController(DebugSettingsPresenter instance,
      SettingsController controller) {
    instance.controller = controller;
  }

  public static void injectStorageHelper(DebugSettingsPresenter instance,
      StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }

  public static void injectDispatcher(DebugSettingsPresenter instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }
}
