/*
 * Supplies the Command that starts the offline Dl flow, built from the action dispatcher, a
 * DataStore, the Tyto state holders and an ExamController. The graph creates the factory once
 * through create. Each get() resolves all four providers and passes them, in that order, through
 * the static helper to the module's provide method. The helper lets no null Command through.
 */
package com.torbevik.di.module;

import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.exam.ExamController;
import com.torbevik.domain.state_holder.states.TytoStateHolders;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.router.command.core.Command;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommandModule_ProvideStartOfflineDlCommandFactory implements Factory<Command> {
  private final CommandModule module;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<DataStore> dataStoreProvider;

  /**
   * Provider for the shared Tyto state holders; whether each get() returns the same holder object
   * depends on how that binding is scoped in the graph.
   */
  private final Provider<TytoStateHolders> tytoStateHoldersProvider;

  private final Provider<ExamController> examControllerProvider;

  /**
   * Private, so the factory exists only through create, which forwards its five arguments
   * unchanged.
   */
  private CommandModule_ProvideStartOfflineDlCommandFactory(CommandModule module,
      Provider<IActionDispatcher> dispatcherProvider, Provider<DataStore> dataStoreProvider,
      Provider<TytoStateHolders> tytoStateHoldersProvider,
      Provider<ExamController> examControllerProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.tytoStateHoldersProvider = tytoStateHoldersProvider;
    this.examControllerProvider = examControllerProvider;
  }

  @Override
  public Command get() {
    // All four providers are resolved on every call and the Command is not kept, so each call can
    // yield a new instance.
    return provideStartOfflineDlCommand(module, dispatcherProvider.get(), dataStoreProvider.get(), tytoStateHoldersProvider.get(), examControllerProvider.get());
  }

  public static CommandModule_ProvideStartOfflineDlCommandFactory create(CommandModule module,
      Provider<IActionDispatcher> dispatcherProvider, Provider<DataStore> dataStoreProvider,
      Provider<TytoStateHolders> tytoStateHoldersProvider,
      Provider<ExamController> examControllerProvider) {
    return new CommandModule_ProvideStartOfflineDlCommandFactory(module, dispatcherProvider, dataStoreProvider, tytoStateHoldersProvider, examControllerProvider);
  }

  /**
   * Usable without a factory instance; checkNotNullFromProvides throws NullPointerException if the
   * module returns null.
   */
  public static Command provideStartOfflineDlCommand(CommandModule instance,
      IActionDispatcher dispatcher, DataStore dataStore, TytoStateHolders tytoStateHolders,
      ExamController examController) {
    return Preconditions.checkNotNullFromProvides(instance.provideStartOfflineDlCommand(dispatcher, dataStore, tytoStateHolders, examController));
  }
}
