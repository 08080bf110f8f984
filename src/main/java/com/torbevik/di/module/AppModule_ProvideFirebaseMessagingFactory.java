/*
 * Supplies a FirebaseMessaging instance by asking the module's provideFirebaseMessaging. This
 * factory takes no dependencies and keeps no result between get calls.
 */
package com.torbevik.di.module;

import com.google.firebase.messaging.FirebaseMessaging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideFirebaseMessagingFactory implements Factory<FirebaseMessaging> {
  private final AppModule module;

  private AppModule_ProvideFirebaseMessagingFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FirebaseMessaging get() {
    return provideFirebaseMessaging(module);
  }

  public static AppModule_ProvideFirebaseMessagingFactory create(AppModule module) {
    return new AppModule_ProvideFirebaseMessagingFactory(module);
  }

  public static FirebaseMessaging provideFirebaseMessaging(AppModule instance) {
    // If the module returns null, the call throws here, so dependents of FirebaseMessaging never
    // receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseMessaging());
  }
}
