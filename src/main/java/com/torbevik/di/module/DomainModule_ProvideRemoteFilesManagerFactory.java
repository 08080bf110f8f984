/*
 * Supplies RemoteFilesManager instances to the dependency graph. It resolves a SettingsManager and
 * a DataStore from their providers and passes them to DomainModule.provideRemoteFilesManager. The
 * factory is built through create(). Each get() call resolves both dependencies and invokes the
 * module method again, with no caching in this class.
 */
package com.torbevik.di.module;

import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.remote_files.RemoteFilesManager;
import com.torbevik.domain.settings.SettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideRemoteFilesManagerFactory implements Factory<RemoteFilesManager> {
  private final DomainModule module;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DataStore> dataStoreProvider;

  private DomainModule_ProvideRemoteFilesManagerFactory(
      DomainModule module,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DataStore> dataStoreProvider) {
    this.module = module;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public RemoteFilesManager get() {
    // Java evaluates arguments left to right, so the SettingsManager is resolved before the
    // DataStore on every call.
    return provideRemoteFilesManager(module, settingsManagerProvider.get(), dataStoreProvider.get());
  }

  public static DomainModule_ProvideRemoteFilesManagerFactory create(
      DomainModule module,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DataStore> dataStoreProvider) {
    return new DomainModule_ProvideRemoteFilesManagerFactory(module, settingsManagerProvider, dataStoreProvider);
  }

  public static RemoteFilesManager provideRemoteFilesManager(
      DomainModule instance,
      SettingsManager settingsManager,
      DataStore dataStore) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null manager.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteFilesManager(settingsManager, dataStore));
  }
}
