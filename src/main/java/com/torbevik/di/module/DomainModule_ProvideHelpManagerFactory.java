/*
 * Provides a HelpManager by resolving a settings manager, an action dispatcher, a device manager
 * and a dialog step registry and passing them to DomainModule.provideHelpManager. The create
 * method stores the Providers. The get method resolves them in that order on every call, and the
 * static provideHelpManager rejects a null result from the module.
 */
package com.torbevik.di.module;

import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.help.HelpManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideHelpManagerFactory implements Factory<HelpManager> {
  private final DomainModule module;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  /**
   * Stores the four Providers untouched; none is invoked until get runs.
   */
  private DomainModule_ProvideHelpManagerFactory(DomainModule module,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    this.module = module;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
  }

  @Override
  public HelpManager get() {
    // Every call resolves all four Providers again and asks the module for a HelpManager, so this
    // class adds no caching of its own.
    return provideHelpManager(module, settingsManagerProvider.get(), dispatcherProvider.get(), deviceManagerProvider.get(), dialogRegistryProvider.get());
  }

  public static DomainModule_ProvideHelpManagerFactory create(DomainModule module,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    return new DomainModule_ProvideHelpManagerFactory(module, settingsManagerProvider, dispatcherProvider, deviceManagerProvider, dialogRegistryProvider);
  }

  public static HelpManager provideHelpManager(DomainModule instance,
      SettingsManager settingsManager, IActionDispatcher dispatcher, DeviceManager deviceManager,
      DialogStepRegistry dialogRegistry) {
    // Throws NullPointerException if the module method yields null, so injected HelpManager
    // references are never null.
    return Preconditions.checkNotNullFromProvides(instance.provideHelpManager(settingsManager, dispatcher, deviceManager, dialogRegistry));
  }
}
