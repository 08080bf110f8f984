/*
 * Creates a TytoCallParticipantApi by resolving the Retrofit provider on each get() and passing
 * the instance to DataModule.provideTytoCallParticipantApi.
 */
package com.torbevik.di.module;

import com.torbevik.data.api.call_participant.TytoCallParticipantApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class DataModule_ProvideTytoCallParticipantApiFactory implements Factory<TytoCallParticipantApi> {
  private final DataModule module;

  /**
   * This is the only dependency besides the module, and it is not resolved until get() runs.
   */
  private final Provider<Retrofit> retrofitProvider;

  private DataModule_ProvideTytoCallParticipantApiFactory(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TytoCallParticipantApi get() {
    return provideTytoCallParticipantApi(module, retrofitProvider.get());
  }

  /**
   * The constructor is private, so this static method is the way to build the factory. It stores
   * the arguments without checking them.
   */
  public static DataModule_ProvideTytoCallParticipantApiFactory create(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideTytoCallParticipantApiFactory(module, retrofitProvider);
  }

  public static TytoCallParticipantApi provideTytoCallParticipantApi(DataModule instance,
      Retrofit retrofit) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideTytoCallParticipantApi(retrofit));
  }
}
