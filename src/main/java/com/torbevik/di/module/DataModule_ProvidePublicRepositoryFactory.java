/*
 * Supplies a PublicRepository from three inputs, a PublicApi, a StorageHelper and a PlatformInfo,
 * each taken from its own provider and handed to DataModule.providePublicRepository. get()
 * resolves the providers and delegates to the static method, which can also be called directly
 * with ready-made arguments. Either path rejects a null result.
 */
package com.torbevik.di.module;

import com.torbevik.data.api.public_api.PublicApi;
import com.torbevik.data.repository.public_repository.PublicRepository;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.models.PlatformInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataModule_ProvidePublicRepositoryFactory implements Factory<PublicRepository> {
  private final DataModule module;

  private final Provider<PublicApi> publicApiProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<PlatformInfo> platformInfoProvider;

  private DataModule_ProvidePublicRepositoryFactory(DataModule module,
      Provider<PublicApi> publicApiProvider, Provider<StorageHelper> storageHelperProvider,
      Provider<PlatformInfo> platformInfoProvider) {
    this.module = module;
    this.publicApiProvider = publicApiProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.platformInfoProvider = platformInfoProvider;
  }

  @Override
  public PublicRepository get() {
    // Each get() resolves all three providers in the same order as the module method's parameters
    // and makes a fresh call, so nothing is kept between calls.
    return providePublicRepository(module, publicApiProvider.get(), storageHelperProvider.get(),
        platformInfoProvider.get());
  }

  public static DataModule_ProvidePublicRepositoryFactory create(DataModule module,
      Provider<PublicApi> publicApiProvider, Provider<StorageHelper> storageHelperProvider,
      Provider<PlatformInfo> platformInfoProvider) {
    return new DataModule_ProvidePublicRepositoryFactory(module, publicApiProvider, storageHelperProvider, platformInfoProvider);
  }

  /**
   * Arguments are passed to the module in this order: api, storage helper, then platform info.
   */
  public static PublicRepository providePublicRepository(DataModule instance, PublicApi publicApi,
      StorageHelper storageHelper, PlatformInfo platformInfo) {
    return Preconditions.checkNotNullFromProvides(instance.providePublicRepository(publicApi, storageHelper, platformInfo));
  }
}
