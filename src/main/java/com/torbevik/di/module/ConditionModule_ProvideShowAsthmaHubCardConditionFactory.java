/*
 * Supplies the TytoCondition for showing the asthma hub card, which ConditionModule builds from a
 * DataStore and a TrainingTracker. create stores both providers with the module. get resolves the
 * data store first and the training tracker second, then passes both in that order to the module
 * method and returns its non-null result.
 */
package com.torbevik.di.module;

import com.torbevik.domain.condition.TytoCondition;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.training.TrainingTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConditionModule_ProvideShowAsthmaHubCardConditionFactory implements Factory<TytoCondition> {
  private final ConditionModule module;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<TrainingTracker> trainingTrackerProvider;

  private ConditionModule_ProvideShowAsthmaHubCardConditionFactory(ConditionModule module,
      Provider<DataStore> dataStoreProvider, Provider<TrainingTracker> trainingTrackerProvider) {
    this.module = module;
    this.dataStoreProvider = dataStoreProvider;
    this.trainingTrackerProvider = trainingTrackerProvider;
  }

  @Override
  public TytoCondition get() {
    // Java evaluates the arguments left to right, so dataStoreProvider.get runs before
    // trainingTrackerProvider.get. Keep that order if either provider has side effects.
    return provideShowAsthmaHubCardCondition(module, dataStoreProvider.get(), trainingTrackerProvider.get());
  }

  public static ConditionModule_ProvideShowAsthmaHubCardConditionFactory create(
      ConditionModule module, Provider<DataStore> dataStoreProvider,
      Provider<TrainingTracker> trainingTrackerProvider) {
    return new ConditionModule_ProvideShowAsthmaHubCardConditionFactory(module, dataStoreProvider, trainingTrackerProvider);
  }

  public static TytoCondition provideShowAsthmaHubCardCondition(ConditionModule instance,
      DataStore dataStore, TrainingTracker trainingTracker) {
    return Preconditions.checkNotNullFromProvides(instance.provideShowAsthmaHubCardCondition(dataStore, trainingTracker));
  }
}
