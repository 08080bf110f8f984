/*
 * Yields the tutorials-page Command by giving an IActionDispatcher and the GoToCommandFacade to
 * CommandModule.provideGoToTutorialsPageCommand. The providers are kept as given and queried only
 * inside get(), which calls the module again each time.
 */
package com.torbevik.di.module;

import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.router.command.core.Command;
import com.torbevik.ui.router.command.core.GoToCommandFacade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommandModule_ProvideGoToTutorialsPageCommandFactory implements Factory<Command> {
  private final CommandModule module;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<GoToCommandFacade> goToCommandFacadeProvider;

  private CommandModule_ProvideGoToTutorialsPageCommandFactory(CommandModule module,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<GoToCommandFacade> goToCommandFacadeProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
    this.goToCommandFacadeProvider = goToCommandFacadeProvider;
  }

  @Override
  public Command get() {
    // Resolves the dispatcher, then the facade, before each module call; no previously built
    // Command is returned from here.
    return provideGoToTutorialsPageCommand(module, dispatcherProvider.get(), goToCommandFacadeProvider.get());
  }

  public static CommandModule_ProvideGoToTutorialsPageCommandFactory create(CommandModule module,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<GoToCommandFacade> goToCommandFacadeProvider) {
    return new CommandModule_ProvideGoToTutorialsPageCommandFactory(module, dispatcherProvider, goToCommandFacadeProvider);
  }

  public static Command provideGoToTutorialsPageCommand(CommandModule instance,
      IActionDispatcher dispatcher, GoToCommandFacade goToCommandFacade) {
    // A null module result fails fast with a NullPointerException from checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideGoToTutorialsPageCommand(dispatcher, goToCommandFacade));
  }
}
