/*
 * Supplies the Command from CommandModule.provideOpenPatientListCommand as a Dagger Factory, with
 * the action dispatcher as its only dependency. get() resolves the dispatcher each time and
 * delegates to the static provide method, which null-checks the module's result before returning
 * it.
 */
package com.torbevik.di.module;

import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.router.command.core.Command;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommandModule_ProvideOpenPatientListCommandFactory implements Factory<Command> {
  private final CommandModule module;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private CommandModule_ProvideOpenPatientListCommandFactory(CommandModule module,
      Provider<IActionDispatcher> dispatcherProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Command get() {
    return provideOpenPatientListCommand(module, dispatcherProvider.get());
  }

  public static CommandModule_ProvideOpenPatientListCommandFactory create(CommandModule module,
      Provider<IActionDispatcher> dispatcherProvider) {
    // The constructor is private, so this is the only way to build the factory.
    return new CommandModule_ProvideOpenPatientListCommandFactory(module, dispatcherProvider);
  }

  public static Command provideOpenPatientListCommand(CommandModule module,
      IActionDispatcher dispatcher) {
    return Preconditions.checkNotNullFromProvides(module.provideOpenPatientListCommand(dispatcher));
  }
}
