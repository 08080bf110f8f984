/*
 * Gives an analytics reporter object its context provider, analytics client, storage helper and
 * data store. The injector holds one provider per dependency and is built only through create.
 * injectMembers asks each provider for a value in that order and passes it to a matching public
 * static setter, each of which assigns one field on the target instance and nothing else.
 */
package com.torbevik.firebase;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.ui.router.ContextProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class FireBaseAnalyticsReporterImpl_MembersInjector implements MembersInjector<FireBaseAnalyticsReporterImpl> {
  private final Provider<ContextProvider> contextProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<DataStore> dataStoreProvider;

  /**
   * Providers are kept unchanged in final fields and not called here, so they are first used, and
   * a null one first fails, inside injectMembers.
   */
  private FireBaseAnalyticsReporterImpl_MembersInjector(
      Provider<ContextProvider> contextProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<StorageHelper> storageHelperProvider, Provider<DataStore> dataStoreProvider) {
    this.contextProvider = contextProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public void injectMembers(FireBaseAnalyticsReporterImpl instance) {
    // Each setter runs on its own, so if a later provider throws, fields written by earlier
    // setters stay set on the instance.
    injectContextProvider(instance, contextProvider.get());
    injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
  }

  public static MembersInjector<FireBaseAnalyticsReporterImpl> create(
      Provider<ContextProvider> contextProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<StorageHelper> storageHelperProvider, Provider<DataStore> dataStoreProvider) {
    return new FireBaseAnalyticsReporterImpl_MembersInjector(contextProvider, firebaseAnalyticsProvider, storageHelperProvider, dataStoreProvider);
  }

  /**
   * Each static setter can be called without an injector, so code that already has the value can
   * fill a single field directly.
   */
  public static void injectContextProvider(FireBaseAnalyticsReporterImpl instance,
      ContextProvider contextProvider) {
    instance.contextProvider = contextProvider;
  }

  public static void injectFirebaseAnalytics(FireBaseAnalyticsReporterImpl instance,
      FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }

  public static void injectStorageHelper(FireBaseAnalyticsReporterImpl instance,
      StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }

  /**
   * Stores the data store as given, null included; a null instance throws NullPointerException.
   */
  public static void injectDataStore(FireBaseAnalyticsReporterImpl instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }
}
