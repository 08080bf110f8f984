/*
 * Yields the Command for the enter-Wi-Fi-password wizard step by passing a MainController and a
 * GoToCommandFacade to CommandModule.provideGoToEnterWifiPasswordWizardCommand. The constructor
 * only stores the module and the two providers, and nothing is resolved until get() is called.
 */
package com.torbevik.di.module;

import com.torbevik.domain.main.MainController;
import com.torbevik.ui.router.command.core.Command;
import com.torbevik.ui.router.command.core.GoToCommandFacade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommandModule_ProvideGoToEnterWifiPasswordWizardCommandFactory implements Factory<Command> {
  private final CommandModule module;

  private final Provider<MainController> mainControllerProvider;

  private final Provider<GoToCommandFacade> goToCommandFacadeProvider;

  private CommandModule_ProvideGoToEnterWifiPasswordWizardCommandFactory(CommandModule module,
      Provider<MainController> mainControllerProvider,
      Provider<GoToCommandFacade> goToCommandFacadeProvider) {
    this.module = module;
    this.mainControllerProvider = mainControllerProvider;
    this.goToCommandFacadeProvider = goToCommandFacadeProvider;
  }

  @Override
  public Command get() {
    // Resolves the controller, then the facade, on every call, so each get() sees whatever the
    // providers return at that moment.
    return provideGoToEnterWifiPasswordWizardCommand(module, mainControllerProvider.get(), goToCommandFacadeProvider.get());
  }

  public static CommandModule_ProvideGoToEnterWifiPasswordWizardCommandFactory create(
      CommandModule module, Provider<MainController> mainControllerProvider,
      Provider<GoToCommandFacade> goToCommandFacadeProvider) {
    // The constructor is private, so this is the only entry point for construction; the provider
    // arguments are stored without a null check.
    return new CommandModule_ProvideGoToEnterWifiPasswordWizardCommandFactory(module, mainControllerProvider, goToCommandFacadeProvider);
  }

  public static Command provideGoToEnterWifiPasswordWizardCommand(CommandModule instance,
      MainController mainController, GoToCommandFacade goToCommandFacade) {
    // This method can also be called directly with already resolved arguments, which skips the
    // providers, and it still rejects a null module result with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGoToEnterWifiPasswordWizardCommand(mainController, goToCommandFacade));
  }
}
