/*
 * Supplies the trends Command, built from a DataStore and the action dispatcher. create wires the
 * module and both providers once. Each get() resolves them and calls, data store first, the
 * module's provide method through the static helper, which stops on a null result.
 */
package com.torbevik.di.module;

import com.torbevik.domain.data_store.DataStore;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.router.command.core.Command;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommandModule_ProvideShowTrendsCommandFactory implements Factory<Command> {
  private final CommandModule module;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  /**
   * Private constructor reached only through create, which passes arguments straight through.
   */
  private CommandModule_ProvideShowTrendsCommandFactory(CommandModule module,
      Provider<DataStore> dataStoreProvider, Provider<IActionDispatcher> dispatcherProvider) {
    this.module = module;
    this.dataStoreProvider = dataStoreProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Command get() {
    // Resolves both providers each time; the result is not stored.
    return provideShowTrendsCommand(module, dataStoreProvider.get(), dispatcherProvider.get());
  }

  public static CommandModule_ProvideShowTrendsCommandFactory create(CommandModule module,
      Provider<DataStore> dataStoreProvider, Provider<IActionDispatcher> dispatcherProvider) {
    return new CommandModule_ProvideShowTrendsCommandFactory(module, dataStoreProvider, dispatcherProvider);
  }

  /**
   * Throws NullPointerException via checkNotNullFromProvides if the module returns null.
   */
  public static Command provideShowTrendsCommand(CommandModule instance, DataStore dataStore,
      IActionDispatcher dispatcher) {
    return Preconditions.checkNotNullFromProvides(instance.provideShowTrendsCommand(dataStore, dispatcher));
  }
}
