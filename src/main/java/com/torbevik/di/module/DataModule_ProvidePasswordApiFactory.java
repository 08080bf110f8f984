/*
 * Converts the Retrofit from its provider into a PasswordApi through DataModule.providePasswordApi
 * and rejects a null.
 */
package com.torbevik.di.module;

import com.torbevik.data.api.password.PasswordApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class DataModule_ProvidePasswordApiFactory implements Factory<PasswordApi> {
  private final DataModule module;

  private final Provider<Retrofit> retrofitProvider;

  private DataModule_ProvidePasswordApiFactory(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PasswordApi get() {
    // Every get() reads the Retrofit provider again and calls the module again. The factory keeps
    // no PasswordApi of its own.
    return providePasswordApi(module, retrofitProvider.get());
  }

  public static DataModule_ProvidePasswordApiFactory create(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvidePasswordApiFactory(module, retrofitProvider);
  }

  /**
   * Callable without a factory when the Retrofit is already at hand. The module call and null
   * check are the same as through get().
   */
  public static PasswordApi providePasswordApi(DataModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providePasswordApi(retrofit));
  }
}
