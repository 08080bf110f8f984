/*
 * Builds a WizardManager on demand for Dagger by taking a WizardRepository and a DataStore from
 * their providers and passing them to DomainModule.provideWizardManager. create wraps the module
 * and both providers, and get resolves the providers on each call. The static provideWizardManager
 * makes the module call and the null check, so it also works with instances already in hand.
 */
package com.torbevik.di.module;

import com.torbevik.data.repository.wizard.WizardRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.wizard.WizardManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideWizardManagerFactory implements Factory<WizardManager> {
  private final DomainModule module;

  private final Provider<WizardRepository> wizardRepositoryProvider;

  private final Provider<DataStore> dataStoreProvider;

  private DomainModule_ProvideWizardManagerFactory(DomainModule module,
      Provider<WizardRepository> wizardRepositoryProvider,
      Provider<DataStore> dataStoreProvider) {
    this.module = module;
    this.wizardRepositoryProvider = wizardRepositoryProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public WizardManager get() {
    // Nothing is cached here: each call resolves both providers again, left to right, and runs the
    // module method afresh.
    return provideWizardManager(module, wizardRepositoryProvider.get(), dataStoreProvider.get());
  }

  public static DomainModule_ProvideWizardManagerFactory create(DomainModule module,
      Provider<WizardRepository> wizardRepositoryProvider,
      Provider<DataStore> dataStoreProvider) {
    return new DomainModule_ProvideWizardManagerFactory(module, wizardRepositoryProvider, dataStoreProvider);
  }

  public static WizardManager provideWizardManager(DomainModule instance,
      WizardRepository wizardRepository, DataStore dataStore) {
    return Preconditions.checkNotNullFromProvides(instance.provideWizardManager(wizardRepository, dataStore));
  }
}
