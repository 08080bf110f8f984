/*
 * Builds a WizardRepository on demand. create() captures the DataModule and two providers. Each
 * get() resolves the ConfigurationApi and the Context from those providers, then hands both to the
 * module's provideWizardRepository and rejects a null result.
 */
package com.torbevik.di.module;

import android.content.Context;

import com.torbevik.data.api.configuration.ConfigurationApi;
import com.torbevik.data.repository.wizard.WizardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataModule_ProvideWizardRepositoryFactory implements Factory<WizardRepository> {
  private final DataModule module;

  private final Provider<ConfigurationApi> apiProvider;

  private final Provider<Context> contextProvider;

  private DataModule_ProvideWizardRepositoryFactory(DataModule module,
      Provider<ConfigurationApi> apiProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public WizardRepository get() {
    // Java evaluates arguments left to right, so the API is resolved before the Context on every
    // call. Nothing is cached here.
    return provideWizardRepository(module, apiProvider.get(), contextProvider.get());
  }

  public static DataModule_ProvideWizardRepositoryFactory create(DataModule module,
      Provider<ConfigurationApi> apiProvider, Provider<Context> contextProvider) {
    return new DataModule_ProvideWizardRepositoryFactory(module, apiProvider, contextProvider);
  }

  public static WizardRepository provideWizardRepository(DataModule instance,
      ConfigurationApi api, Context context) {
    // A null from the module surfaces here as an exception, not later where the repository is
    // used.
    return Preconditions.checkNotNullFromProvides(instance.provideWizardRepository(api, context));
  }
}
