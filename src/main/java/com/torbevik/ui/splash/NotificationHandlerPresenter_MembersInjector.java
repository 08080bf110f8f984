/*
 * Fills the fields of an already created NotificationHandlerPresenter as a Dagger members
 * injector. create passes five providers to the private constructor. On each injectMembers call,
 * every provider is asked for a value that is written into the presenter. Only the toolbar manager
 * goes through another injector's setter. The remaining four use static setters defined in this
 * class, which can also be called individually.
 */
package com.torbevik.ui.splash;

import com.torbevik.domain.notifications.PushNotificationHandler;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.service_controller.ServiceController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class NotificationHandlerPresenter_MembersInjector implements MembersInjector<NotificationHandlerPresenter> {
  /**
   * Five providers, one per field, kept for the injector's lifetime and never null-checked here.
   */
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<ServiceController> serviceControllerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<PushNotificationHandler> pushHandlerProvider;

  /**
   * Private, so instances come only from create; it just stores the providers in parameter order.
   */
  private NotificationHandlerPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<PushNotificationHandler> pushHandlerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.serviceControllerProvider = serviceControllerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.pushHandlerProvider = pushHandlerProvider;
  }

  /**
   * Each call invokes get on all five providers, so the objects received depend on each provider's
   * scope. A null returned is written unchanged.
   */
  @Override
  public void injectMembers(NotificationHandlerPresenter instance) {
    // Only the toolbar manager is set through the ApiCheckPresenter injector. Settings manager and
    // dispatcher are written by this class's own setters, not a shared injector's.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    injectServiceController(instance, serviceControllerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectPushHandler(instance, pushHandlerProvider.get());
  }

  /**
   * Parameter order must match the constructor. Each Provider has its own type argument, so a
   * swapped argument fails to compile.
   */
  public static MembersInjector<NotificationHandlerPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<PushNotificationHandler> pushHandlerProvider) {
    return new NotificationHandlerPresenter_MembersInjector(toolbarManagerProvider, serviceControllerProvider, settingsManagerProvider, dispatcherProvider, pushHandlerProvider);
  }

  /**
   * Writes serviceController directly; the field must stay visible to this package.
   */
  public static void injectServiceController(NotificationHandlerPresenter instance,
      ServiceController serviceController) {
    instance.serviceController = serviceController;
  }

  /**
   * Direct write of settingsManager.
   */
  public static void injectSettingsManager(NotificationHandlerPresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  /**
   * Direct write of dispatcher, stored without a null check.
   */
  public static void injectDispatcher(NotificationHandlerPresenter instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  /**
   * Sets pushHandler, the last field injectMembers fills.
   */
  public static void injectPushHandler(NotificationHandlerPresenter instance,
      PushNotificationHandler pushHandler) {
    instance.pushHandler = pushHandler;
  }
}
