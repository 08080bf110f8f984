/*
 * Provides the multi-provider-card TytoCondition, built by ConditionModule from a DataStore. get
 * resolves the DataStore from its provider on every call and passes it to the static provide
 * method, which turns a null module result into an exception.
 */
package com.torbevik.di.module;

import com.torbevik.domain.condition.TytoCondition;
import com.torbevik.domain.data_store.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConditionModule_ProvideTytoShowMultiProviderCardConditionFactory implements Factory<TytoCondition> {
  private final ConditionModule module;

  /**
   * Stored as a provider so the DataStore is obtained at get time, not when create is called.
   */
  private final Provider<DataStore> dataStoreProvider;

  private ConditionModule_ProvideTytoShowMultiProviderCardConditionFactory(ConditionModule module,
      Provider<DataStore> dataStoreProvider) {
    this.module = module;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public TytoCondition get() {
    return provideTytoShowMultiProviderCardCondition(module, dataStoreProvider.get());
  }

  public static ConditionModule_ProvideTytoShowMultiProviderCardConditionFactory create(
      ConditionModule module, Provider<DataStore> dataStoreProvider) {
    return new ConditionModule_ProvideTytoShowMultiProviderCardConditionFactory(module, dataStoreProvider);
  }

  public static TytoCondition provideTytoShowMultiProviderCardCondition(ConditionModule instance,
      DataStore dataStore) {
    // The same null check applies whether this is reached through get or called directly.
    return Preconditions.checkNotNullFromProvides(instance.provideTytoShowMultiProviderCardCondition(dataStore));
  }
}
