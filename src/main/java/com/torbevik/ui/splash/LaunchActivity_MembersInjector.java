/*
 * Dagger members injector that sets the single pushNotificationHandler field on an existing
 * LaunchActivity from a provider given to create.
 */
package com.torbevik.ui.splash;

import com.torbevik.domain.notifications.PushNotificationHandler;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LaunchActivity_MembersInjector implements MembersInjector<LaunchActivity> {
  private final Provider<PushNotificationHandler> pushNotificationHandlerProvider;

  private LaunchActivity_MembersInjector(
      Provider<PushNotificationHandler> pushNotificationHandlerProvider) {
    this.pushNotificationHandlerProvider = pushNotificationHandlerProvider;
  }

  /**
   * Calls get on the provider each time, so the handler object received depends on that provider's
   * scope. A null result is stored as is.
   */
  @Override
  public void injectMembers(LaunchActivity instance) {
    injectPushNotificationHandler(instance, pushNotificationHandlerProvider.get());
  }

  public static MembersInjector<LaunchActivity> create(
      Provider<PushNotificationHandler> pushNotificationHandlerProvider) {
    return new LaunchActivity_MembersInjector(pushNotificationHandlerProvider);
  }

  /**
   * Writes the field directly, so it must not be private on LaunchActivity.
   */
  public static void injectPushNotificationHandler(LaunchActivity instance,
      PushNotificationHandler pushNotificationHandler) {
    instance.pushNotificationHandler = pushNotificationHandler;
  }
}
