/*
 * Creates a VisitApi by resolving the Retrofit provider and passing the instance to
 * DataModule.provideVisitApi on each get() call.
 */
package com.torbevik.di.module;

import com.torbevik.data.api.visit.VisitApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class DataModule_ProvideVisitApiFactory implements Factory<VisitApi> {
  private final DataModule module;

  /**
   * Held as a provider so the Retrofit is fetched lazily, when get() runs.
   */
  private final Provider<Retrofit> retrofitProvider;

  private DataModule_ProvideVisitApiFactory(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VisitApi get() {
    return provideVisitApi(module, retrofitProvider.get());
  }

  public static DataModule_ProvideVisitApiFactory create(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideVisitApiFactory(module, retrofitProvider);
  }

  public static VisitApi provideVisitApi(DataModule instance, Retrofit retrofit) {
    // Throws NullPointerException if the module returns null instead of a VisitApi.
    return Preconditions.checkNotNullFromProvides(instance.provideVisitApi(retrofit));
  }
}
