/*
 * Supplies the Command that shows the medical condition survey. The action dispatcher is its only
 * dependency. create stores the module and the dispatcher provider. Each get() resolves the
 * dispatcher and calls the module's provide method through the static helper, which fails on a
 * null result.
 */
package com.torbevik.di.module;

import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.router.command.core.Command;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommandModule_ProvideShowMedicalConditionSurveyCommandFactory implements Factory<Command> {
  private final CommandModule module;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private CommandModule_ProvideShowMedicalConditionSurveyCommandFactory(CommandModule module,
      Provider<IActionDispatcher> dispatcherProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Command get() {
    // Nothing is cached: every call asks the module for a Command again.
    return provideShowMedicalConditionSurveyCommand(module, dispatcherProvider.get());
  }

  public static CommandModule_ProvideShowMedicalConditionSurveyCommandFactory create(
      CommandModule module, Provider<IActionDispatcher> dispatcherProvider) {
    return new CommandModule_ProvideShowMedicalConditionSurveyCommandFactory(module, dispatcherProvider);
  }

  /**
   * Usable without a factory instance; a null from the module throws NullPointerException.
   */
  public static Command provideShowMedicalConditionSurveyCommand(CommandModule instance,
      IActionDispatcher dispatcher) {
    return Preconditions.checkNotNullFromProvides(instance.provideShowMedicalConditionSurveyCommand(dispatcher));
  }
}
