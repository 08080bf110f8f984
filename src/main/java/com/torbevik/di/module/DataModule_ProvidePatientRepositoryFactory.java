/*
 * Supplies a PatientRepository by pulling a PatientApi and a Gson from their providers and passing
 * both to DataModule.providePatientRepository. The factory stores only the module and the two
 * providers, so every get() asks the providers again and calls the module method anew. A null
 * result is rejected before it is returned.
 */
package com.torbevik.di.module;

import com.google.gson.Gson;
import com.torbevik.data.api.patient.PatientApi;
import com.torbevik.data.repository.patient.PatientRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataModule_ProvidePatientRepositoryFactory implements Factory<PatientRepository> {
  private final DataModule module;

  private final Provider<PatientApi> patientApiProvider;

  private final Provider<Gson> gsonProvider;

  private DataModule_ProvidePatientRepositoryFactory(DataModule module,
      Provider<PatientApi> patientApiProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.patientApiProvider = patientApiProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PatientRepository get() {
    // Providers are resolved in the module method's parameter order, PatientApi first and then
    // Gson.
    return providePatientRepository(module, patientApiProvider.get(), gsonProvider.get());
  }

  public static DataModule_ProvidePatientRepositoryFactory create(DataModule module,
      Provider<PatientApi> patientApiProvider, Provider<Gson> gsonProvider) {
    return new DataModule_ProvidePatientRepositoryFactory(module, patientApiProvider, gsonProvider);
  }

  public static PatientRepository providePatientRepository(DataModule instance,
      PatientApi patientApi, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.providePatientRepository(patientApi, gson));
  }
}
