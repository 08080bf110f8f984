/*
 * Supplies PlatformInfo to the injection graph by resolving a Context from its provider and
 * passing it to AppModule.providePlatformInfo. The graph wires this factory once through create,
 * then calls get whenever a PlatformInfo is needed. The static providePlatformInfo applies the
 * same call and null check to a Context the caller already holds.
 */
package com.torbevik.di.module;

import android.content.Context;

import com.torbevik.domain.models.PlatformInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvidePlatformInfoFactory implements Factory<PlatformInfo> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private AppModule_ProvidePlatformInfoFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PlatformInfo get() {
    return providePlatformInfo(module, contextProvider.get());
  }

  public static AppModule_ProvidePlatformInfoFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidePlatformInfoFactory(module, contextProvider);
  }

  public static PlatformInfo providePlatformInfo(AppModule instance, Context context) {
    // A null result from the module throws NullPointerException here, so it never enters the
    // graph.
    return Preconditions.checkNotNullFromProvides(instance.providePlatformInfo(context));
  }
}
