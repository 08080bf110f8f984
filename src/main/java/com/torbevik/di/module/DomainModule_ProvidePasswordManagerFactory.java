/*
 * Supplies a PasswordManager by resolving a PasswordRepository and a DataStore on each get and
 * passing them to DomainModule.providePasswordManager. The static providePasswordManager throws if
 * the module returns null.
 */
package com.torbevik.di.module;

import com.torbevik.data.repository.password.PasswordRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.password.PasswordManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvidePasswordManagerFactory implements Factory<PasswordManager> {
  private final DomainModule module;

  private final Provider<PasswordRepository> passwordRepositoryProvider;

  private final Provider<DataStore> dataStoreProvider;

  private DomainModule_ProvidePasswordManagerFactory(DomainModule module,
      Provider<PasswordRepository> passwordRepositoryProvider,
      Provider<DataStore> dataStoreProvider) {
    this.module = module;
    this.passwordRepositoryProvider = passwordRepositoryProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public PasswordManager get() {
    // The repository is fetched before the data store; if that lookup throws, the data store is
    // never requested.
    return providePasswordManager(module, passwordRepositoryProvider.get(), dataStoreProvider.get());
  }

  public static DomainModule_ProvidePasswordManagerFactory create(DomainModule module,
      Provider<PasswordRepository> passwordRepositoryProvider,
      Provider<DataStore> dataStoreProvider) {
    return new DomainModule_ProvidePasswordManagerFactory(module, passwordRepositoryProvider, dataStoreProvider);
  }

  public static PasswordManager providePasswordManager(DomainModule instance,
      PasswordRepository passwordRepository, DataStore dataStore) {
    // A null manager from the module is turned into a NullPointerException instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.providePasswordManager(passwordRepository, dataStore));
  }
}
