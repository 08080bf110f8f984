/*
 * Builds a Command from a CcmRepository by passing it to
 * CommandModule.provideDismissOnboardingCellCommand. create keeps the module and the repository
 * provider. get resolves the repository again on each call and delegates to the static method,
 * which also accepts a repository the caller already has.
 */
package com.torbevik.di.module;

import com.torbevik.data.repository.tasks.CcmRepository;
import com.torbevik.ui.router.command.core.Command;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommandModule_ProvideDismissOnboardingCellCommandFactory implements Factory<Command> {
  private final CommandModule module;

  private final Provider<CcmRepository> ccmRepositoryProvider;

  private CommandModule_ProvideDismissOnboardingCellCommandFactory(CommandModule module,
      Provider<CcmRepository> ccmRepositoryProvider) {
    this.module = module;
    this.ccmRepositoryProvider = ccmRepositoryProvider;
  }

  @Override
  public Command get() {
    return provideDismissOnboardingCellCommand(module, ccmRepositoryProvider.get());
  }

  public static CommandModule_ProvideDismissOnboardingCellCommandFactory create(
      CommandModule module, Provider<CcmRepository> ccmRepositoryProvider) {
    return new CommandModule_ProvideDismissOnboardingCellCommandFactory(module, ccmRepositoryProvider);
  }

  public static Command provideDismissOnboardingCellCommand(CommandModule instance,
      CcmRepository ccmRepository) {
    // A null command from the module throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideDismissOnboardingCellCommand(ccmRepository));
  }
}
