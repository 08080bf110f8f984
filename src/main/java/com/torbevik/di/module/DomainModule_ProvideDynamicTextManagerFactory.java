/*
 * Turns a DataStore and a ConditionManager into a DynamicTextManager through
 * DomainModule.provideDynamicTextManager. Each get() resolves both dependencies again. The static
 * helper rejects a null result with a NullPointerException.
 */
package com.torbevik.di.module;

import com.torbevik.domain.condition.ConditionManager;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.ui.main.feeds.core.DynamicTextManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideDynamicTextManagerFactory implements Factory<DynamicTextManager> {
  private final DomainModule module;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<ConditionManager> conditionManagerProvider;

  /**
   * Stores references only; neither DataStore nor ConditionManager is requested until get() runs.
   */
  private DomainModule_ProvideDynamicTextManagerFactory(DomainModule module,
      Provider<DataStore> dataStoreProvider, Provider<ConditionManager> conditionManagerProvider) {
    this.module = module;
    this.dataStoreProvider = dataStoreProvider;
    this.conditionManagerProvider = conditionManagerProvider;
  }

  @Override
  public DynamicTextManager get() {
    return provideDynamicTextManager(module, dataStoreProvider.get(), conditionManagerProvider.get());
  }

  public static DomainModule_ProvideDynamicTextManagerFactory create(DomainModule module,
      Provider<DataStore> dataStoreProvider, Provider<ConditionManager> conditionManagerProvider) {
    return new DomainModule_ProvideDynamicTextManagerFactory(module, dataStoreProvider, conditionManagerProvider);
  }

  /**
   * Can be called with resolved arguments, skipping the providers. The DataStore goes first and
   * the ConditionManager second, matching the module method's parameters.
   */
  public static DynamicTextManager provideDynamicTextManager(DomainModule instance,
      DataStore dataStore, ConditionManager conditionManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideDynamicTextManager(dataStore, conditionManager));
  }
}
