/*
 * Supplies a TytoServiceOptionsManager to Dagger, built by
 * DomainModule.provideTytoServiceTypeManager from a SettingsManager, a StateHolder and a
 * DataStore. The factory keeps those three as Providers and resolves them only when get runs. It
 * then passes them through the static helper, which null-checks the module's result.
 */
package com.torbevik.di.module;

import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.service_type_manager.TytoServiceOptionsManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideTytoServiceTypeManagerFactory implements Factory<TytoServiceOptionsManager> {
  private final DomainModule module;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<DataStore> dataStoreProvider;

  /**
   * Only stores the providers. Instances come from create, which calls this with the same argument
   * order.
   */
  private DomainModule_ProvideTytoServiceTypeManagerFactory(DomainModule module,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StateHolder> stateHolderProvider, Provider<DataStore> dataStoreProvider) {
    this.module = module;
    this.settingsManagerProvider = settingsManagerProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public TytoServiceOptionsManager get() {
    // Resolution order is settings manager, state holder, then data store, matching the module
    // method's parameters. It happens anew on every call.
    return provideTytoServiceTypeManager(module, settingsManagerProvider.get(), stateHolderProvider.get(), dataStoreProvider.get());
  }

  public static DomainModule_ProvideTytoServiceTypeManagerFactory create(DomainModule module,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StateHolder> stateHolderProvider, Provider<DataStore> dataStoreProvider) {
    return new DomainModule_ProvideTytoServiceTypeManagerFactory(module, settingsManagerProvider, stateHolderProvider, dataStoreProvider);
  }

  public static TytoServiceOptionsManager provideTytoServiceTypeManager(DomainModule module,
      SettingsManager settingsManager, StateHolder stateHolder, DataStore dataStore) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideTytoServiceTypeManager(settingsManager, stateHolder, dataStore));
  }
}
