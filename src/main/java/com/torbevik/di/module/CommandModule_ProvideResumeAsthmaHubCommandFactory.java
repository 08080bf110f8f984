/*
 * Supplies the Command from CommandModule.provideResumeAsthmaHubCommand as a Dagger Factory that
 * needs only the action dispatcher. get() resolves it and delegates to the static provide method,
 * which returns the module's Command once it has been checked for null.
 */
package com.torbevik.di.module;

import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.router.command.core.Command;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommandModule_ProvideResumeAsthmaHubCommandFactory implements Factory<Command> {
  private final CommandModule module;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private CommandModule_ProvideResumeAsthmaHubCommandFactory(CommandModule module,
      Provider<IActionDispatcher> dispatcherProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Command get() {
    return provideResumeAsthmaHubCommand(module, dispatcherProvider.get());
  }

  public static CommandModule_ProvideResumeAsthmaHubCommandFactory create(CommandModule module,
      Provider<IActionDispatcher> dispatcherProvider) {
    return new CommandModule_ProvideResumeAsthmaHubCommandFactory(module, dispatcherProvider);
  }

  public static Command provideResumeAsthmaHubCommand(CommandModule module,
      IActionDispatcher dispatcher) {
    // A null from the module triggers a NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(module.provideResumeAsthmaHubCommand(dispatcher));
  }
}
