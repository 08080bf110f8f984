/*
 * Provides a ConfigurationApi by calling DataModule.provideConfigurationApi with the Retrofit its
 * provider supplies, failing on a null result.
 */
package com.torbevik.di.module;

import com.torbevik.data.api.configuration.ConfigurationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class DataModule_ProvideConfigurationApiFactory implements Factory<ConfigurationApi> {
  private final DataModule module;

  /**
   * Retrofit is looked up lazily, only when get() runs.
   */
  private final Provider<Retrofit> retrofitProvider;

  private DataModule_ProvideConfigurationApiFactory(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConfigurationApi get() {
    // Repeated get() calls repeat the module call; this factory holds no ConfigurationApi of its
    // own.
    return provideConfigurationApi(module, retrofitProvider.get());
  }

  public static DataModule_ProvideConfigurationApiFactory create(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideConfigurationApiFactory(module, retrofitProvider);
  }

  public static ConfigurationApi provideConfigurationApi(DataModule instance, Retrofit retrofit) {
    // Rejects a null API with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideConfigurationApi(retrofit));
  }
}
