/*
 * Supplies the support-page Command by passing an IActionDispatcher and the GoToCommandFacade to
 * CommandModule.provideGoToSupportPageCommand. Creating the factory only records the module and
 * providers, and the dependencies are fetched when get() runs.
 */
package com.torbevik.di.module;

import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.router.command.core.Command;
import com.torbevik.ui.router.command.core.GoToCommandFacade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommandModule_ProvideGoToSupportPageCommandFactory implements Factory<Command> {
  private final CommandModule module;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<GoToCommandFacade> goToCommandFacadeProvider;

  private CommandModule_ProvideGoToSupportPageCommandFactory(CommandModule module,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<GoToCommandFacade> goToCommandFacadeProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
    this.goToCommandFacadeProvider = goToCommandFacadeProvider;
  }

  @Override
  public Command get() {
    // Fetches the dispatcher, then the facade, on each call; nothing from a previous call is
    // reused by this class.
    return provideGoToSupportPageCommand(module, dispatcherProvider.get(), goToCommandFacadeProvider.get());
  }

  public static CommandModule_ProvideGoToSupportPageCommandFactory create(CommandModule module,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<GoToCommandFacade> goToCommandFacadeProvider) {
    return new CommandModule_ProvideGoToSupportPageCommandFactory(module, dispatcherProvider, goToCommandFacadeProvider);
  }

  public static Command provideGoToSupportPageCommand(CommandModule instance,
      IActionDispatcher dispatcher, GoToCommandFacade goToCommandFacade) {
    // Rejects a null module result with a NullPointerException, so a bound support-page Command is
    // never null.
    return Preconditions.checkNotNullFromProvides(instance.provideGoToSupportPageCommand(dispatcher, goToCommandFacade));
  }
}
