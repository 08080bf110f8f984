/*
 * Builds a Command from an IActionDispatcher and a GoToCommandFacade by passing both to
 * CommandModule.provideGoSpecificTutorialCommand. create stores the module and the two providers.
 * get resolves the dispatcher and then the facade, in argument order, and hands them on. The
 * static helper builds the same command, with the same null check, from instances the caller
 * already holds.
 */
package com.torbevik.di.module;

import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.router.command.core.Command;
import com.torbevik.ui.router.command.core.GoToCommandFacade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommandModule_ProvideGoSpecificTutorialCommandFactory implements Factory<Command> {
  private final CommandModule module;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<GoToCommandFacade> goToCommandFacadeProvider;

  private CommandModule_ProvideGoSpecificTutorialCommandFactory(CommandModule module,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<GoToCommandFacade> goToCommandFacadeProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
    this.goToCommandFacadeProvider = goToCommandFacadeProvider;
  }

  @Override
  public Command get() {
    return provideGoSpecificTutorialCommand(module, dispatcherProvider.get(), goToCommandFacadeProvider.get());
  }

  public static CommandModule_ProvideGoSpecificTutorialCommandFactory create(
      CommandModule module, Provider<IActionDispatcher> dispatcherProvider,
      Provider<GoToCommandFacade> goToCommandFacadeProvider) {
    return new CommandModule_ProvideGoSpecificTutorialCommandFactory(module, dispatcherProvider, goToCommandFacadeProvider);
  }

  public static Command provideGoSpecificTutorialCommand(CommandModule instance,
      IActionDispatcher dispatcher, GoToCommandFacade goToCommandFacade) {
    // A null command from the module raises NullPointerException, so the graph never hands out
    // null for this binding.
    return Preconditions.checkNotNullFromProvides(instance.provideGoSpecificTutorialCommand(dispatcher, goToCommandFacade));
  }
}
