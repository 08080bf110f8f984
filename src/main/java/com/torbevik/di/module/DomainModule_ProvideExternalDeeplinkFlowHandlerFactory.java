/*
 * Supplies the ExternalDeeplinkFlowHandler binding for Dagger. It pairs a DomainModule with a
 * Provider of SettingsManager and, on each get(), fetches the SettingsManager and hands it to the
 * module's provideExternalDeeplinkFlowHandler.
 */
package com.torbevik.di.module;

import com.torbevik.domain.deeplink.ExternalDeeplinkFlowHandler;
import com.torbevik.domain.settings.SettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideExternalDeeplinkFlowHandlerFactory implements Factory<ExternalDeeplinkFlowHandler> {
  private final DomainModule module;

  private final Provider<SettingsManager> settingsManagerProvider;

  private DomainModule_ProvideExternalDeeplinkFlowHandlerFactory(DomainModule module,
      Provider<SettingsManager> settingsManagerProvider) {
    this.module = module;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public ExternalDeeplinkFlowHandler get() {
    // Every call fetches a SettingsManager and calls the module method again, and this factory
    // keeps no instance, so any reuse has to come from the provider or the module.
    return provideExternalDeeplinkFlowHandler(module, settingsManagerProvider.get());
  }

  public static DomainModule_ProvideExternalDeeplinkFlowHandlerFactory create(DomainModule module,
      Provider<SettingsManager> settingsManagerProvider) {
    return new DomainModule_ProvideExternalDeeplinkFlowHandlerFactory(module, settingsManagerProvider);
  }

  public static ExternalDeeplinkFlowHandler provideExternalDeeplinkFlowHandler(
      DomainModule instance, SettingsManager settingsManager) {
    // A null from the module method makes checkNotNullFromProvides throw a NullPointerException
    // rather than return null.
    return Preconditions.checkNotNullFromProvides(instance.provideExternalDeeplinkFlowHandler(settingsManager));
  }
}
