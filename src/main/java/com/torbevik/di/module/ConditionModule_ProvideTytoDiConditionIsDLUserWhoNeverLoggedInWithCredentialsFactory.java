/*
 * Supplies the TytoCondition from
 * ConditionModule.provideTytoDiConditionIsDLUserWhoNeverLoggedInWithCredentials, fed with a
 * SettingsManager and a DataStore. create stores the module together with both providers. On each
 * get the settings manager is resolved first and the data store second, and both go to the module
 * method in that order. The returned condition is null-checked before it leaves the factory.
 */
package com.torbevik.di.module;

import com.torbevik.domain.condition.TytoCondition;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.settings.SettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConditionModule_ProvideTytoDiConditionIsDLUserWhoNeverLoggedInWithCredentialsFactory implements Factory<TytoCondition> {
  private final ConditionModule module;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DataStore> dataStoreProvider;

  private ConditionModule_ProvideTytoDiConditionIsDLUserWhoNeverLoggedInWithCredentialsFactory(
      ConditionModule module, Provider<SettingsManager> settingsManagerProvider,
      Provider<DataStore> dataStoreProvider) {
    this.module = module;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public TytoCondition get() {
    // Both providers are called again on each get. The factory holds only the module and the two
    // providers, never a built condition.
    return provideTytoDiConditionIsDLUserWhoNeverLoggedInWithCredentials(module, settingsManagerProvider.get(), dataStoreProvider.get());
  }

  public static ConditionModule_ProvideTytoDiConditionIsDLUserWhoNeverLoggedInWithCredentialsFactory create(
      ConditionModule module, Provider<SettingsManager> settingsManagerProvider,
      Provider<DataStore> dataStoreProvider) {
    return new ConditionModule_ProvideTytoDiConditionIsDLUserWhoNeverLoggedInWithCredentialsFactory(module, settingsManagerProvider, dataStoreProvider);
  }

  /**
   * Static form for callers that already hold both values.
   */
  public static TytoCondition provideTytoDiConditionIsDLUserWhoNeverLoggedInWithCredentials(
      ConditionModule instance, SettingsManager settingsManager, DataStore dataStore) {
    return Preconditions.checkNotNullFromProvides(instance.provideTytoDiConditionIsDLUserWhoNeverLoggedInWithCredentials(settingsManager, dataStore));
  }
}
