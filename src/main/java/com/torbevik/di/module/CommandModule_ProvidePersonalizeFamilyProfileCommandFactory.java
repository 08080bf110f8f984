/*
 * Supplies the Command from CommandModule.providePersonalizeFamilyProfileCommand as a Dagger
 * Factory. It keeps providers for the SettingsManager, the action dispatcher, the DataStore and
 * the DialogStepRegistry. get() resolves them in that order and passes them, with the module, to
 * the static provide method. That method returns the module's Command after confirming it is not
 * null, and create() is the way to construct the factory.
 */
package com.torbevik.di.module;

import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.router.command.core.Command;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommandModule_ProvidePersonalizeFamilyProfileCommandFactory implements Factory<Command> {
  private final CommandModule module;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<DialogStepRegistry> dialogStepRegistryProvider;

  private CommandModule_ProvidePersonalizeFamilyProfileCommandFactory(CommandModule module,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider, Provider<DataStore> dataStoreProvider,
      Provider<DialogStepRegistry> dialogStepRegistryProvider) {
    this.module = module;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.dialogStepRegistryProvider = dialogStepRegistryProvider;
  }

  @Override
  public Command get() {
    // Every call resolves all four providers afresh and asks the module again, so the factory
    // holds no Command between calls.
    return providePersonalizeFamilyProfileCommand(module, settingsManagerProvider.get(), dispatcherProvider.get(), dataStoreProvider.get(), dialogStepRegistryProvider.get());
  }

  public static CommandModule_ProvidePersonalizeFamilyProfileCommandFactory create(
      CommandModule module, Provider<SettingsManager> settingsManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider, Provider<DataStore> dataStoreProvider,
      Provider<DialogStepRegistry> dialogStepRegistryProvider) {
    return new CommandModule_ProvidePersonalizeFamilyProfileCommandFactory(module, settingsManagerProvider, dispatcherProvider, dataStoreProvider, dialogStepRegistryProvider);
  }

  /**
   * The registry parameter receives the DialogStepRegistry. Being public and static, the method
   * can be called with dependencies resolved outside this factory.
   */
  public static Command providePersonalizeFamilyProfileCommand(CommandModule module,
      SettingsManager settingsManager, IActionDispatcher dispatcher, DataStore dataStore,
      DialogStepRegistry registry) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(module.providePersonalizeFamilyProfileCommand(settingsManager, dispatcher, dataStore, registry));
  }
}
