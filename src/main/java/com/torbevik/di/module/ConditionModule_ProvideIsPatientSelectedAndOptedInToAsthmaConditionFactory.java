/*
 * Supplies the TytoCondition for a patient selected and opted in to asthma, which ConditionModule
 * builds from a DataStore. create stores the DataStore provider, which is queried only when get
 * runs. The resulting store is passed to the module, and the condition it returns is null-checked.
 */
package com.torbevik.di.module;

import com.torbevik.domain.condition.TytoCondition;
import com.torbevik.domain.data_store.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConditionModule_ProvideIsPatientSelectedAndOptedInToAsthmaConditionFactory implements Factory<TytoCondition> {
  private final ConditionModule module;

  private final Provider<DataStore> dataStoreProvider;

  private ConditionModule_ProvideIsPatientSelectedAndOptedInToAsthmaConditionFactory(
      ConditionModule module, Provider<DataStore> dataStoreProvider) {
    this.module = module;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public TytoCondition get() {
    // Because the provider is read on each call, a provider that yields a new DataStore each time
    // gives each condition its own store.
    return provideIsPatientSelectedAndOptedInToAsthmaCondition(module, dataStoreProvider.get());
  }

  public static ConditionModule_ProvideIsPatientSelectedAndOptedInToAsthmaConditionFactory create(
      ConditionModule module, Provider<DataStore> dataStoreProvider) {
    return new ConditionModule_ProvideIsPatientSelectedAndOptedInToAsthmaConditionFactory(module, dataStoreProvider);
  }

  public static TytoCondition provideIsPatientSelectedAndOptedInToAsthmaCondition(
      ConditionModule instance, DataStore dataStore) {
    return Preconditions.checkNotNullFromProvides(instance.provideIsPatientSelectedAndOptedInToAsthmaCondition(dataStore));
  }
}
