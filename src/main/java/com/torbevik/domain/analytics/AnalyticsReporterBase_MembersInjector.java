/*
 * Fills the contextProvider, storageHelper and dataStore fields of an AnalyticsReporterBase after
 * construction. injectMembers reads each of the three providers once per call. It passes each
 * value to the matching static method, which assigns it straight to the field.
 */
package com.torbevik.domain.analytics;

import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.ui.router.ContextProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AnalyticsReporterBase_MembersInjector implements MembersInjector<AnalyticsReporterBase> {
  private final Provider<ContextProvider> contextProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<DataStore> dataStoreProvider;

  private AnalyticsReporterBase_MembersInjector(Provider<ContextProvider> contextProvider,
      Provider<StorageHelper> storageHelperProvider, Provider<DataStore> dataStoreProvider) {
    this.contextProvider = contextProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public void injectMembers(AnalyticsReporterBase instance) {
    // Values are written in the order context, storage, data store, with no null check. Subclass
    // injectors reuse these same static methods to fill the inherited fields.
    injectContextProvider(instance, contextProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
  }

  public static MembersInjector<AnalyticsReporterBase> create(
      Provider<ContextProvider> contextProvider, Provider<StorageHelper> storageHelperProvider,
      Provider<DataStore> dataStoreProvider) {
    return new AnalyticsReporterBase_MembersInjector(contextProvider, storageHelperProvider, dataStoreProvider);
  }

  public static void injectContextProvider(AnalyticsReporterBase instance,
      ContextProvider contextProvider) {
    // These direct field writes mean the fields cannot be private in AnalyticsReporterBase.
    instance.contextProvider = contextProvider;
  }

  public static void injectStorageHelper(AnalyticsReporterBase instance,
      StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }

  public static void injectDataStore(AnalyticsReporterBase instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }
}
