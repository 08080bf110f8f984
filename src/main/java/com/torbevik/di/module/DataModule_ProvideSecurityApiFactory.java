/*
 * Creates a SecurityApi by resolving the Retrofit provider on each get() and passing the instance
 * to DataModule.provideSecurityApi.
 */
package com.torbevik.di.module;

import com.torbevik.data.api.security.SecurityApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class DataModule_ProvideSecurityApiFactory implements Factory<SecurityApi> {
  private final DataModule module;

  /**
   * Resolved only inside get(), not at construction, so the Retrofit is not needed until a
   * SecurityApi is requested.
   */
  private final Provider<Retrofit> retrofitProvider;

  private DataModule_ProvideSecurityApiFactory(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SecurityApi get() {
    return provideSecurityApi(module, retrofitProvider.get());
  }

  public static DataModule_ProvideSecurityApiFactory create(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideSecurityApiFactory(module, retrofitProvider);
  }

  public static SecurityApi provideSecurityApi(DataModule instance, Retrofit retrofit) {
    // Throws NullPointerException if the module returns null, so a SecurityApi returned here is
    // never null.
    return Preconditions.checkNotNullFromProvides(instance.provideSecurityApi(retrofit));
  }
}
