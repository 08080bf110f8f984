/*
 * Builds a Command from a CcmRepository through CommandModule.provideDismissOptInCellCommand. It
 * has the same shape as the onboarding-cell dismissal factory but calls a different module method,
 * so the two commands can behave differently while both resolve a CcmRepository.
 */
package com.torbevik.di.module;

import com.torbevik.data.repository.tasks.CcmRepository;
import com.torbevik.ui.router.command.core.Command;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommandModule_ProvideDismissOptInCellCommandFactory implements Factory<Command> {
  private final CommandModule module;

  private final Provider<CcmRepository> ccmRepositoryProvider;

  private CommandModule_ProvideDismissOptInCellCommandFactory(CommandModule module,
      Provider<CcmRepository> ccmRepositoryProvider) {
    this.module = module;
    this.ccmRepositoryProvider = ccmRepositoryProvider;
  }

  @Override
  public Command get() {
    // The repository is requested from its provider on each get. Whether repeated calls see the
    // same repository depends on how that binding is scoped.
    return provideDismissOptInCellCommand(module, ccmRepositoryProvider.get());
  }

  public static CommandModule_ProvideDismissOptInCellCommandFactory create(CommandModule module,
      Provider<CcmRepository> ccmRepositoryProvider) {
    return new CommandModule_ProvideDismissOptInCellCommandFactory(module, ccmRepositoryProvider);
  }

  public static Command provideDismissOptInCellCommand(CommandModule instance,
      CcmRepository ccmRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideDismissOptInCellCommand(ccmRepository));
  }
}
