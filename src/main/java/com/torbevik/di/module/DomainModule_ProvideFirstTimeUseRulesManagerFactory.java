/*
 * Supplies FirstTimeUseRulesManager for Dagger from a DomainModule plus providers for
 * SettingsManager, DataStore, TrainingTracker and a Map from String keys to TytoCondition. Each
 * get() resolves all four and passes them to the static provideFirstTimeUseRulesManager, which
 * calls the module and refuses a null result.
 */
package com.torbevik.di.module;

import com.torbevik.domain.condition.TytoCondition;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.first_time_use.FirstTimeUseRulesManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.training.TrainingTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

public final class DomainModule_ProvideFirstTimeUseRulesManagerFactory implements Factory<FirstTimeUseRulesManager> {
  private final DomainModule module;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<TrainingTracker> trainingTrackerProvider;

  /**
   * Supplies the whole String-to-TytoCondition map as one value; get() fetches it on each call and
   * passes it on, and this factory neither copies nor filters its entries.
   */
  private final Provider<Map<String, TytoCondition>> conditionsProvider;

  private DomainModule_ProvideFirstTimeUseRulesManagerFactory(DomainModule module,
      Provider<SettingsManager> settingsManagerProvider, Provider<DataStore> dataStoreProvider,
      Provider<TrainingTracker> trainingTrackerProvider,
      Provider<Map<String, TytoCondition>> conditionsProvider) {
    this.module = module;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.trainingTrackerProvider = trainingTrackerProvider;
    this.conditionsProvider = conditionsProvider;
  }

  @Override
  public FirstTimeUseRulesManager get() {
    // Dependencies are resolved in argument order, settings first and conditions last; an
    // exception from any provider stops the call before the module method runs.
    return provideFirstTimeUseRulesManager(module, settingsManagerProvider.get(), dataStoreProvider.get(), trainingTrackerProvider.get(), conditionsProvider.get());
  }

  public static DomainModule_ProvideFirstTimeUseRulesManagerFactory create(DomainModule module,
      Provider<SettingsManager> settingsManagerProvider, Provider<DataStore> dataStoreProvider,
      Provider<TrainingTracker> trainingTrackerProvider,
      Provider<Map<String, TytoCondition>> conditionsProvider) {
    return new DomainModule_ProvideFirstTimeUseRulesManagerFactory(module, settingsManagerProvider, dataStoreProvider, trainingTrackerProvider, conditionsProvider);
  }

  public static FirstTimeUseRulesManager provideFirstTimeUseRulesManager(DomainModule instance,
      SettingsManager settingsManager, DataStore dataStore, TrainingTracker trainingTracker,
      Map<String, TytoCondition> conditions) {
    // checkNotNullFromProvides returns the module's result unchanged when it is non-null and
    // throws NullPointerException when it is null.
    return Preconditions.checkNotNullFromProvides(instance.provideFirstTimeUseRulesManager(settingsManager, dataStore, trainingTracker, conditions));
  }
}
