/*
 * Supplies a TrainingTracker to Dagger by resolving a SettingsManager and an AcademyRepository
 * from their providers and passing both to DomainModule.provideTrainingTracker. get performs the
 * resolution on every call and delegates to the static provideTrainingTracker. That method also
 * serves callers that already hold the two instances.
 */
package com.torbevik.di.module;

import com.torbevik.data.repository.academy.AcademyRepository;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.training.TrainingTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideTrainingTrackerFactory implements Factory<TrainingTracker> {
  private final DomainModule module;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<AcademyRepository> academyRepositoryProvider;

  private DomainModule_ProvideTrainingTrackerFactory(DomainModule module,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<AcademyRepository> academyRepositoryProvider) {
    this.module = module;
    this.settingsManagerProvider = settingsManagerProvider;
    this.academyRepositoryProvider = academyRepositoryProvider;
  }

  @Override
  public TrainingTracker get() {
    // SettingsManager is fetched before AcademyRepository, matching the module method's parameter
    // order. Nothing is cached between calls.
    return provideTrainingTracker(module, settingsManagerProvider.get(), academyRepositoryProvider.get());
  }

  public static DomainModule_ProvideTrainingTrackerFactory create(DomainModule module,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<AcademyRepository> academyRepositoryProvider) {
    return new DomainModule_ProvideTrainingTrackerFactory(module, settingsManagerProvider, academyRepositoryProvider);
  }

  public static TrainingTracker provideTrainingTracker(DomainModule module,
      SettingsManager settingsManager, AcademyRepository academyRepository) {
    // A null from the module method raises a NullPointerException here rather than reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(module.provideTrainingTracker(settingsManager, academyRepository));
  }
}
