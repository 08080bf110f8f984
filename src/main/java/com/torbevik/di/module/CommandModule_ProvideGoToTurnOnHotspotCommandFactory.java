/*
 * Provides the turn-on-hotspot Command by delegating to
 * CommandModule.provideGoToTurnOnHotspotCommand with a MainController and the GoToCommandFacade.
 * Both arrive as providers and are resolved only at get() time, so the factory can exist before
 * either dependency is built.
 */
package com.torbevik.di.module;

import com.torbevik.domain.main.MainController;
import com.torbevik.ui.router.command.core.Command;
import com.torbevik.ui.router.command.core.GoToCommandFacade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommandModule_ProvideGoToTurnOnHotspotCommandFactory implements Factory<Command> {
  private final CommandModule module;

  private final Provider<MainController> mainControllerProvider;

  private final Provider<GoToCommandFacade> goToCommandFacadeProvider;

  private CommandModule_ProvideGoToTurnOnHotspotCommandFactory(CommandModule module,
      Provider<MainController> mainControllerProvider,
      Provider<GoToCommandFacade> goToCommandFacadeProvider) {
    this.module = module;
    this.mainControllerProvider = mainControllerProvider;
    this.goToCommandFacadeProvider = goToCommandFacadeProvider;
  }

  @Override
  public Command get() {
    // Resolves the controller before the facade on every call and then invokes the module; if a
    // provider throws, the module is not called.
    return provideGoToTurnOnHotspotCommand(module, mainControllerProvider.get(), goToCommandFacadeProvider.get());
  }

  public static CommandModule_ProvideGoToTurnOnHotspotCommandFactory create(CommandModule module,
      Provider<MainController> mainControllerProvider,
      Provider<GoToCommandFacade> goToCommandFacadeProvider) {
    return new CommandModule_ProvideGoToTurnOnHotspotCommandFactory(module, mainControllerProvider, goToCommandFacadeProvider);
  }

  public static Command provideGoToTurnOnHotspotCommand(CommandModule instance,
      MainController mainController, GoToCommandFacade goToCommandFacade) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, rather
    // than passing null on to the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideGoToTurnOnHotspotCommand(mainController, goToCommandFacade));
  }
}
