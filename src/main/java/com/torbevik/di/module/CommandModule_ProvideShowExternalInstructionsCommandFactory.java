/*
 * Supplies the Command that shows external instructions, built from a ConditionManager and a
 * TytoExternalInstructionsManager; unlike most command factories here, it takes no action
 * dispatcher. The graph builds the factory through create. Each get() resolves both providers and
 * forwards them, condition manager first, to the module's provide method through the static
 * helper, which rejects a null result.
 */
package com.torbevik.di.module;

import com.torbevik.domain.condition.ConditionManager;
import com.torbevik.domain.external_instructions.TytoExternalInstructionsManager;
import com.torbevik.ui.router.command.core.Command;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommandModule_ProvideShowExternalInstructionsCommandFactory implements Factory<Command> {
  private final CommandModule module;

  private final Provider<ConditionManager> conditionManagerProvider;

  /**
   * Provider for the Tyto external-instructions manager, resolved once per get() call.
   */
  private final Provider<TytoExternalInstructionsManager> tytoExternalInstructionsManagerProvider;

  private CommandModule_ProvideShowExternalInstructionsCommandFactory(CommandModule module,
      Provider<ConditionManager> conditionManagerProvider,
      Provider<TytoExternalInstructionsManager> tytoExternalInstructionsManagerProvider) {
    this.module = module;
    this.conditionManagerProvider = conditionManagerProvider;
    this.tytoExternalInstructionsManagerProvider = tytoExternalInstructionsManagerProvider;
  }

  @Override
  public Command get() {
    // Resolves both providers on every call, so the module method runs each time and may return a
    // new Command.
    return provideShowExternalInstructionsCommand(module, conditionManagerProvider.get(), tytoExternalInstructionsManagerProvider.get());
  }

  public static CommandModule_ProvideShowExternalInstructionsCommandFactory create(
      CommandModule module, Provider<ConditionManager> conditionManagerProvider,
      Provider<TytoExternalInstructionsManager> tytoExternalInstructionsManagerProvider) {
    return new CommandModule_ProvideShowExternalInstructionsCommandFactory(module, conditionManagerProvider, tytoExternalInstructionsManagerProvider);
  }

  /**
   * checkNotNullFromProvides turns a null from the module into a NullPointerException at the point
   * of provision.
   */
  public static Command provideShowExternalInstructionsCommand(CommandModule instance,
      ConditionManager conditionManager,
      TytoExternalInstructionsManager tytoExternalInstructionsManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideShowExternalInstructionsCommand(conditionManager, tytoExternalInstructionsManager));
  }
}
