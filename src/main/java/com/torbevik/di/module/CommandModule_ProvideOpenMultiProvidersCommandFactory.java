/*
 * Supplies the Command from CommandModule.provideOpenMultiProvidersCommand as a Dagger Factory
 * whose single dependency is the action dispatcher. get() resolves that provider and hands it,
 * with the module, to the static provide method.
 */
package com.torbevik.di.module;

import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.router.command.core.Command;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommandModule_ProvideOpenMultiProvidersCommandFactory implements Factory<Command> {
  private final CommandModule module;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private CommandModule_ProvideOpenMultiProvidersCommandFactory(CommandModule module,
      Provider<IActionDispatcher> dispatcherProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Command get() {
    return provideOpenMultiProvidersCommand(module, dispatcherProvider.get());
  }

  public static CommandModule_ProvideOpenMultiProvidersCommandFactory create(CommandModule module,
      Provider<IActionDispatcher> dispatcherProvider) {
    return new CommandModule_ProvideOpenMultiProvidersCommandFactory(module, dispatcherProvider);
  }

  /**
   * Public and static, so the Command can also be built from an already resolved dispatcher. A
   * null from the module raises a NullPointerException.
   */
  public static Command provideOpenMultiProvidersCommand(CommandModule module,
      IActionDispatcher dispatcher) {
    return Preconditions.checkNotNullFromProvides(module.provideOpenMultiProvidersCommand(dispatcher));
  }
}
