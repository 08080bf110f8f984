/*
 * Creates an OcrRepository from a GeneralApi, a ConfigurationApi, an Android Context and a
 * StorageHelper. get() fetches those four from their providers in that order and passes them, with
 * the held DataModule, to provideOcrRepository. That method calls the module and throws
 * NullPointerException if it returns null. DataModule_ProvideGeneralRepositoryFactory asks for the
 * same GeneralApi and ConfigurationApi types, so both repositories draw on the same two kinds of
 * API.
 */
package com.torbevik.di.module;

import android.content.Context;

import com.torbevik.data.api.configuration.ConfigurationApi;
import com.torbevik.data.api.general.GeneralApi;
import com.torbevik.data.repository.ocr.OcrRepository;
import com.torbevik.domain.interfaces.StorageHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataModule_ProvideOcrRepositoryFactory implements Factory<OcrRepository> {
  private final DataModule module;

  private final Provider<GeneralApi> generalApiProvider;

  private final Provider<ConfigurationApi> configurationApiProvider;

  /**
   * The Context arrives through a provider like the other inputs. Which Context the repository
   * receives is fixed by the provider passed to create(), not by this class.
   */
  private final Provider<Context> contextProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private DataModule_ProvideOcrRepositoryFactory(DataModule module,
      Provider<GeneralApi> generalApiProvider, Provider<ConfigurationApi> configurationApiProvider,
      Provider<Context> contextProvider, Provider<StorageHelper> storageHelperProvider) {
    this.module = module;
    this.generalApiProvider = generalApiProvider;
    this.configurationApiProvider = configurationApiProvider;
    this.contextProvider = contextProvider;
    this.storageHelperProvider = storageHelperProvider;
  }

  @Override
  public OcrRepository get() {
    return provideOcrRepository(module, generalApiProvider.get(), configurationApiProvider.get(), contextProvider.get(), storageHelperProvider.get());
  }

  public static DataModule_ProvideOcrRepositoryFactory create(DataModule module,
      Provider<GeneralApi> generalApiProvider, Provider<ConfigurationApi> configurationApiProvider,
      Provider<Context> contextProvider, Provider<StorageHelper> storageHelperProvider) {
    return new DataModule_ProvideOcrRepositoryFactory(module, generalApiProvider, configurationApiProvider, contextProvider, storageHelperProvider);
  }

  public static OcrRepository provideOcrRepository(DataModule instance, GeneralApi generalApi,
      ConfigurationApi configurationApi, Context context, StorageHelper storageHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideOcrRepository(generalApi, configurationApi, context, storageHelper));
  }
}
