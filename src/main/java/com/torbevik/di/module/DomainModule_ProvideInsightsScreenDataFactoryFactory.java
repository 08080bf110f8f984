/*
 * Supplies an InsightsScreenDataFactory by passing the resolved SettingsManager to
 * DomainModule.provideInsightsScreenDataFactory. It keeps only the module and a single Provider,
 * and it rejects a null result.
 */
package com.torbevik.di.module;

import com.torbevik.domain.insights.InsightsScreenDataFactory;
import com.torbevik.domain.settings.SettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideInsightsScreenDataFactoryFactory implements Factory<InsightsScreenDataFactory> {
  private final DomainModule module;

  private final Provider<SettingsManager> settingsManagerProvider;

  private DomainModule_ProvideInsightsScreenDataFactoryFactory(DomainModule module,
      Provider<SettingsManager> settingsManagerProvider) {
    this.module = module;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public InsightsScreenDataFactory get() {
    // Resolves the settings Provider on every call and keeps no instance between calls.
    return provideInsightsScreenDataFactory(module, settingsManagerProvider.get());
  }

  public static DomainModule_ProvideInsightsScreenDataFactoryFactory create(DomainModule module,
      Provider<SettingsManager> settingsManagerProvider) {
    return new DomainModule_ProvideInsightsScreenDataFactoryFactory(module, settingsManagerProvider);
  }

  public static InsightsScreenDataFactory provideInsightsScreenDataFactory(DomainModule instance,
      SettingsManager settingsManager) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException rather
    // than returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideInsightsScreenDataFactory(settingsManager));
  }
}
