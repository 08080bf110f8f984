/*
 * Builds a PublicApi from a Retrofit instance by delegating to DataModule.providePublicApi,
 * fetching the Retrofit from its provider on each get() call.
 */
package com.torbevik.di.module;

import com.torbevik.data.api.public_api.PublicApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class DataModule_ProvidePublicApiFactory implements Factory<PublicApi> {
  private final DataModule module;

  private final Provider<Retrofit> retrofitProvider;

  private DataModule_ProvidePublicApiFactory(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PublicApi get() {
    return providePublicApi(module, retrofitProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to build the factory.
   */
  public static DataModule_ProvidePublicApiFactory create(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvidePublicApiFactory(module, retrofitProvider);
  }

  public static PublicApi providePublicApi(DataModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers of this method never receive null.
    return Preconditions.checkNotNullFromProvides(instance.providePublicApi(retrofit));
  }
}
