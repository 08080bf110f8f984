/*
 * Produces the patient-list Command, the only command in these factories that needs three
 * collaborators: an IActionDispatcher, a PatientController and the GoToCommandFacade. The factory
 * stores their providers untouched. On each get() it resolves them and passes them, with the
 * module, to CommandModule.provideGoToPatientListCommand.
 */
package com.torbevik.di.module;

import com.torbevik.domain.patient.PatientController;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.router.command.core.Command;
import com.torbevik.ui.router.command.core.GoToCommandFacade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommandModule_ProvideGoToPatientListCommandFactory implements Factory<Command> {
  private final CommandModule module;

  private final Provider<IActionDispatcher> dispatcherProvider;

  /**
   * Source of the patient controller; like the other providers, it is not queried until get()
   * runs.
   */
  private final Provider<PatientController> patientControllerProvider;

  private final Provider<GoToCommandFacade> goToCommandFacadeProvider;

  private CommandModule_ProvideGoToPatientListCommandFactory(CommandModule module,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<PatientController> patientControllerProvider,
      Provider<GoToCommandFacade> goToCommandFacadeProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
    this.patientControllerProvider = patientControllerProvider;
    this.goToCommandFacadeProvider = goToCommandFacadeProvider;
  }

  @Override
  public Command get() {
    // Resolves the arguments left to right as dispatcher, patient controller and facade, in the
    // order of the module method's parameters, and resolves them again on every call.
    return provideGoToPatientListCommand(module, dispatcherProvider.get(), patientControllerProvider.get(), goToCommandFacadeProvider.get());
  }

  public static CommandModule_ProvideGoToPatientListCommandFactory create(CommandModule module,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<PatientController> patientControllerProvider,
      Provider<GoToCommandFacade> goToCommandFacadeProvider) {
    // The only way to build the factory, since the constructor is private; all three providers are
    // stored as given.
    return new CommandModule_ProvideGoToPatientListCommandFactory(module, dispatcherProvider, patientControllerProvider, goToCommandFacadeProvider);
  }

  public static Command provideGoToPatientListCommand(CommandModule instance,
      IActionDispatcher dispatcher, PatientController patientController,
      GoToCommandFacade goToCommandFacade) {
    // The result is checked with checkNotNullFromProvides, which throws a NullPointerException on
    // null; the three inputs are passed through with no check here.
    return Preconditions.checkNotNullFromProvides(instance.provideGoToPatientListCommand(dispatcher, patientController, goToCommandFacade));
  }
}
