/*
 * Supplies the Command from CommandModule.provideOpenCareCenterSettingsCommand as a Dagger
 * Factory, with the action dispatcher as its only injected dependency. get() resolves the
 * dispatcher provider on each call and passes it, with the module, to the static provide method.
 * The constructor is private, so create() is the only entry point.
 */
package com.torbevik.di.module;

import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.router.command.core.Command;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommandModule_ProvideOpenCareCenterSettingsCommandFactory implements Factory<Command> {
  private final CommandModule module;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private CommandModule_ProvideOpenCareCenterSettingsCommandFactory(CommandModule module,
      Provider<IActionDispatcher> dispatcherProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Command get() {
    return provideOpenCareCenterSettingsCommand(module, dispatcherProvider.get());
  }

  public static CommandModule_ProvideOpenCareCenterSettingsCommandFactory create(
      CommandModule module, Provider<IActionDispatcher> dispatcherProvider) {
    return new CommandModule_ProvideOpenCareCenterSettingsCommandFactory(module, dispatcherProvider);
  }

  public static Command provideOpenCareCenterSettingsCommand(CommandModule module,
      IActionDispatcher dispatcher) {
    // A null return from the module fails here with a NullPointerException instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(module.provideOpenCareCenterSettingsCommand(dispatcher));
  }
}
