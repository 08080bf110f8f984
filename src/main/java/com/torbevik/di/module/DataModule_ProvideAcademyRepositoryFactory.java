/*
 * Builds an AcademyRepository by passing an AcademyApi, fetched from its provider only when asked,
 * to DataModule.provideAcademyRepository, and rejects a null result.
 */
package com.torbevik.di.module;

import com.torbevik.data.api.academy.AcademyApi;
import com.torbevik.data.repository.academy.AcademyRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataModule_ProvideAcademyRepositoryFactory implements Factory<AcademyRepository> {
  private final DataModule module;

  private final Provider<AcademyApi> academyApiProvider;

  /**
   * Private, so instances come only through create; it stores the module and the provider without
   * resolving anything yet.
   */
  private DataModule_ProvideAcademyRepositoryFactory(DataModule module,
      Provider<AcademyApi> academyApiProvider) {
    this.module = module;
    this.academyApiProvider = academyApiProvider;
  }

  @Override
  public AcademyRepository get() {
    // The API is resolved again on every get() and nothing is cached here, so any reuse depends on
    // the provider and the module.
    return provideAcademyRepository(module, academyApiProvider.get());
  }

  public static DataModule_ProvideAcademyRepositoryFactory create(DataModule module,
      Provider<AcademyApi> academyApiProvider) {
    return new DataModule_ProvideAcademyRepositoryFactory(module, academyApiProvider);
  }

  public static AcademyRepository provideAcademyRepository(DataModule instance,
      AcademyApi academyApi) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null repository is never handed out.
    return Preconditions.checkNotNullFromProvides(instance.provideAcademyRepository(academyApi));
  }
}
