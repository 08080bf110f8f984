/*
 * Supplies the Command from CommandModule.provideOpenPartnerAppWithoutLogoutCommand as a Dagger
 * Factory. It depends on a StorageHelper and the action dispatcher, which get() resolves in that
 * order before delegating to the static provide method. That method returns the module's Command
 * after checking that it is not null.
 */
package com.torbevik.di.module;

import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.router.command.core.Command;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommandModule_ProvideOpenPartnerAppWithoutLogoutCommandFactory implements Factory<Command> {
  private final CommandModule module;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private CommandModule_ProvideOpenPartnerAppWithoutLogoutCommandFactory(CommandModule module,
      Provider<StorageHelper> storageHelperProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    this.module = module;
    this.storageHelperProvider = storageHelperProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Command get() {
    // Both providers are queried on every call, and the module builds a Command each time.
    return provideOpenPartnerAppWithoutLogoutCommand(module, storageHelperProvider.get(), dispatcherProvider.get());
  }

  public static CommandModule_ProvideOpenPartnerAppWithoutLogoutCommandFactory create(
      CommandModule module, Provider<StorageHelper> storageHelperProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    return new CommandModule_ProvideOpenPartnerAppWithoutLogoutCommandFactory(module, storageHelperProvider, dispatcherProvider);
  }

  /**
   * Because it is static, it also works with dependencies resolved elsewhere. A null from the
   * module throws a NullPointerException.
   */
  public static Command provideOpenPartnerAppWithoutLogoutCommand(CommandModule module,
      StorageHelper storageHelper, IActionDispatcher dispatcher) {
    return Preconditions.checkNotNullFromProvides(module.provideOpenPartnerAppWithoutLogoutCommand(storageHelper, dispatcher));
  }
}
