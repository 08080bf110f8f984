/*
 * Delivers a DeviceApi made by DataModule.provideDeviceApi from a provider-supplied Retrofit, with
 * a null check on the result.
 */
package com.torbevik.di.module;

import com.torbevik.data.api.device.DeviceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class DataModule_ProvideDeviceApiFactory implements Factory<DeviceApi> {
  private final DataModule module;

  private final Provider<Retrofit> retrofitProvider;

  private DataModule_ProvideDeviceApiFactory(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DeviceApi get() {
    // Fetches Retrofit first, then calls the module; an exception from the provider propagates
    // unchanged.
    return provideDeviceApi(module, retrofitProvider.get());
  }

  public static DataModule_ProvideDeviceApiFactory create(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideDeviceApiFactory(module, retrofitProvider);
  }

  public static DeviceApi provideDeviceApi(DataModule instance, Retrofit retrofit) {
    // Throws NullPointerException if provideDeviceApi returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceApi(retrofit));
  }
}
