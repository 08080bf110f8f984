/*
 * Supplies the push notification handler that DomainModule.provideKioskPushNotificationHandler
 * builds from a Gson instance, an action dispatcher, a settings manager and a storage helper. The
 * create method stores the four Providers. Each get call resolves them in that order and passes
 * them to the static helper, which calls the module and refuses a null result. The factory keeps
 * no instance of its own between calls.
 */
package com.torbevik.di.module;

import com.google.gson.Gson;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.notifications.handler.TytoPushNotificationHandler;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideKioskPushNotificationHandlerFactory implements Factory<TytoPushNotificationHandler> {
  private final DomainModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  /**
   * Assignment only; no Provider is called, so none of the four dependencies is built when the
   * factory is created.
   */
  private DomainModule_ProvideKioskPushNotificationHandlerFactory(DomainModule module,
      Provider<Gson> gsonProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StorageHelper> storageHelperProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.storageHelperProvider = storageHelperProvider;
  }

  @Override
  public TytoPushNotificationHandler get() {
    // Resolves Gson, then the dispatcher, settings manager and storage helper. Each call requests
    // fresh values from all four Providers before delegating.
    return provideKioskPushNotificationHandler(module, gsonProvider.get(), dispatcherProvider.get(), settingsManagerProvider.get(), storageHelperProvider.get());
  }

  /**
   * The parameter order must mirror the constructor. Every Provider type is distinct, so a
   * misplaced argument is a compile error rather than a silent miswire.
   */
  public static DomainModule_ProvideKioskPushNotificationHandlerFactory create(
      DomainModule module, Provider<Gson> gsonProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StorageHelper> storageHelperProvider) {
    return new DomainModule_ProvideKioskPushNotificationHandlerFactory(module, gsonProvider, dispatcherProvider, settingsManagerProvider, storageHelperProvider);
  }

  public static TytoPushNotificationHandler provideKioskPushNotificationHandler(DomainModule instance,
      Gson gson, IActionDispatcher actionDispatcher, SettingsManager settingsManager,
      StorageHelper storageHelper) {
    // NullPointerException is thrown if the module method returns null, so the injected handler is
    // never null.
    return Preconditions.checkNotNullFromProvides(instance.provideKioskPushNotificationHandler(gson, actionDispatcher, settingsManager, storageHelper));
  }
}
