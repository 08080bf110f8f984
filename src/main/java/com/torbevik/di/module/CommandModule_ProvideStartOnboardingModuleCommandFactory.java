/*
 * Supplies the start-onboarding-module Command by handing an IActionDispatcher from its provider
 * to CommandModule.provideStartOnboardingModuleCommand. create stores the module and the provider.
 * Each get call then pulls a fresh dispatcher from the provider and returns the module's result
 * after a null check.
 */
package com.torbevik.di.module;

import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.router.command.core.Command;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommandModule_ProvideStartOnboardingModuleCommandFactory implements Factory<Command> {
  private final CommandModule module;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private CommandModule_ProvideStartOnboardingModuleCommandFactory(CommandModule module,
      Provider<IActionDispatcher> dispatcherProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Command get() {
    // Nothing is cached here, so two get calls ask the module twice and may return different
    // Command objects.
    return provideStartOnboardingModuleCommand(module, dispatcherProvider.get());
  }

  public static CommandModule_ProvideStartOnboardingModuleCommandFactory create(
      CommandModule module, Provider<IActionDispatcher> dispatcherProvider) {
    return new CommandModule_ProvideStartOnboardingModuleCommandFactory(module, dispatcherProvider);
  }

  public static Command provideStartOnboardingModuleCommand(CommandModule instance,
      IActionDispatcher dispatcher) {
    return Preconditions.checkNotNullFromProvides(instance.provideStartOnboardingModuleCommand(dispatcher));
  }
}
