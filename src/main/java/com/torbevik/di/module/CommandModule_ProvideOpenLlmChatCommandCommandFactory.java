/*
 * Supplies the Command from CommandModule.provideOpenLlmChatCommandCommand as a Dagger Factory
 * that depends only on the action dispatcher. Each get() resolves the dispatcher, calls the static
 * provide method with the module, and returns the result once it has been checked for null.
 * Instances come from create() because the constructor is private.
 */
package com.torbevik.di.module;

import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.router.command.core.Command;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommandModule_ProvideOpenLlmChatCommandCommandFactory implements Factory<Command> {
  private final CommandModule module;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private CommandModule_ProvideOpenLlmChatCommandCommandFactory(CommandModule module,
      Provider<IActionDispatcher> dispatcherProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Command get() {
    // No caching happens here, so repeated calls ask the module for a Command again.
    return provideOpenLlmChatCommandCommand(module, dispatcherProvider.get());
  }

  public static CommandModule_ProvideOpenLlmChatCommandCommandFactory create(CommandModule module,
      Provider<IActionDispatcher> dispatcherProvider) {
    return new CommandModule_ProvideOpenLlmChatCommandCommandFactory(module, dispatcherProvider);
  }

  public static Command provideOpenLlmChatCommandCommand(CommandModule module,
      IActionDispatcher dispatcher) {
    return Preconditions.checkNotNullFromProvides(module.provideOpenLlmChatCommandCommand(dispatcher));
  }
}
