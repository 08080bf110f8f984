/*
 * Supplies the reset-password Command through CommandModule.provideGoToResetPasswordCommand, using
 * an IActionDispatcher and the GoToCommandFacade. The two providers are only stored at
 * construction and are resolved each time get() is invoked.
 */
package com.torbevik.di.module;

import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.router.command.core.Command;
import com.torbevik.ui.router.command.core.GoToCommandFacade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommandModule_ProvideGoToResetPasswordCommandFactory implements Factory<Command> {
  private final CommandModule module;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<GoToCommandFacade> goToCommandFacadeProvider;

  private CommandModule_ProvideGoToResetPasswordCommandFactory(CommandModule module,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<GoToCommandFacade> goToCommandFacadeProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
    this.goToCommandFacadeProvider = goToCommandFacadeProvider;
  }

  @Override
  public Command get() {
    // Dispatcher first, facade second, on every call; an exception from either provider propagates
    // and no Command is built.
    return provideGoToResetPasswordCommand(module, dispatcherProvider.get(), goToCommandFacadeProvider.get());
  }

  public static CommandModule_ProvideGoToResetPasswordCommandFactory create(CommandModule module,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<GoToCommandFacade> goToCommandFacadeProvider) {
    return new CommandModule_ProvideGoToResetPasswordCommandFactory(module, dispatcherProvider, goToCommandFacadeProvider);
  }

  public static Command provideGoToResetPasswordCommand(CommandModule instance,
      IActionDispatcher dispatcher, GoToCommandFacade goToCommandFacade) {
    // checkNotNullFromProvides guarantees a non-null Command from this path by throwing a
    // NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideGoToResetPasswordCommand(dispatcher, goToCommandFacade));
  }
}
