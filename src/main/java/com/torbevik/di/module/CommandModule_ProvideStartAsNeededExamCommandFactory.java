/*
 * Supplies the Command that starts an as-needed exam, built from a PatientManager, the action
 * dispatcher and an AnalyticsEventsManager. The graph calls create once. Each get() resolves all
 * three providers and forwards them in that order to the module's provide method through the
 * static helper. A null Command from the module is turned into an error.
 */
package com.torbevik.di.module;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.router.command.core.Command;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommandModule_ProvideStartAsNeededExamCommandFactory implements Factory<Command> {
  private final CommandModule module;

  private final Provider<PatientManager> patientManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  /**
   * Supplies an AnalyticsEventsManager; the field name says "reporter" but the type is the events
   * manager the module expects.
   */
  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private CommandModule_ProvideStartAsNeededExamCommandFactory(CommandModule module,
      Provider<PatientManager> patientManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    this.module = module;
    this.patientManagerProvider = patientManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  @Override
  public Command get() {
    // Every call resolves all three providers and asks the module again, so no Command instance is
    // shared between calls by this factory.
    return provideStartAsNeededExamCommand(module, patientManagerProvider.get(), dispatcherProvider.get(), analyticsReporterProvider.get());
  }

  public static CommandModule_ProvideStartAsNeededExamCommandFactory create(CommandModule module,
      Provider<PatientManager> patientManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    return new CommandModule_ProvideStartAsNeededExamCommandFactory(module, patientManagerProvider, dispatcherProvider, analyticsReporterProvider);
  }

  /**
   * Callable without a factory instance; checkNotNullFromProvides throws NullPointerException on a
   * null result.
   */
  public static Command provideStartAsNeededExamCommand(CommandModule instance,
      PatientManager patientManager, IActionDispatcher dispatcher,
      AnalyticsEventsManager analyticsReporter) {
    return Preconditions.checkNotNullFromProvides(instance.provideStartAsNeededExamCommand(patientManager, dispatcher, analyticsReporter));
  }
}
