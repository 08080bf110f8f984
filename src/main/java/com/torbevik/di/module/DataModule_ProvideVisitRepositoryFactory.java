/*
 * Supplies a VisitRepository built by DataModule.provideVisitRepository from a VisitApi, a
 * DataStore and a TytoServiceLinesDataHolder, each taken from its provider. get() resolves the
 * three providers in the module method's parameter order and forwards them to the static method,
 * which rejects a null result with a NullPointerException. The factory holds only the module and
 * the providers, so nothing it builds is kept between calls.
 */
package com.torbevik.di.module;

import com.torbevik.data.api.visit.VisitApi;
import com.torbevik.data.repository.visit.VisitRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataModule_ProvideVisitRepositoryFactory implements Factory<VisitRepository> {
  private final DataModule module;

  private final Provider<VisitApi> visitApiProvider;

  private final Provider<DataStore> dataStoreProvider;

  /**
   * Supplies the TytoServiceLinesDataHolder, which is handed to the module as the third argument.
   */
  private final Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider;

  private DataModule_ProvideVisitRepositoryFactory(DataModule module,
      Provider<VisitApi> visitApiProvider, Provider<DataStore> dataStoreProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider) {
    this.module = module;
    this.visitApiProvider = visitApiProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.tytoServiceLinesDataHolderProvider = tytoServiceLinesDataHolderProvider;
  }

  @Override
  public VisitRepository get() {
    return provideVisitRepository(module, visitApiProvider.get(), dataStoreProvider.get(), tytoServiceLinesDataHolderProvider.get());
  }

  public static DataModule_ProvideVisitRepositoryFactory create(DataModule module,
      Provider<VisitApi> visitApiProvider, Provider<DataStore> dataStoreProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider) {
    return new DataModule_ProvideVisitRepositoryFactory(module, visitApiProvider, dataStoreProvider, tytoServiceLinesDataHolderProvider);
  }

  /**
   * Usable without a factory instance when all three dependencies are already resolved.
   */
  public static VisitRepository provideVisitRepository(DataModule instance, VisitApi visitApi,
      DataStore dataStore, TytoServiceLinesDataHolder tytoServiceLinesDataHolder) {
    return Preconditions.checkNotNullFromProvides(instance.provideVisitRepository(visitApi, dataStore, tytoServiceLinesDataHolder));
  }
}
