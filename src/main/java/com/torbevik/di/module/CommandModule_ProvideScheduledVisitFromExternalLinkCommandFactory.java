/*
 * Builds the Command for a scheduled visit opened from an external link. The dependency graph
 * calls create once with the module and five providers. Each get() then pulls a value from every
 * provider and passes them through the static provide method to the module's own provide method,
 * in this order: patient manager, settings manager, dispatcher, dialog step registry, state
 * holders. A null result from the module stops with an error instead of reaching callers.
 */
package com.torbevik.di.module;

import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.states.TytoStateHolders;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.router.command.core.Command;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommandModule_ProvideScheduledVisitFromExternalLinkCommandFactory implements Factory<Command> {
  /**
   * The module instance whose provide method actually constructs the Command; the static helper
   * receives it as an explicit argument.
   */
  private final CommandModule module;

  private final Provider<PatientManager> patientManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<DialogStepRegistry> dialogStepRegistryProvider;

  private final Provider<TytoStateHolders> tytoStateHoldersProvider;

  /**
   * Private, so instances come only from create, which forwards its arguments unchanged.
   */
  private CommandModule_ProvideScheduledVisitFromExternalLinkCommandFactory(CommandModule module,
      Provider<PatientManager> patientManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DialogStepRegistry> dialogStepRegistryProvider,
      Provider<TytoStateHolders> tytoStateHoldersProvider) {
    this.module = module;
    this.patientManagerProvider = patientManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.dialogStepRegistryProvider = dialogStepRegistryProvider;
    this.tytoStateHoldersProvider = tytoStateHoldersProvider;
  }

  /**
   * Resolves all five providers on every call and keeps nothing, so two calls can return two
   * distinct Command objects.
   */
  @Override
  public Command get() {
    return provideScheduledVisitFromExternalLinkCommand(module, patientManagerProvider.get(), settingsManagerProvider.get(), dispatcherProvider.get(), dialogStepRegistryProvider.get(), tytoStateHoldersProvider.get());
  }

  public static CommandModule_ProvideScheduledVisitFromExternalLinkCommandFactory create(
      CommandModule module, Provider<PatientManager> patientManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DialogStepRegistry> dialogStepRegistryProvider,
      Provider<TytoStateHolders> tytoStateHoldersProvider) {
    return new CommandModule_ProvideScheduledVisitFromExternalLinkCommandFactory(module, patientManagerProvider, settingsManagerProvider, dispatcherProvider, dialogStepRegistryProvider, tytoStateHoldersProvider);
  }

  /**
   * Can be called without a factory instance. Preconditions.checkNotNullFromProvides throws
   * NullPointerException if the module returns null.
   */
  public static Command provideScheduledVisitFromExternalLinkCommand(CommandModule instance,
      PatientManager patientManager, SettingsManager settingsManager,
      IActionDispatcher dispatcher, DialogStepRegistry dialogStepRegistry,
      TytoStateHolders tytoStateHolders) {
    return Preconditions.checkNotNullFromProvides(instance.provideScheduledVisitFromExternalLinkCommand(patientManager, settingsManager, dispatcher, dialogStepRegistry, tytoStateHolders));
  }
}
