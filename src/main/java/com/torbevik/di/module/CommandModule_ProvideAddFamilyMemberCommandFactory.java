/*
 * Supplies the Command built by CommandModule.provideAddFamilyMemberCommand and needs nothing but
 * the module instance. Both get and the static helper follow this same path.
 */
package com.torbevik.di.module;

import com.torbevik.ui.router.command.core.Command;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommandModule_ProvideAddFamilyMemberCommandFactory implements Factory<Command> {
  private final CommandModule module;

  private CommandModule_ProvideAddFamilyMemberCommandFactory(CommandModule module) {
    this.module = module;
  }

  @Override
  public Command get() {
    return provideAddFamilyMemberCommand(module);
  }

  public static CommandModule_ProvideAddFamilyMemberCommandFactory create(CommandModule module) {
    return new CommandModule_ProvideAddFamilyMemberCommandFactory(module);
  }

  public static Command provideAddFamilyMemberCommand(CommandModule instance) {
    // The module's Command is checked for null, and a null result throws NullPointerException
    // before it reaches any caller.
    return Preconditions.checkNotNullFromProvides(instance.provideAddFamilyMemberCommand());
  }
}
