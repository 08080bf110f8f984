/*
 * Turns a Retrofit instance into a TytoChatApi by calling DataModule.provideChatApi and
 * null-checking the result.
 */
package com.torbevik.di.module;

import com.torbevik.feature.chat.data.TytoChatApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class DataModule_ProvideChatApiFactory implements Factory<TytoChatApi> {
  private final DataModule module;

  private final Provider<Retrofit> retrofitProvider;

  private DataModule_ProvideChatApiFactory(DataModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TytoChatApi get() {
    // Retrofit is obtained from its provider on each call, so the module method runs once per
    // get().
    return provideChatApi(module, retrofitProvider.get());
  }

  public static DataModule_ProvideChatApiFactory create(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideChatApiFactory(module, retrofitProvider);
  }

  /**
   * The static form lets a caller that already holds a Retrofit skip the provider; it still fails
   * with NullPointerException on a null API.
   */
  public static TytoChatApi provideChatApi(DataModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideChatApi(retrofit));
  }
}
