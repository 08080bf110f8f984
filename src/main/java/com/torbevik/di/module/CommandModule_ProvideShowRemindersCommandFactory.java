/*
 * Supplies the reminders Command using only the action dispatcher. create stores the module and
 * the dispatcher provider. Every get() resolves the dispatcher and hands it to the module's
 * provide method through the static helper, which fails on null.
 */
package com.torbevik.di.module;

import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.router.command.core.Command;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommandModule_ProvideShowRemindersCommandFactory implements Factory<Command> {
  private final CommandModule module;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private CommandModule_ProvideShowRemindersCommandFactory(CommandModule module,
      Provider<IActionDispatcher> dispatcherProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Command get() {
    // No caching; each call goes back to the module for a Command.
    return provideShowRemindersCommand(module, dispatcherProvider.get());
  }

  public static CommandModule_ProvideShowRemindersCommandFactory create(CommandModule module,
      Provider<IActionDispatcher> dispatcherProvider) {
    return new CommandModule_ProvideShowRemindersCommandFactory(module, dispatcherProvider);
  }

  /**
   * Static, so it works without a factory instance; a null from the module raises
   * NullPointerException.
   */
  public static Command provideShowRemindersCommand(CommandModule instance,
      IActionDispatcher dispatcher) {
    return Preconditions.checkNotNullFromProvides(instance.provideShowRemindersCommand(dispatcher));
  }
}
