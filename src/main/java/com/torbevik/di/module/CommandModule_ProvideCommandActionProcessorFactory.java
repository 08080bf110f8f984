/*
 * Builds the IActionProcessor that works from a String-keyed map of Commands. It hands
 * CommandModule.provideCommandActionProcessor a Lazy view of that map instead of the map itself.
 */
package com.torbevik.di.module;

import com.torbevik.ui.router.IActionProcessor;
import com.torbevik.ui.router.command.core.Command;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

public final class CommandModule_ProvideCommandActionProcessorFactory implements Factory<IActionProcessor> {
  private final CommandModule module;

  private final Provider<Map<String, Command>> commandsProvider;

  private CommandModule_ProvideCommandActionProcessorFactory(CommandModule module,
      Provider<Map<String, Command>> commandsProvider) {
    this.module = module;
    this.commandsProvider = commandsProvider;
  }

  @Override
  public IActionProcessor get() {
    // DoubleCheck.lazy wraps the provider so the map is built only on the first Lazy.get and
    // reused after that, while each call to this get makes a fresh Lazy. If any command in the map
    // needs a dispatcher that itself needs this processor, the delay lets the processor be built
    // before those commands exist.
    return provideCommandActionProcessor(module, DoubleCheck.lazy(commandsProvider));
  }

  public static CommandModule_ProvideCommandActionProcessorFactory create(CommandModule module,
      Provider<Map<String, Command>> commandsProvider) {
    return new CommandModule_ProvideCommandActionProcessorFactory(module, commandsProvider);
  }

  public static IActionProcessor provideCommandActionProcessor(CommandModule instance,
      Lazy<Map<String, Command>> commands) {
    return Preconditions.checkNotNullFromProvides(instance.provideCommandActionProcessor(commands));
  }
}
