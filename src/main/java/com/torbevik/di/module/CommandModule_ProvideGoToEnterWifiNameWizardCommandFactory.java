/*
 * Supplies the Command that CommandModule builds for the enter-Wi-Fi-name wizard step, from a
 * MainController and a GoToCommandFacade. Both dependencies are held as providers and resolved
 * only inside get(). The facade used here is whatever the binding behind goToCommandFacadeProvider
 * returns, such as the facade factory above.
 */
package com.torbevik.di.module;

import com.torbevik.domain.main.MainController;
import com.torbevik.ui.router.command.core.Command;
import com.torbevik.ui.router.command.core.GoToCommandFacade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommandModule_ProvideGoToEnterWifiNameWizardCommandFactory implements Factory<Command> {
  private final CommandModule module;

  private final Provider<MainController> mainControllerProvider;

  private final Provider<GoToCommandFacade> goToCommandFacadeProvider;

  private CommandModule_ProvideGoToEnterWifiNameWizardCommandFactory(CommandModule module,
      Provider<MainController> mainControllerProvider,
      Provider<GoToCommandFacade> goToCommandFacadeProvider) {
    this.module = module;
    this.mainControllerProvider = mainControllerProvider;
    this.goToCommandFacadeProvider = goToCommandFacadeProvider;
  }

  @Override
  public Command get() {
    // Each call resolves the controller first and then the facade, and asks the module again,
    // because this class keeps no earlier result.
    return provideGoToEnterWifiNameWizardCommand(module, mainControllerProvider.get(), goToCommandFacadeProvider.get());
  }

  public static CommandModule_ProvideGoToEnterWifiNameWizardCommandFactory create(
      CommandModule module, Provider<MainController> mainControllerProvider,
      Provider<GoToCommandFacade> goToCommandFacadeProvider) {
    return new CommandModule_ProvideGoToEnterWifiNameWizardCommandFactory(module, mainControllerProvider, goToCommandFacadeProvider);
  }

  public static Command provideGoToEnterWifiNameWizardCommand(CommandModule instance,
      MainController mainController, GoToCommandFacade goToCommandFacade) {
    // A null from the module makes checkNotNullFromProvides throw a NullPointerException instead
    // of handing null to the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideGoToEnterWifiNameWizardCommand(mainController, goToCommandFacade));
  }
}
