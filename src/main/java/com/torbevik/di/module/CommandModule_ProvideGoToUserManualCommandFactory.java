/*
 * Supplies the Command built by CommandModule.provideGoToUserManualCommand as a Dagger Factory.
 * The instance keeps the module and three providers. get() resolves the context, dispatcher and
 * go-to facade providers in that order and hands them to the static provide method, which rejects
 * a null result. The constructor is private, so instances come from create().
 */
package com.torbevik.di.module;

import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.router.command.core.Command;
import com.torbevik.ui.router.command.core.GoToCommandFacade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommandModule_ProvideGoToUserManualCommandFactory implements Factory<Command> {
  private final CommandModule module;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<GoToCommandFacade> goToCommandFacadeProvider;

  private CommandModule_ProvideGoToUserManualCommandFactory(CommandModule module,
      Provider<ContextProvider> contextProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<GoToCommandFacade> goToCommandFacadeProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.goToCommandFacadeProvider = goToCommandFacadeProvider;
  }

  @Override
  public Command get() {
    // Nothing is cached here. Every call resolves the three providers again and asks the module
    // for a new Command.
    return provideGoToUserManualCommand(module, contextProvider.get(), dispatcherProvider.get(), goToCommandFacadeProvider.get());
  }

  public static CommandModule_ProvideGoToUserManualCommandFactory create(CommandModule module,
      Provider<ContextProvider> contextProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<GoToCommandFacade> goToCommandFacadeProvider) {
    return new CommandModule_ProvideGoToUserManualCommandFactory(module, contextProvider, dispatcherProvider, goToCommandFacadeProvider);
  }

  /**
   * Public and static, so a caller already holding the three resolved dependencies can get the
   * Command without a factory instance.
   */
  public static Command provideGoToUserManualCommand(CommandModule module,
      ContextProvider contextProvider, IActionDispatcher dispatcher,
      GoToCommandFacade goToCommandFacade) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideGoToUserManualCommand(contextProvider, dispatcher, goToCommandFacade));
  }
}
