/*
 * Gives out a GeneralApi that DataModule.provideGeneralApi builds from a Retrofit resolved at call
 * time.
 */
package com.torbevik.di.module;

import com.torbevik.data.api.general.GeneralApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class DataModule_ProvideGeneralApiFactory implements Factory<GeneralApi> {
  private final DataModule module;

  private final Provider<Retrofit> retrofitProvider;

  private DataModule_ProvideGeneralApiFactory(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GeneralApi get() {
    // Every call resolves Retrofit and invokes the module afresh; this factory stores only the
    // module and the provider.
    return provideGeneralApi(module, retrofitProvider.get());
  }

  public static DataModule_ProvideGeneralApiFactory create(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideGeneralApiFactory(module, retrofitProvider);
  }

  public static GeneralApi provideGeneralApi(DataModule instance, Retrofit retrofit) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideGeneralApi(retrofit));
  }
}
