/*
 * Creates a UserApi by resolving the Retrofit provider and handing it to
 * DataModule.provideUserApi, once per get() call.
 */
package com.torbevik.di.module;

import com.torbevik.data.api.user.UserApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class DataModule_ProvideUserApiFactory implements Factory<UserApi> {
  private final DataModule module;

  private final Provider<Retrofit> retrofitProvider;

  private DataModule_ProvideUserApiFactory(DataModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserApi get() {
    return provideUserApi(module, retrofitProvider.get());
  }

  /**
   * Only way to build the factory, since the constructor is private.
   */
  public static DataModule_ProvideUserApiFactory create(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideUserApiFactory(module, retrofitProvider);
  }

  public static UserApi provideUserApi(DataModule instance, Retrofit retrofit) {
    // The module result passes through checkNotNullFromProvides, which throws NullPointerException
    // on null, so callers never see a null UserApi.
    return Preconditions.checkNotNullFromProvides(instance.provideUserApi(retrofit));
  }
}
