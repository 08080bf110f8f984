/*
 * Provides a KeepAliveManager built by DomainModule.provideKeepAliveManager from a
 * SecurityRepository and a SettingsManager. The create method captures both Providers. The get
 * method resolves the repository first, then the settings, and returns the module's result after a
 * null check.
 */
package com.torbevik.di.module;

import com.torbevik.data.repository.security.SecurityRepository;
import com.torbevik.domain.keep_alive.KeepAliveManager;
import com.torbevik.domain.settings.SettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideKeepAliveManagerFactory implements Factory<KeepAliveManager> {
  private final DomainModule module;

  private final Provider<SecurityRepository> securityRepositoryProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  /**
   * Only stores references, so the repository and settings objects are not created until get.
   */
  private DomainModule_ProvideKeepAliveManagerFactory(DomainModule module,
      Provider<SecurityRepository> securityRepositoryProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.module = module;
    this.securityRepositoryProvider = securityRepositoryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public KeepAliveManager get() {
    // Resolving the security repository before the settings manager means an exception from the
    // repository Provider stops the settings Provider from being queried.
    return provideKeepAliveManager(module, securityRepositoryProvider.get(), settingsManagerProvider.get());
  }

  public static DomainModule_ProvideKeepAliveManagerFactory create(DomainModule module,
      Provider<SecurityRepository> securityRepositoryProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new DomainModule_ProvideKeepAliveManagerFactory(module, securityRepositoryProvider, settingsManagerProvider);
  }

  public static KeepAliveManager provideKeepAliveManager(DomainModule instance,
      SecurityRepository securityRepository, SettingsManager settingsManager) {
    // checkNotNullFromProvides turns a null return from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideKeepAliveManager(securityRepository, settingsManager));
  }
}
