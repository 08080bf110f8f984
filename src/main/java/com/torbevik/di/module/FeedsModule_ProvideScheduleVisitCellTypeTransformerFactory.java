/*
 * Supplies a FeedsCellTransformer built by FeedsModule.provideScheduleVisitCellTypeTransformer
 * from five inputs: a PatientManager, a SettingsManager, a SettingsController, a Gson instance and
 * an IBrandingDataStore. create keeps the module together with the five providers. get resolves
 * all five on each call and passes them to the static provideScheduleVisitCellTypeTransformer,
 * which invokes the module and refuses a null result. That static method also lets code with the
 * dependencies in hand build the transformer without providers.
 */
package com.torbevik.di.module;

import com.google.gson.Gson;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.ui.base.branding.IBrandingDataStore;
import com.torbevik.ui.main.feeds.core.parser.transformer.FeedsCellTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FeedsModule_ProvideScheduleVisitCellTypeTransformerFactory implements Factory<FeedsCellTransformer> {
  private final FeedsModule module;

  private final Provider<PatientManager> patientManagerProvider;

  /**
   * A SettingsManager and a SettingsController are both taken, through separate providers, and
   * passed on as distinct arguments.
   */
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<IBrandingDataStore> brandingDataStoreProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get runs.
   */
  private FeedsModule_ProvideScheduleVisitCellTypeTransformerFactory(FeedsModule module,
      Provider<PatientManager> patientManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<SettingsController> settingsControllerProvider, Provider<Gson> gsonProvider,
      Provider<IBrandingDataStore> brandingDataStoreProvider) {
    this.module = module;
    this.patientManagerProvider = patientManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.gsonProvider = gsonProvider;
    this.brandingDataStoreProvider = brandingDataStoreProvider;
  }

  @Override
  public FeedsCellTransformer get() {
    // Five provider lookups happen here, left to right, before the module runs; an exception from
    // any one of them stops the rest, and no transformer is made.
    return provideScheduleVisitCellTypeTransformer(module, patientManagerProvider.get(), settingsManagerProvider.get(), settingsControllerProvider.get(), gsonProvider.get(), brandingDataStoreProvider.get());
  }

  public static FeedsModule_ProvideScheduleVisitCellTypeTransformerFactory create(
      FeedsModule module, Provider<PatientManager> patientManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<SettingsController> settingsControllerProvider, Provider<Gson> gsonProvider,
      Provider<IBrandingDataStore> brandingDataStoreProvider) {
    return new FeedsModule_ProvideScheduleVisitCellTypeTransformerFactory(module, patientManagerProvider, settingsManagerProvider, settingsControllerProvider, gsonProvider, brandingDataStoreProvider);
  }

  public static FeedsCellTransformer provideScheduleVisitCellTypeTransformer(FeedsModule instance,
      PatientManager patientManager, SettingsManager settingsManager,
      SettingsController settingsController, Gson gson, IBrandingDataStore brandingDataStore) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideScheduleVisitCellTypeTransformer(patientManager, settingsManager, settingsController, gson, brandingDataStore));
  }
}
