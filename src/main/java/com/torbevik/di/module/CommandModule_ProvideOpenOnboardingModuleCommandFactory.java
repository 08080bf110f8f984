/*
 * Supplies the Command from CommandModule.provideOpenOnboardingModuleCommand as a Dagger Factory.
 * Its inputs are the OnboardingModuleManager and the SettingsManager, with no dispatcher. get()
 * resolves both providers, manager first, and passes them with the module to the static provide
 * method, which null-checks the result. create() is the only way to build the factory.
 */
package com.torbevik.di.module;

import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.feature.onboarding.OnboardingModuleManager;
import com.torbevik.ui.router.command.core.Command;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommandModule_ProvideOpenOnboardingModuleCommandFactory implements Factory<Command> {
  private final CommandModule module;

  private final Provider<OnboardingModuleManager> onboardingModuleManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private CommandModule_ProvideOpenOnboardingModuleCommandFactory(CommandModule module,
      Provider<OnboardingModuleManager> onboardingModuleManagerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.module = module;
    this.onboardingModuleManagerProvider = onboardingModuleManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public Command get() {
    // Each call resolves both providers again and invokes the module anew, so this factory never
    // reuses a returned Command.
    return provideOpenOnboardingModuleCommand(module, onboardingModuleManagerProvider.get(), settingsManagerProvider.get());
  }

  public static CommandModule_ProvideOpenOnboardingModuleCommandFactory create(
      CommandModule module,
      Provider<OnboardingModuleManager> onboardingModuleManagerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new CommandModule_ProvideOpenOnboardingModuleCommandFactory(module, onboardingModuleManagerProvider, settingsManagerProvider);
  }

  public static Command provideOpenOnboardingModuleCommand(CommandModule module,
      OnboardingModuleManager onboardingModuleManager, SettingsManager settingsManager) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException at this
    // point.
    return Preconditions.checkNotNullFromProvides(module.provideOpenOnboardingModuleCommand(onboardingModuleManager, settingsManager));
  }
}
