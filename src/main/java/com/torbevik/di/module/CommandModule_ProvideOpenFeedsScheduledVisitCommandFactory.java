/*
 * Supplies the Command from CommandModule.provideOpenFeedsScheduledVisitCommand as a Dagger
 * Factory. The factory holds the module and providers for the dispatcher, the TytoStateHolders and
 * the SettingsManager. get() resolves them in that order and forwards them to the static provide
 * method, which checks the module's result for null. Instances are made only through create().
 */
package com.torbevik.di.module;

import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.states.TytoStateHolders;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.router.command.core.Command;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommandModule_ProvideOpenFeedsScheduledVisitCommandFactory implements Factory<Command> {
  private final CommandModule module;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoStateHolders> tytoStateHoldersProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private CommandModule_ProvideOpenFeedsScheduledVisitCommandFactory(CommandModule module,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoStateHolders> tytoStateHoldersProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoStateHoldersProvider = tytoStateHoldersProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public Command get() {
    // Argument order matches the module method's parameters: dispatcher, state holders, settings
    // manager. Each call resolves fresh values and builds through the module again.
    return provideOpenFeedsScheduledVisitCommand(module, dispatcherProvider.get(), tytoStateHoldersProvider.get(), settingsManagerProvider.get());
  }

  public static CommandModule_ProvideOpenFeedsScheduledVisitCommandFactory create(
      CommandModule module, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoStateHolders> tytoStateHoldersProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new CommandModule_ProvideOpenFeedsScheduledVisitCommandFactory(module, dispatcherProvider, tytoStateHoldersProvider, settingsManagerProvider);
  }

  /**
   * Can be called directly with resolved dependencies, bypassing the providers held by a factory
   * instance.
   */
  public static Command provideOpenFeedsScheduledVisitCommand(CommandModule module,
      IActionDispatcher dispatcher, TytoStateHolders tytoStateHolders,
      SettingsManager settingsManager) {
    // Throws a NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(module.provideOpenFeedsScheduledVisitCommand(dispatcher, tytoStateHolders, settingsManager));
  }
}
