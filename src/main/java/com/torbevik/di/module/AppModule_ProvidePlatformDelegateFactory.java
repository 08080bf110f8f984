/*
 * Supplies a PlatformDelegate by calling AppModule.providePlatformDelegate with six collaborators:
 * a Context, FirebaseMessaging, an IActionDispatcher, an IAndroidLocationManager, a BadgeManager
 * and a ContextProvider. create stores one Provider for each, and get() resolves all six in that
 * order. It passes them through the static providePlatformDelegate, which can also be called
 * directly with ready instances and throws a NullPointerException if the module returns null.
 */
package com.torbevik.di.module;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;
import com.torbevik.core.location.IAndroidLocationManager;
import com.torbevik.domain.interfaces.PlatformDelegate;
import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.utils.BadgeManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvidePlatformDelegateFactory implements Factory<PlatformDelegate> {
  private final AppModule module;

  /**
   * Supplies the Android Context itself. The ContextProvider wrapper comes from contextProvider2,
   * so the two fields are not interchangeable.
   */
  private final Provider<Context> contextProvider;

  private final Provider<FirebaseMessaging> firebaseMessagingProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<IAndroidLocationManager> locationManagerProvider;

  private final Provider<BadgeManager> badgeManagerProvider;

  /**
   * Supplies a ContextProvider and is passed last, where the static method names it
   * contextProvider.
   */
  private final Provider<ContextProvider> contextProvider2;

  private AppModule_ProvidePlatformDelegateFactory(AppModule module,
      Provider<Context> contextProvider, Provider<FirebaseMessaging> firebaseMessagingProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<IAndroidLocationManager> locationManagerProvider,
      Provider<BadgeManager> badgeManagerProvider,
      Provider<ContextProvider> contextProvider2) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.firebaseMessagingProvider = firebaseMessagingProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.badgeManagerProvider = badgeManagerProvider;
    this.contextProvider2 = contextProvider2;
  }

  @Override
  public PlatformDelegate get() {
    // Arguments are resolved left to right. A throw from, say, the location manager Provider
    // leaves the badge and ContextProvider Providers uncalled and skips the module entirely.
    return providePlatformDelegate(module, contextProvider.get(), firebaseMessagingProvider.get(), dispatcherProvider.get(), locationManagerProvider.get(), badgeManagerProvider.get(), contextProvider2.get());
  }

  public static AppModule_ProvidePlatformDelegateFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<FirebaseMessaging> firebaseMessagingProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<IAndroidLocationManager> locationManagerProvider,
      Provider<BadgeManager> badgeManagerProvider,
      Provider<ContextProvider> contextProvider2) {
    return new AppModule_ProvidePlatformDelegateFactory(module, contextProvider, firebaseMessagingProvider, dispatcherProvider, locationManagerProvider, badgeManagerProvider, contextProvider2);
  }

  /**
   * Direct callers must pass Context before ContextProvider. The two differ in type, so a swapped
   * pair fails to compile rather than misbehaving.
   */
  public static PlatformDelegate providePlatformDelegate(AppModule module, Context context,
      FirebaseMessaging firebaseMessaging, IActionDispatcher dispatcher,
      IAndroidLocationManager locationManager, BadgeManager badgeManager,
      ContextProvider contextProvider) {
    // A null delegate from the module stops here with a NullPointerException; any non-null value
    // is returned unchanged.
    return Preconditions.checkNotNullFromProvides(module.providePlatformDelegate(context, firebaseMessaging, dispatcher, locationManager, badgeManager, contextProvider));
  }
}
