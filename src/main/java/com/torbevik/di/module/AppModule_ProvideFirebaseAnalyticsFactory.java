/*
 * Ties an AppModule and a Context provider into a Factory for FirebaseAnalytics. create() builds
 * it, and get() hands the module and the provided Context to the static provideFirebaseAnalytics.
 * Callers that already hold a module and a Context can call that method directly.
 */
package com.torbevik.di.module;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies FirebaseAnalytics for the Context. Each get() resolves the Context provider and calls
 * the module afresh.
 */
public final class AppModule_ProvideFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private AppModule_ProvideFirebaseAnalyticsFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // The Context provider is asked again on each call, and nothing is cached between calls.
    return provideFirebaseAnalytics(module, contextProvider.get());
  }

  /**
   * This is the only way to build the factory, because the constructor is private.
   */
  public static AppModule_ProvideFirebaseAnalyticsFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideFirebaseAnalyticsFactory(module, contextProvider);
  }

  /**
   * A null result from the module throws NullPointerException.
   */
  public static FirebaseAnalytics provideFirebaseAnalytics(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseAnalytics(context));
  }
}
