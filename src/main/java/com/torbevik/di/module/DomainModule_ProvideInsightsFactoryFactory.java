/*
 * Creates an InsightsFactory from a SettingsManager and a RingtoneHelper through
 * DomainModule.provideInsightsFactory. The create method stores both Providers. Each get call
 * resolves them, settings first, and returns the module's result after a null check.
 */
package com.torbevik.di.module;

import com.torbevik.domain.insights.InsightsFactory;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.utils.RingtoneHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideInsightsFactoryFactory implements Factory<InsightsFactory> {
  private final DomainModule module;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<RingtoneHelper> ringtoneHelperProvider;

  /**
   * Only keeps references; neither Provider is queried when the factory is built.
   */
  private DomainModule_ProvideInsightsFactoryFactory(DomainModule module,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<RingtoneHelper> ringtoneHelperProvider) {
    this.module = module;
    this.settingsManagerProvider = settingsManagerProvider;
    this.ringtoneHelperProvider = ringtoneHelperProvider;
  }

  @Override
  public InsightsFactory get() {
    // The settings manager Provider is resolved before the ringtone helper Provider, so an
    // exception from the first stops the second from being queried.
    return provideInsightsFactory(module, settingsManagerProvider.get(), ringtoneHelperProvider.get());
  }

  public static DomainModule_ProvideInsightsFactoryFactory create(DomainModule module,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<RingtoneHelper> ringtoneHelperProvider) {
    return new DomainModule_ProvideInsightsFactoryFactory(module, settingsManagerProvider, ringtoneHelperProvider);
  }

  public static InsightsFactory provideInsightsFactory(DomainModule instance,
      SettingsManager settingsManager, RingtoneHelper ringtoneHelper) {
    // Guards against a null InsightsFactory from the module by throwing NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideInsightsFactory(settingsManager, ringtoneHelper));
  }
}
