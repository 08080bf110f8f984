/*
 * Provides an InsightsManager from a SettingsManager, a DataStore and an
 * InsightsScreenDataFactory, with DomainModule.provideInsightsManager doing the construction. The
 * InsightsScreenDataFactory is itself provided by the module, so a Provider such as
 * DomainModule_ProvideInsightsScreenDataFactoryFactory can feed this one. Each get call resolves
 * all three Providers and null-checks the result.
 */
package com.torbevik.di.module;

import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.insights.InsightsManager;
import com.torbevik.domain.insights.InsightsScreenDataFactory;
import com.torbevik.domain.settings.SettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideInsightsManagerFactory implements Factory<InsightsManager> {
  private final DomainModule module;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<InsightsScreenDataFactory> insightsScreenDataFactoryProvider;

  /**
   * Stores the three Providers without calling them, so building the factory creates none of its
   * dependencies.
   */
  private DomainModule_ProvideInsightsManagerFactory(DomainModule module,
      Provider<SettingsManager> settingsManagerProvider, Provider<DataStore> dataStoreProvider,
      Provider<InsightsScreenDataFactory> insightsScreenDataFactoryProvider) {
    this.module = module;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.insightsScreenDataFactoryProvider = insightsScreenDataFactoryProvider;
  }

  @Override
  public InsightsManager get() {
    // Arguments resolve in order: settings manager, data store, then screen data factory. The
    // screen data factory Provider may itself build a new object on each call, depending on how it
    // is scoped.
    return provideInsightsManager(module, settingsManagerProvider.get(), dataStoreProvider.get(), insightsScreenDataFactoryProvider.get());
  }

  public static DomainModule_ProvideInsightsManagerFactory create(DomainModule module,
      Provider<SettingsManager> settingsManagerProvider, Provider<DataStore> dataStoreProvider,
      Provider<InsightsScreenDataFactory> insightsScreenDataFactoryProvider) {
    return new DomainModule_ProvideInsightsManagerFactory(module, settingsManagerProvider, dataStoreProvider, insightsScreenDataFactoryProvider);
  }

  public static InsightsManager provideInsightsManager(DomainModule instance,
      SettingsManager settingsManager, DataStore dataStore,
      InsightsScreenDataFactory insightsScreenDataFactory) {
    // NullPointerException is thrown if provideInsightsManager returns null, so the graph never
    // injects a null manager.
    return Preconditions.checkNotNullFromProvides(instance.provideInsightsManager(settingsManager, dataStore, insightsScreenDataFactory));
  }
}
