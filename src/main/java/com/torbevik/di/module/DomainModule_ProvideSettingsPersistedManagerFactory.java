/*
 * Supplies SettingsPersistedManager instances by passing a StorageHelper and a Gson, resolved from
 * their providers, to DomainModule.provideSettingsPersistedManager. create() is the only way to
 * build the factory. Each get() resolves both inputs and invokes the module method again, leaving
 * any reuse of one instance to the surrounding graph.
 */
package com.torbevik.di.module;

import com.google.gson.Gson;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.settings.persistence.SettingsPersistedManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideSettingsPersistedManagerFactory implements Factory<SettingsPersistedManager> {
  private final DomainModule module;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<Gson> gsonProvider;

  private DomainModule_ProvideSettingsPersistedManagerFactory(DomainModule module,
      Provider<StorageHelper> storageHelperProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.storageHelperProvider = storageHelperProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SettingsPersistedManager get() {
    // StorageHelper is resolved before Gson because Java evaluates arguments left to right.
    return provideSettingsPersistedManager(module, storageHelperProvider.get(), gsonProvider.get());
  }

  public static DomainModule_ProvideSettingsPersistedManagerFactory create(DomainModule module,
      Provider<StorageHelper> storageHelperProvider, Provider<Gson> gsonProvider) {
    return new DomainModule_ProvideSettingsPersistedManagerFactory(module, storageHelperProvider, gsonProvider);
  }

  public static SettingsPersistedManager provideSettingsPersistedManager(DomainModule instance,
      StorageHelper storageHelper, Gson gson) {
    // A null result from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsPersistedManager(storageHelper, gson));
  }
}
