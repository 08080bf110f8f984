/*
 * Supplies the start-smart-checkup Command that CommandModule builds from a
 * SmartCheckupConsentFlowLauncher. The launcher is not resolved when create runs. It is read from
 * its provider only when get is called, then passed to the module method, whose result must be
 * non-null.
 */
package com.torbevik.di.module;

import com.torbevik.domain.smart_checkup.SmartCheckupConsentFlowLauncher;
import com.torbevik.ui.router.command.core.Command;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommandModule_ProvideStartSmartCheckupCommandFactory implements Factory<Command> {
  private final CommandModule module;

  private final Provider<SmartCheckupConsentFlowLauncher> consentFlowLauncherProvider;

  private CommandModule_ProvideStartSmartCheckupCommandFactory(CommandModule module,
      Provider<SmartCheckupConsentFlowLauncher> consentFlowLauncherProvider) {
    this.module = module;
    this.consentFlowLauncherProvider = consentFlowLauncherProvider;
  }

  @Override
  public Command get() {
    return provideStartSmartCheckupCommand(module, consentFlowLauncherProvider.get());
  }

  public static CommandModule_ProvideStartSmartCheckupCommandFactory create(CommandModule module,
      Provider<SmartCheckupConsentFlowLauncher> consentFlowLauncherProvider) {
    return new CommandModule_ProvideStartSmartCheckupCommandFactory(module, consentFlowLauncherProvider);
  }

  public static Command provideStartSmartCheckupCommand(CommandModule instance,
      SmartCheckupConsentFlowLauncher consentFlowLauncher) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers of get never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideStartSmartCheckupCommand(consentFlowLauncher));
  }
}
