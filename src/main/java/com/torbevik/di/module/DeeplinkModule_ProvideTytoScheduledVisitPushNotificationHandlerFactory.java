/*
 * Supplies the scheduled-visit TytoPushNotificationHandler from DeeplinkModule. The factory holds
 * the module and six providers: settings, patient, user, action dispatcher, service controller and
 * state holder. get() resolves all six in that order and passes them to the static provide method,
 * which calls the module and turns a null return into an exception. The static method can also be
 * called directly with ready instances, which skips the providers.
 */
package com.torbevik.di.module;

import com.torbevik.domain.notifications.handler.TytoPushNotificationHandler;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.service_controller.ServiceController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.user.UserManager;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DeeplinkModule_ProvideTytoScheduledVisitPushNotificationHandlerFactory implements Factory<TytoPushNotificationHandler> {
  private final DeeplinkModule module;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<PatientManager> patientManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<ServiceController> serviceControllerProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private DeeplinkModule_ProvideTytoScheduledVisitPushNotificationHandlerFactory(
      DeeplinkModule module, Provider<SettingsManager> settingsManagerProvider,
      Provider<PatientManager> patientManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<StateHolder> stateHolderProvider) {
    this.module = module;
    this.settingsManagerProvider = settingsManagerProvider;
    this.patientManagerProvider = patientManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.serviceControllerProvider = serviceControllerProvider;
    this.stateHolderProvider = stateHolderProvider;
  }

  @Override
  public TytoPushNotificationHandler get() {
    // Java evaluates these get() calls left to right, so settings are resolved first and the state
    // holder last. If one provider throws, the later ones are not reached and no handler is built.
    return provideTytoScheduledVisitPushNotificationHandler(module, settingsManagerProvider.get(), patientManagerProvider.get(), userManagerProvider.get(), dispatcherProvider.get(), serviceControllerProvider.get(), stateHolderProvider.get());
  }

  /**
   * This is the only public way to build the factory. It stores the providers without calling
   * them, so no dependency is resolved until get().
   */
  public static DeeplinkModule_ProvideTytoScheduledVisitPushNotificationHandlerFactory create(
      DeeplinkModule module, Provider<SettingsManager> settingsManagerProvider,
      Provider<PatientManager> patientManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<StateHolder> stateHolderProvider) {
    return new DeeplinkModule_ProvideTytoScheduledVisitPushNotificationHandlerFactory(module, settingsManagerProvider, patientManagerProvider, userManagerProvider, dispatcherProvider, serviceControllerProvider, stateHolderProvider);
  }

  public static TytoPushNotificationHandler provideTytoScheduledVisitPushNotificationHandler(
      DeeplinkModule instance, SettingsManager settingsManager, PatientManager patientManager,
      UserManager userManager, IActionDispatcher dispatcher, ServiceController serviceController,
      StateHolder stateHolder) {
    // checkNotNullFromProvides returns its argument unchanged when it is non-null and throws
    // NullPointerException otherwise, so callers of get() never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideTytoScheduledVisitPushNotificationHandler(settingsManager, patientManager, userManager, dispatcher, serviceController, stateHolder));
  }
}
