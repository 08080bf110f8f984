/*
 * Builds a Command from an IRegistrationFlowManager and a GoToCommandFacade by passing both to
 * CommandModule.provideGoToAddPatientCommand. The flow manager is whatever that binding supplies,
 * and AppModule.provideRegistrationFlowManager in this package provides that type. create stores
 * the module and both providers, and get resolves them in argument order on every call before
 * delegating.
 */
package com.torbevik.di.module;

import com.torbevik.ui.registration.IRegistrationFlowManager;
import com.torbevik.ui.router.command.core.Command;
import com.torbevik.ui.router.command.core.GoToCommandFacade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommandModule_ProvideGoToAddPatientCommandFactory implements Factory<Command> {
  private final CommandModule module;

  private final Provider<IRegistrationFlowManager> registrationFlowManagerProvider;

  private final Provider<GoToCommandFacade> goToCommandFacadeProvider;

  private CommandModule_ProvideGoToAddPatientCommandFactory(CommandModule module,
      Provider<IRegistrationFlowManager> registrationFlowManagerProvider,
      Provider<GoToCommandFacade> goToCommandFacadeProvider) {
    this.module = module;
    this.registrationFlowManagerProvider = registrationFlowManagerProvider;
    this.goToCommandFacadeProvider = goToCommandFacadeProvider;
  }

  @Override
  public Command get() {
    // The flow manager is fetched before the facade, and both are fetched again on every get,
    // because this class caches nothing between calls.
    return provideGoToAddPatientCommand(module, registrationFlowManagerProvider.get(), goToCommandFacadeProvider.get());
  }

  public static CommandModule_ProvideGoToAddPatientCommandFactory create(CommandModule module,
      Provider<IRegistrationFlowManager> registrationFlowManagerProvider,
      Provider<GoToCommandFacade> goToCommandFacadeProvider) {
    return new CommandModule_ProvideGoToAddPatientCommandFactory(module, registrationFlowManagerProvider, goToCommandFacadeProvider);
  }

  public static Command provideGoToAddPatientCommand(CommandModule instance,
      IRegistrationFlowManager registrationFlowManager, GoToCommandFacade goToCommandFacade) {
    // A null command from the module ends in NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGoToAddPatientCommand(registrationFlowManager, goToCommandFacade));
  }
}
