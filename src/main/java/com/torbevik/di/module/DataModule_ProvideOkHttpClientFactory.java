/*
 * Builds the OkHttpClient from a set of OkHttp interceptors via DataModule.provideOkHttpClient,
 * with a non-null check on the result.
 */
package com.torbevik.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class DataModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final DataModule module;

  /**
   * A single provider yields the whole Set<Interceptor>, so the factory does not know how many
   * interceptors there are. An empty set is passed to the module as is.
   */
  private final Provider<Set<Interceptor>> interceptorsProvider;

  private DataModule_ProvideOkHttpClientFactory(DataModule module,
      Provider<Set<Interceptor>> interceptorsProvider) {
    this.module = module;
    this.interceptorsProvider = interceptorsProvider;
  }

  @Override
  public OkHttpClient get() {
    // The set is fetched again on every get() before the module is called.
    return provideOkHttpClient(module, interceptorsProvider.get());
  }

  public static DataModule_ProvideOkHttpClientFactory create(DataModule module,
      Provider<Set<Interceptor>> interceptorsProvider) {
    return new DataModule_ProvideOkHttpClientFactory(module, interceptorsProvider);
  }

  public static OkHttpClient provideOkHttpClient(DataModule instance,
      Set<Interceptor> interceptors) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(interceptors));
  }
}
