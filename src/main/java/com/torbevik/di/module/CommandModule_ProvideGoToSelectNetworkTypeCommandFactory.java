/*
 * Builds the select-network-type Command from a MainController and the GoToCommandFacade via
 * CommandModule.provideGoToSelectNetworkTypeCommand. It has the same shape as the other
 * MainController-based factories here: stored providers, lazy resolution in get(), and a null
 * check on the result.
 */
package com.torbevik.di.module;

import com.torbevik.domain.main.MainController;
import com.torbevik.ui.router.command.core.Command;
import com.torbevik.ui.router.command.core.GoToCommandFacade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommandModule_ProvideGoToSelectNetworkTypeCommandFactory implements Factory<Command> {
  private final CommandModule module;

  private final Provider<MainController> mainControllerProvider;

  private final Provider<GoToCommandFacade> goToCommandFacadeProvider;

  private CommandModule_ProvideGoToSelectNetworkTypeCommandFactory(CommandModule module,
      Provider<MainController> mainControllerProvider,
      Provider<GoToCommandFacade> goToCommandFacadeProvider) {
    this.module = module;
    this.mainControllerProvider = mainControllerProvider;
    this.goToCommandFacadeProvider = goToCommandFacadeProvider;
  }

  @Override
  public Command get() {
    // Each get() resolves the controller and the facade again and calls the module anew, so
    // consumers receive whatever the module returns at that time.
    return provideGoToSelectNetworkTypeCommand(module, mainControllerProvider.get(), goToCommandFacadeProvider.get());
  }

  public static CommandModule_ProvideGoToSelectNetworkTypeCommandFactory create(
      CommandModule module, Provider<MainController> mainControllerProvider,
      Provider<GoToCommandFacade> goToCommandFacadeProvider) {
    return new CommandModule_ProvideGoToSelectNetworkTypeCommandFactory(module, mainControllerProvider, goToCommandFacadeProvider);
  }

  public static Command provideGoToSelectNetworkTypeCommand(CommandModule instance,
      MainController mainController, GoToCommandFacade goToCommandFacade) {
    // A null from the module surfaces immediately as a NullPointerException from
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideGoToSelectNetworkTypeCommand(mainController, goToCommandFacade));
  }
}
