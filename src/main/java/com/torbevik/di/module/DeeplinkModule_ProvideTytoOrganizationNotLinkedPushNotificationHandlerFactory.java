/*
 * Supplies a TytoPushNotificationHandler built by the DeeplinkModule's
 * provideTytoOrganizationNotLinkedPushNotificationHandler method. create() stores the module with
 * providers for the dialog step registry and the service controller. Each get() pulls one instance
 * from each provider and passes them to the static provide method, which forwards them to the
 * module and refuses a null result.
 */
package com.torbevik.di.module;

import com.torbevik.domain.notifications.handler.TytoPushNotificationHandler;
import com.torbevik.domain.service_controller.ServiceController;
import com.torbevik.flows.steps.DialogStepRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DeeplinkModule_ProvideTytoOrganizationNotLinkedPushNotificationHandlerFactory implements Factory<TytoPushNotificationHandler> {
  private final DeeplinkModule module;

  private final Provider<DialogStepRegistry> dialogStepRegistryProvider;

  private final Provider<ServiceController> serviceControllerProvider;

  /**
   * The constructor is private, so instances come only through create(). The fields are final and
   * set once.
   */
  private DeeplinkModule_ProvideTytoOrganizationNotLinkedPushNotificationHandlerFactory(
      DeeplinkModule module, Provider<DialogStepRegistry> dialogStepRegistryProvider,
      Provider<ServiceController> serviceControllerProvider) {
    this.module = module;
    this.dialogStepRegistryProvider = dialogStepRegistryProvider;
    this.serviceControllerProvider = serviceControllerProvider;
  }

  @Override
  public TytoPushNotificationHandler get() {
    // Each call resolves both dependencies afresh and asks the module again. Any reuse of one
    // handler therefore depends on the providers and the module, not on this class.
    return provideTytoOrganizationNotLinkedPushNotificationHandler(module, dialogStepRegistryProvider.get(), serviceControllerProvider.get());
  }

  public static DeeplinkModule_ProvideTytoOrganizationNotLinkedPushNotificationHandlerFactory create(
      DeeplinkModule module, Provider<DialogStepRegistry> dialogStepRegistryProvider,
      Provider<ServiceController> serviceControllerProvider) {
    return new DeeplinkModule_ProvideTytoOrganizationNotLinkedPushNotificationHandlerFactory(module, dialogStepRegistryProvider, serviceControllerProvider);
  }

  public static TytoPushNotificationHandler provideTytoOrganizationNotLinkedPushNotificationHandler(
      DeeplinkModule instance, DialogStepRegistry dialogStepRegistry,
      ServiceController serviceController) {
    return Preconditions.checkNotNullFromProvides(instance.provideTytoOrganizationNotLinkedPushNotificationHandler(dialogStepRegistry, serviceController));
  }
}
