/*
 * Builds the language-selection Command from an IActionDispatcher and a GoToCommandFacade by
 * delegating to CommandModule.provideGoToLanguageSelectionCommand. Unlike the wizard-step
 * factories, it takes the dispatcher instead of a MainController, and both are resolved lazily in
 * get().
 */
package com.torbevik.di.module;

import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.router.command.core.Command;
import com.torbevik.ui.router.command.core.GoToCommandFacade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommandModule_ProvideGoToLanguageSelectionCommandFactory implements Factory<Command> {
  private final CommandModule module;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<GoToCommandFacade> goToCommandFacadeProvider;

  private CommandModule_ProvideGoToLanguageSelectionCommandFactory(CommandModule module,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<GoToCommandFacade> goToCommandFacadeProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
    this.goToCommandFacadeProvider = goToCommandFacadeProvider;
  }

  @Override
  public Command get() {
    // Resolves the dispatcher before the facade; if either provider throws, the module method is
    // never reached.
    return provideGoToLanguageSelectionCommand(module, dispatcherProvider.get(), goToCommandFacadeProvider.get());
  }

  public static CommandModule_ProvideGoToLanguageSelectionCommandFactory create(
      CommandModule module, Provider<IActionDispatcher> dispatcherProvider,
      Provider<GoToCommandFacade> goToCommandFacadeProvider) {
    return new CommandModule_ProvideGoToLanguageSelectionCommandFactory(module, dispatcherProvider, goToCommandFacadeProvider);
  }

  public static Command provideGoToLanguageSelectionCommand(CommandModule instance,
      IActionDispatcher dispatcher, GoToCommandFacade goToCommandFacade) {
    // A null from the module is rejected with a NullPointerException, so callers of this path
    // never get a null Command.
    return Preconditions.checkNotNullFromProvides(instance.provideGoToLanguageSelectionCommand(dispatcher, goToCommandFacade));
  }
}
