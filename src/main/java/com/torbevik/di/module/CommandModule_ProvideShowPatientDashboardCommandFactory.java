/*
 * Builds the patient-dashboard Command from a DataStore and the action dispatcher. create wires
 * the module and both providers once. Each get() resolves them and delegates, data store first, to
 * the module's provide method via the static helper. The helper refuses to pass on a null.
 */
package com.torbevik.di.module;

import com.torbevik.domain.data_store.DataStore;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.router.command.core.Command;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommandModule_ProvideShowPatientDashboardCommandFactory implements Factory<Command> {
  private final CommandModule module;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  /**
   * Private; only create constructs this factory, forwarding its arguments unchanged.
   */
  private CommandModule_ProvideShowPatientDashboardCommandFactory(CommandModule module,
      Provider<DataStore> dataStoreProvider, Provider<IActionDispatcher> dispatcherProvider) {
    this.module = module;
    this.dataStoreProvider = dataStoreProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Command get() {
    // Both providers are resolved on every call, so repeated calls may return different Command
    // objects.
    return provideShowPatientDashboardCommand(module, dataStoreProvider.get(), dispatcherProvider.get());
  }

  public static CommandModule_ProvideShowPatientDashboardCommandFactory create(
      CommandModule module, Provider<DataStore> dataStoreProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    return new CommandModule_ProvideShowPatientDashboardCommandFactory(module, dataStoreProvider, dispatcherProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module's method yields null.
   */
  public static Command provideShowPatientDashboardCommand(CommandModule instance,
      DataStore dataStore, IActionDispatcher dispatcher) {
    return Preconditions.checkNotNullFromProvides(instance.provideShowPatientDashboardCommand(dataStore, dispatcher));
  }
}
