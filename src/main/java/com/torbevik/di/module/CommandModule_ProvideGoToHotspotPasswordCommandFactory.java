/*
 * Provides the hotspot-password Command by calling CommandModule.provideGoToHotspotPasswordCommand
 * with a MainController and a GoToCommandFacade. The dependencies stay as providers until get()
 * runs, so creating the factory does not create them.
 */
package com.torbevik.di.module;

import com.torbevik.domain.main.MainController;
import com.torbevik.ui.router.command.core.Command;
import com.torbevik.ui.router.command.core.GoToCommandFacade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommandModule_ProvideGoToHotspotPasswordCommandFactory implements Factory<Command> {
  private final CommandModule module;

  private final Provider<MainController> mainControllerProvider;

  private final Provider<GoToCommandFacade> goToCommandFacadeProvider;

  private CommandModule_ProvideGoToHotspotPasswordCommandFactory(CommandModule module,
      Provider<MainController> mainControllerProvider,
      Provider<GoToCommandFacade> goToCommandFacadeProvider) {
    this.module = module;
    this.mainControllerProvider = mainControllerProvider;
    this.goToCommandFacadeProvider = goToCommandFacadeProvider;
  }

  @Override
  public Command get() {
    // Both providers are queried on each call and the module method runs again; the module, not
    // this class, decides whether the same Command comes back.
    return provideGoToHotspotPasswordCommand(module, mainControllerProvider.get(), goToCommandFacadeProvider.get());
  }

  public static CommandModule_ProvideGoToHotspotPasswordCommandFactory create(CommandModule module,
      Provider<MainController> mainControllerProvider,
      Provider<GoToCommandFacade> goToCommandFacadeProvider) {
    return new CommandModule_ProvideGoToHotspotPasswordCommandFactory(module, mainControllerProvider, goToCommandFacadeProvider);
  }

  public static Command provideGoToHotspotPasswordCommand(CommandModule instance,
      MainController mainController, GoToCommandFacade goToCommandFacade) {
    // checkNotNullFromProvides turns a null Command into a NullPointerException here rather than
    // at the first use of the command.
    return Preconditions.checkNotNullFromProvides(instance.provideGoToHotspotPasswordCommand(mainController, goToCommandFacade));
  }
}
