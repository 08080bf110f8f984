/*
 * Supplies SettingsManager instances by combining nine inputs in
 * DomainModule.provideSettingsManager. The inputs are the data store, a user API, a storage
 * helper, the public repository, the branding data store, the action dispatcher, the service-lines
 * data holder, a Gson instance and a SettingsPersistedManager. The graph must be able to build all
 * nine before this factory's get() can finish. create() is the entry point, and each get()
 * resolves every dependency and calls the module method again.
 */
package com.torbevik.di.module;

import com.google.gson.Gson;
import com.torbevik.data.api.user.UserApi;
import com.torbevik.data.repository.public_repository.PublicRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.settings.persistence.SettingsPersistedManager;
import com.torbevik.ui.base.branding.IBrandingDataStore;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideSettingsManagerFactory implements Factory<SettingsManager> {
  private final DomainModule module;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<PublicRepository> publicRepositoryProvider;

  private final Provider<IBrandingDataStore> brandingDataStoreProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider;

  /**
   * Gson is requested on every call; whether the same Gson object is shared depends on how this
   * provider is scoped, not on this factory.
   */
  private final Provider<Gson> gsonProvider;

  /**
   * Resolved last in get(), after all the others, so a failure here leaves the eight objects
   * already obtained for this call unused.
   */
  private final Provider<SettingsPersistedManager> persistedSettingsManagerProvider;

  /**
   * The constructor only stores references; no provider is called until get().
   */
  private DomainModule_ProvideSettingsManagerFactory(DomainModule module,
      Provider<DataStore> dataStoreProvider,
      Provider<UserApi> userApiProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<PublicRepository> publicRepositoryProvider,
      Provider<IBrandingDataStore> brandingDataStoreProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider,
      Provider<Gson> gsonProvider,
      Provider<SettingsPersistedManager> persistedSettingsManagerProvider) {
    this.module = module;
    this.dataStoreProvider = dataStoreProvider;
    this.userApiProvider = userApiProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.publicRepositoryProvider = publicRepositoryProvider;
    this.brandingDataStoreProvider = brandingDataStoreProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoServiceLinesDataHolderProvider = tytoServiceLinesDataHolderProvider;
    this.gsonProvider = gsonProvider;
    this.persistedSettingsManagerProvider = persistedSettingsManagerProvider;
  }

  @Override
  public SettingsManager get() {
    // Arguments are evaluated left to right, so dependencies are requested in the module method's
    // parameter order, ending with the persisted settings manager.
    return provideSettingsManager(module, dataStoreProvider.get(), userApiProvider.get(), storageHelperProvider.get(), publicRepositoryProvider.get(), brandingDataStoreProvider.get(), dispatcherProvider.get(), tytoServiceLinesDataHolderProvider.get(), gsonProvider.get(), persistedSettingsManagerProvider.get());
  }

  public static DomainModule_ProvideSettingsManagerFactory create(DomainModule module,
      Provider<DataStore> dataStoreProvider,
      Provider<UserApi> userApiProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<PublicRepository> publicRepositoryProvider,
      Provider<IBrandingDataStore> brandingDataStoreProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider,
      Provider<Gson> gsonProvider,
      Provider<SettingsPersistedManager> persistedSettingsManagerProvider) {
    return new DomainModule_ProvideSettingsManagerFactory(module, dataStoreProvider, userApiProvider, storageHelperProvider, publicRepositoryProvider, brandingDataStoreProvider, dispatcherProvider, tytoServiceLinesDataHolderProvider, gsonProvider, persistedSettingsManagerProvider);
  }

  public static SettingsManager provideSettingsManager(DomainModule instance,
      DataStore dataStore, UserApi userApi, StorageHelper storageHelper,
      PublicRepository publicRepository, IBrandingDataStore brandingDataStore,
      IActionDispatcher dispatcher, TytoServiceLinesDataHolder tytoServiceLinesDataHolder,
      Gson gson, SettingsPersistedManager persistedSettingsManager) {
    // checkNotNullFromProvides rejects a null SettingsManager from the module with a
    // NullPointerException, so nothing that injects a SettingsManager receives null from this
    // binding.
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsManager(dataStore, userApi, storageHelper, publicRepository, brandingDataStore, dispatcher, tytoServiceLinesDataHolder, gson, persistedSettingsManager));
  }
}
