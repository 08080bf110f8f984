/*
 * Derives a MessageApi from the Retrofit supplied by its provider, via
 * DataModule.provideMessageApi, and refuses a null result.
 */
package com.torbevik.di.module;

import com.torbevik.data.api.message.MessageApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class DataModule_ProvideMessageApiFactory implements Factory<MessageApi> {
  private final DataModule module;

  private final Provider<Retrofit> retrofitProvider;

  private DataModule_ProvideMessageApiFactory(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MessageApi get() {
    // A fresh provider lookup and module call happen on every get(). This class keeps no
    // MessageApi between calls.
    return provideMessageApi(module, retrofitProvider.get());
  }

  public static DataModule_ProvideMessageApiFactory create(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideMessageApiFactory(module, retrofitProvider);
  }

  /**
   * Static, so the module call and null check can be reached without constructing the factory.
   */
  public static MessageApi provideMessageApi(DataModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideMessageApi(retrofit));
  }
}
