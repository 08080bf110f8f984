/*
 * Builds a Command from three resolved collaborators, an IActionDispatcher, a PatientManager and a
 * CcmFlowManager, by passing them to CommandModule.provideCcmStartOnboardingCommand. create
 * captures the module and the three providers. get resolves all three in argument order and
 * delegates to the static method, which rejects a null result. The static method can also be
 * called directly with instances the caller already holds.
 */
package com.torbevik.di.module;

import com.torbevik.domain.ccm.CcmFlowManager;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.router.command.core.Command;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommandModule_ProvideCcmStartOnboardingCommandFactory implements Factory<Command> {
  private final CommandModule module;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<PatientManager> patientManagerProvider;

  private final Provider<CcmFlowManager> ccmFlowManagerProvider;

  private CommandModule_ProvideCcmStartOnboardingCommandFactory(CommandModule module,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<PatientManager> patientManagerProvider,
      Provider<CcmFlowManager> ccmFlowManagerProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
    this.patientManagerProvider = patientManagerProvider;
    this.ccmFlowManagerProvider = ccmFlowManagerProvider;
  }

  @Override
  public Command get() {
    // All three providers are resolved on each get, even if the command later uses only some of
    // them. Java evaluates the arguments left to right, so the dispatcher is resolved first, and a
    // failure there stops the other two from being requested.
    return provideCcmStartOnboardingCommand(module, dispatcherProvider.get(), patientManagerProvider.get(), ccmFlowManagerProvider.get());
  }

  public static CommandModule_ProvideCcmStartOnboardingCommandFactory create(
      CommandModule module, Provider<IActionDispatcher> dispatcherProvider,
      Provider<PatientManager> patientManagerProvider,
      Provider<CcmFlowManager> ccmFlowManagerProvider) {
    return new CommandModule_ProvideCcmStartOnboardingCommandFactory(module, dispatcherProvider, patientManagerProvider, ccmFlowManagerProvider);
  }

  public static Command provideCcmStartOnboardingCommand(CommandModule instance,
      IActionDispatcher dispatcher, PatientManager patientManager,
      CcmFlowManager ccmFlowManager) {
    // A null command from the module ends in NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCcmStartOnboardingCommand(dispatcher, patientManager, ccmFlowManager));
  }
}
