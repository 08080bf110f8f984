/*
 * Provides the personal-settings Command by handing an IActionDispatcher and the GoToCommandFacade
 * to CommandModule.provideGoToPersonalSettingsCommand. The module and providers are fixed at
 * creation, and dependency lookup happens only when get() is called.
 */
package com.torbevik.di.module;

import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.router.command.core.Command;
import com.torbevik.ui.router.command.core.GoToCommandFacade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommandModule_ProvideGoToPersonalSettingsCommandFactory implements Factory<Command> {
  private final CommandModule module;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<GoToCommandFacade> goToCommandFacadeProvider;

  private CommandModule_ProvideGoToPersonalSettingsCommandFactory(CommandModule module,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<GoToCommandFacade> goToCommandFacadeProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
    this.goToCommandFacadeProvider = goToCommandFacadeProvider;
  }

  @Override
  public Command get() {
    // Looks up the dispatcher and then the facade afresh on each call before invoking the module;
    // no Command is cached here.
    return provideGoToPersonalSettingsCommand(module, dispatcherProvider.get(), goToCommandFacadeProvider.get());
  }

  public static CommandModule_ProvideGoToPersonalSettingsCommandFactory create(
      CommandModule module, Provider<IActionDispatcher> dispatcherProvider,
      Provider<GoToCommandFacade> goToCommandFacadeProvider) {
    return new CommandModule_ProvideGoToPersonalSettingsCommandFactory(module, dispatcherProvider, goToCommandFacadeProvider);
  }

  public static Command provideGoToPersonalSettingsCommand(CommandModule instance,
      IActionDispatcher dispatcher, GoToCommandFacade goToCommandFacade) {
    // Callable directly with resolved dependencies; a null return from the module raises a
    // NullPointerException via checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideGoToPersonalSettingsCommand(dispatcher, goToCommandFacade));
  }
}
