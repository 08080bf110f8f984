/*
 * Supplies an AnalyticsLoggerManager. Each get() resolves a GeneralRepository from its provider
 * and passes it to DomainModule.provideAnalyticsLoggerManager via the static helper, which rejects
 * a null result.
 */
package com.torbevik.di.module;

import com.torbevik.data.repository.general.GeneralRepository;
import com.torbevik.domain.interfaces.AnalyticsLoggerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideAnalyticsLoggerManagerFactory implements Factory<AnalyticsLoggerManager> {
  private final DomainModule module;

  private final Provider<GeneralRepository> generalRepositoryProvider;

  private DomainModule_ProvideAnalyticsLoggerManagerFactory(DomainModule module,
      Provider<GeneralRepository> generalRepositoryProvider) {
    this.module = module;
    this.generalRepositoryProvider = generalRepositoryProvider;
  }

  @Override
  public AnalyticsLoggerManager get() {
    // The repository is obtained per call, so each returned manager receives whatever instance the
    // repository provider yields at that moment.
    return provideAnalyticsLoggerManager(module, generalRepositoryProvider.get());
  }

  public static DomainModule_ProvideAnalyticsLoggerManagerFactory create(DomainModule module,
      Provider<GeneralRepository> generalRepositoryProvider) {
    return new DomainModule_ProvideAnalyticsLoggerManagerFactory(module, generalRepositoryProvider);
  }

  public static AnalyticsLoggerManager provideAnalyticsLoggerManager(DomainModule instance,
      GeneralRepository generalRepository) {
    // A null return from the module raises here instead of reaching the code that asked for the
    // manager.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsLoggerManager(generalRepository));
  }
}
