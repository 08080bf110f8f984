/*
 * Builds the ConditionManager from nine inputs: eight are taken directly from providers, and a map
 * of conditions keyed by String is passed in lazily. create only stores the providers. Each get
 * call resolves the eight direct dependencies in parameter order, wraps the map provider in a
 * Lazy, and hands everything to ConditionModule.provideConditionManager. The map is the one input
 * not built up front, so the manager decides when, or whether, the conditions are created.
 */
package com.torbevik.di.module;

import com.torbevik.core.location.IAndroidLocationManager;
import com.torbevik.domain.academy.AcademyManager;
import com.torbevik.domain.condition.ConditionManager;
import com.torbevik.domain.condition.TytoCondition;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.NetworkAnalyzer;
import com.torbevik.domain.service_type_manager.TytoServiceOptionsManager;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.medm.MedMManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

/**
 * One instance serves any number of get calls. Its fields are final and are set once through
 * create.
 */
public final class ConditionModule_ProvideConditionManagerFactory implements Factory<ConditionManager> {
  private final ConditionModule module;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<IAndroidLocationManager> locationManagerProvider;

  private final Provider<NetworkAnalyzer> networkAnalyzerProvider;

  private final Provider<AcademyManager> academyManagerProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<MedMManager> medmManagerProvider;

  private final Provider<TytoServiceOptionsManager> serviceOptionsManagerProvider;

  /**
   * This provider is never called directly in get. Only the Lazy wrapped around it reaches the
   * manager, so the map is built on the manager's first call to Lazy.get rather than when the
   * manager is created.
   */
  private final Provider<Map<String, TytoCondition>> conditionsProvider;

  private ConditionModule_ProvideConditionManagerFactory(ConditionModule module,
      Provider<SettingsManager> settingsManagerProvider, Provider<DataStore> dataStoreProvider,
      Provider<IAndroidLocationManager> locationManagerProvider,
      Provider<NetworkAnalyzer> networkAnalyzerProvider,
      Provider<AcademyManager> academyManagerProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<MedMManager> medmManagerProvider,
      Provider<TytoServiceOptionsManager> serviceOptionsManagerProvider,
      Provider<Map<String, TytoCondition>> conditionsProvider) {
    this.module = module;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.networkAnalyzerProvider = networkAnalyzerProvider;
    this.academyManagerProvider = academyManagerProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.medmManagerProvider = medmManagerProvider;
    this.serviceOptionsManagerProvider = serviceOptionsManagerProvider;
    this.conditionsProvider = conditionsProvider;
  }

  @Override
  public ConditionManager get() {
    // Each provider's get runs left to right in argument order before the module method runs.
    // DoubleCheck.lazy yields a Lazy that calls the map provider at most once and then returns the
    // same map. Each get call here builds a new Lazy, so two get calls give two separate wrappers.
    return provideConditionManager(module, settingsManagerProvider.get(), dataStoreProvider.get(), locationManagerProvider.get(), networkAnalyzerProvider.get(), academyManagerProvider.get(), settingsControllerProvider.get(), medmManagerProvider.get(), serviceOptionsManagerProvider.get(), DoubleCheck.lazy(conditionsProvider));
  }

  public static ConditionModule_ProvideConditionManagerFactory create(ConditionModule module,
      Provider<SettingsManager> settingsManagerProvider, Provider<DataStore> dataStoreProvider,
      Provider<IAndroidLocationManager> locationManagerProvider,
      Provider<NetworkAnalyzer> networkAnalyzerProvider,
      Provider<AcademyManager> academyManagerProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<MedMManager> medmManagerProvider,
      Provider<TytoServiceOptionsManager> serviceOptionsManagerProvider,
      Provider<Map<String, TytoCondition>> conditionsProvider) {
    return new ConditionModule_ProvideConditionManagerFactory(module, settingsManagerProvider, dataStoreProvider, locationManagerProvider, networkAnalyzerProvider, academyManagerProvider, settingsControllerProvider, medmManagerProvider, serviceOptionsManagerProvider, conditionsProvider);
  }

  /**
   * This static entry point takes already-resolved values and the Lazy map and forwards them
   * unchanged to the module instance. It throws a NullPointerException if the module returns null.
   */
  public static ConditionManager provideConditionManager(ConditionModule instance,
      SettingsManager settingsManager, DataStore dataStore, IAndroidLocationManager locationManager,
      NetworkAnalyzer networkAnalyzer, AcademyManager academyManager,
      SettingsController settingsController, MedMManager medMManager,
      TytoServiceOptionsManager serviceOptionsManager,
      Lazy<Map<String, TytoCondition>> conditions) {
    return Preconditions.checkNotNullFromProvides(instance.provideConditionManager(settingsManager, dataStore, locationManager, networkAnalyzer, academyManager, settingsController, medMManager, serviceOptionsManager, conditions));
  }
}
