/*
 * Supplies the Command from CommandModule.provideOpenHowToAddEpicPatientCommand as a Dagger
 * Factory. Only the action dispatcher is injected. get() resolves it through its provider each
 * time and delegates to the static provide method, which returns the module's result after a null
 * check.
 */
package com.torbevik.di.module;

import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.router.command.core.Command;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommandModule_ProvideOpenHowToAddEpicPatientCommandFactory implements Factory<Command> {
  private final CommandModule module;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private CommandModule_ProvideOpenHowToAddEpicPatientCommandFactory(CommandModule module,
      Provider<IActionDispatcher> dispatcherProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Command get() {
    return provideOpenHowToAddEpicPatientCommand(module, dispatcherProvider.get());
  }

  public static CommandModule_ProvideOpenHowToAddEpicPatientCommandFactory create(
      CommandModule module, Provider<IActionDispatcher> dispatcherProvider) {
    return new CommandModule_ProvideOpenHowToAddEpicPatientCommandFactory(module, dispatcherProvider);
  }

  public static Command provideOpenHowToAddEpicPatientCommand(CommandModule module,
      IActionDispatcher dispatcher) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException, so no
    // null Command escapes.
    return Preconditions.checkNotNullFromProvides(module.provideOpenHowToAddEpicPatientCommand(dispatcher));
  }
}
