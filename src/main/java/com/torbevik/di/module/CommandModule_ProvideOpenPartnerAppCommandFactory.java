/*
 * Supplies the Command from CommandModule.provideOpenPartnerAppCommand as a Dagger Factory. It
 * holds providers for the LoginManager, the SettingsManager and the action dispatcher. get()
 * resolves them in that order and forwards them, with the module, to the static provide method,
 * which rejects a null result. The private constructor leaves create() as the way to obtain an
 * instance.
 */
package com.torbevik.di.module;

import com.torbevik.domain.login.LoginManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.router.command.core.Command;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommandModule_ProvideOpenPartnerAppCommandFactory implements Factory<Command> {
  private final CommandModule module;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private CommandModule_ProvideOpenPartnerAppCommandFactory(CommandModule module,
      Provider<LoginManager> loginManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    this.module = module;
    this.loginManagerProvider = loginManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Command get() {
    // The providers are resolved on every call, and this factory keeps no Command of its own
    // between calls.
    return provideOpenPartnerAppCommand(module, loginManagerProvider.get(), settingsManagerProvider.get(), dispatcherProvider.get());
  }

  public static CommandModule_ProvideOpenPartnerAppCommandFactory create(CommandModule module,
      Provider<LoginManager> loginManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    return new CommandModule_ProvideOpenPartnerAppCommandFactory(module, loginManagerProvider, settingsManagerProvider, dispatcherProvider);
  }

  public static Command provideOpenPartnerAppCommand(CommandModule module,
      LoginManager loginManager, SettingsManager settingsManager, IActionDispatcher dispatcher) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideOpenPartnerAppCommand(loginManager, settingsManager, dispatcher));
  }
}
