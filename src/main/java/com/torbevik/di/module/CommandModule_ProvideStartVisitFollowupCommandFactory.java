/*
 * Supplies the start-visit-followup Command by passing an IActionDispatcher to
 * CommandModule.provideStartVisitFollowupCommand. The private constructor leaves create as the
 * only way to build the factory. get pulls the dispatcher and then calls the static provide
 * method.
 */
package com.torbevik.di.module;

import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.router.command.core.Command;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommandModule_ProvideStartVisitFollowupCommandFactory implements Factory<Command> {
  private final CommandModule module;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private CommandModule_ProvideStartVisitFollowupCommandFactory(CommandModule module,
      Provider<IActionDispatcher> dispatcherProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Command get() {
    return provideStartVisitFollowupCommand(module, dispatcherProvider.get());
  }

  public static CommandModule_ProvideStartVisitFollowupCommandFactory create(CommandModule module,
      Provider<IActionDispatcher> dispatcherProvider) {
    return new CommandModule_ProvideStartVisitFollowupCommandFactory(module, dispatcherProvider);
  }

  public static Command provideStartVisitFollowupCommand(CommandModule instance,
      IActionDispatcher dispatcher) {
    // The static method can also be called directly with a dispatcher already in hand, which skips
    // the provider. A null result still raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideStartVisitFollowupCommand(dispatcher));
  }
}
