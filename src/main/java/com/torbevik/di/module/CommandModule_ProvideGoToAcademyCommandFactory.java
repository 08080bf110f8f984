/*
 * Builds a Command from an AcademyNewFlowManager and a GoToCommandFacade through
 * CommandModule.provideGoToAcademyCommand. Unlike the tutorial command factory, this factory
 * requests no IActionDispatcher. create captures the module and both providers, and get resolves
 * them in argument order on every call.
 */
package com.torbevik.di.module;

import com.torbevik.ui.academy_new.AcademyNewFlowManager;
import com.torbevik.ui.router.command.core.Command;
import com.torbevik.ui.router.command.core.GoToCommandFacade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommandModule_ProvideGoToAcademyCommandFactory implements Factory<Command> {
  private final CommandModule module;

  private final Provider<AcademyNewFlowManager> academyNewFlowManagerProvider;

  private final Provider<GoToCommandFacade> goToCommandFacadeProvider;

  private CommandModule_ProvideGoToAcademyCommandFactory(CommandModule module,
      Provider<AcademyNewFlowManager> academyNewFlowManagerProvider,
      Provider<GoToCommandFacade> goToCommandFacadeProvider) {
    this.module = module;
    this.academyNewFlowManagerProvider = academyNewFlowManagerProvider;
    this.goToCommandFacadeProvider = goToCommandFacadeProvider;
  }

  @Override
  public Command get() {
    // The flow manager is resolved before the facade, so if resolving it fails, the facade is
    // never requested.
    return provideGoToAcademyCommand(module, academyNewFlowManagerProvider.get(), goToCommandFacadeProvider.get());
  }

  public static CommandModule_ProvideGoToAcademyCommandFactory create(CommandModule module,
      Provider<AcademyNewFlowManager> academyNewFlowManagerProvider,
      Provider<GoToCommandFacade> goToCommandFacadeProvider) {
    return new CommandModule_ProvideGoToAcademyCommandFactory(module, academyNewFlowManagerProvider, goToCommandFacadeProvider);
  }

  public static Command provideGoToAcademyCommand(CommandModule instance,
      AcademyNewFlowManager academyNewFlowManager, GoToCommandFacade goToCommandFacade) {
    // If the module returns null, this throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGoToAcademyCommand(academyNewFlowManager, goToCommandFacade));
  }
}
