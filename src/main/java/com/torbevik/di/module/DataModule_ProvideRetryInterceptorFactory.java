/*
 * Supplies an OkHttp Interceptor by calling DataModule.provideRetryInterceptor, which takes no
 * arguments, so the factory depends only on the module instance.
 */
package com.torbevik.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class DataModule_ProvideRetryInterceptorFactory implements Factory<Interceptor> {
  private final DataModule module;

  private DataModule_ProvideRetryInterceptorFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return provideRetryInterceptor(module);
  }

  public static DataModule_ProvideRetryInterceptorFactory create(DataModule module) {
    return new DataModule_ProvideRetryInterceptorFactory(module);
  }

  public static Interceptor provideRetryInterceptor(DataModule instance) {
    // A null interceptor from the module raises NullPointerException here instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.provideRetryInterceptor());
  }
}
