/*
 * Supplies a ClinicianApi built by DataModule.provideClinicianApi from a Retrofit that the
 * provider returns at call time.
 */
package com.torbevik.di.module;

import com.torbevik.data.api.clinician.ClinicianApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class DataModule_ProvideClinicianApiFactory implements Factory<ClinicianApi> {
  private final DataModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Private constructor; create is the only way to obtain an instance.
   */
  private DataModule_ProvideClinicianApiFactory(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ClinicianApi get() {
    return provideClinicianApi(module, retrofitProvider.get());
  }

  public static DataModule_ProvideClinicianApiFactory create(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideClinicianApiFactory(module, retrofitProvider);
  }

  public static ClinicianApi provideClinicianApi(DataModule instance, Retrofit retrofit) {
    // Wraps the module call so a null ClinicianApi surfaces as NullPointerException when it is
    // provided, not at some later use.
    return Preconditions.checkNotNullFromProvides(instance.provideClinicianApi(retrofit));
  }
}
