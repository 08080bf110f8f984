/*
 * Creates a ClinicianRepository on demand: get() resolves a ClinicianApi and passes it to
 * DataModule.provideClinicianRepository through the static helper, which null-checks the returned
 * repository.
 */
package com.torbevik.di.module;

import com.torbevik.data.api.clinician.ClinicianApi;
import com.torbevik.data.repository.clinician.ClinicianRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataModule_ProvideClinicianRepositoryFactory implements Factory<ClinicianRepository> {
  private final DataModule module;

  private final Provider<ClinicianApi> clinicianApiProvider;

  private DataModule_ProvideClinicianRepositoryFactory(DataModule module,
      Provider<ClinicianApi> clinicianApiProvider) {
    this.module = module;
    this.clinicianApiProvider = clinicianApiProvider;
  }

  @Override
  public ClinicianRepository get() {
    // The API provider is consulted on every call, so whether the same API object is reused
    // depends on that provider, not on this class.
    return provideClinicianRepository(module, clinicianApiProvider.get());
  }

  public static DataModule_ProvideClinicianRepositoryFactory create(DataModule module,
      Provider<ClinicianApi> clinicianApiProvider) {
    return new DataModule_ProvideClinicianRepositoryFactory(module, clinicianApiProvider);
  }

  public static ClinicianRepository provideClinicianRepository(DataModule instance,
      ClinicianApi clinicianApi) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideClinicianRepository(clinicianApi));
  }
}
