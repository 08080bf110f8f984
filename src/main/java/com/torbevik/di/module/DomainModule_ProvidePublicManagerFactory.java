/*
 * Supplies a PublicManager by resolving a PublicRepository and a SettingsManager at get() time and
 * handing them to DomainModule.providePublicManager. The static create method only stores the
 * module and the two providers.
 */
package com.torbevik.di.module;

import com.torbevik.data.repository.public_repository.PublicRepository;
import com.torbevik.domain.public_manager.PublicManager;
import com.torbevik.domain.settings.SettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvidePublicManagerFactory implements Factory<PublicManager> {
  private final DomainModule module;

  private final Provider<PublicRepository> publicRepositoryProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private DomainModule_ProvidePublicManagerFactory(
      DomainModule module,
      Provider<PublicRepository> publicRepositoryProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.module = module;
    this.publicRepositoryProvider = publicRepositoryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public PublicManager get() {
    // The repository is fetched before the settings manager, and both are fetched again on each
    // call. A provider that throws stops the call before the module runs.
    return providePublicManager(
        module, publicRepositoryProvider.get(), settingsManagerProvider.get());
  }

  public static DomainModule_ProvidePublicManagerFactory create(
      DomainModule module,
      Provider<PublicRepository> publicRepositoryProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new DomainModule_ProvidePublicManagerFactory(
        module, publicRepositoryProvider, settingsManagerProvider);
  }

  public static PublicManager providePublicManager(
      DomainModule instance,
      PublicRepository publicRepository,
      SettingsManager settingsManager) {
    // A null return from the module is turned into a NullPointerException here rather than being
    // passed on to whoever asked for the PublicManager.
    return Preconditions.checkNotNullFromProvides(
        instance.providePublicManager(publicRepository, settingsManager));
  }
}
