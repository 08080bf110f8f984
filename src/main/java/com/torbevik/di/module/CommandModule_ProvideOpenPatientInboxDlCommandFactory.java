/*
 * Supplies the Command from CommandModule.provideOpenPatientInboxDlCommand as a Dagger Factory.
 * Four providers feed it: the action dispatcher, the DataStore, the TytoStateHolders and the
 * ExamController. get() resolves them in that order and hands them, with the module, to the static
 * provide method, which returns the result only when it is not null. Instances are built through
 * create() because the constructor is private.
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

public final class CommandModule_ProvideOpenPatientInboxDlCommandFactory implements Factory<Command> {
  private final CommandModule module;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<TytoStateHolders> tytoStateHoldersProvider;

  private final Provider<ExamController> examControllerProvider;

  private CommandModule_ProvideOpenPatientInboxDlCommandFactory(CommandModule module,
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
    // All four providers are resolved on each call before the module runs. An exception from any
    // of them stops the Command from being built, and nothing is cached between calls.
    return provideOpenPatientInboxDlCommand(module, dispatcherProvider.get(), dataStoreProvider.get(), tytoStateHoldersProvider.get(), examControllerProvider.get());
  }

  public static CommandModule_ProvideOpenPatientInboxDlCommandFactory create(CommandModule module,
      Provider<IActionDispatcher> dispatcherProvider, Provider<DataStore> dataStoreProvider,
      Provider<TytoStateHolders> tytoStateHoldersProvider,
      Provider<ExamController> examControllerProvider) {
    return new CommandModule_ProvideOpenPatientInboxDlCommandFactory(module, dispatcherProvider, dataStoreProvider, tytoStateHoldersProvider, examControllerProvider);
  }

  /**
   * This public static path takes already resolved dependencies and skips the providers entirely.
   */
  public static Command provideOpenPatientInboxDlCommand(CommandModule module,
      IActionDispatcher dispatcher, DataStore dataStore, TytoStateHolders tytoStateHolders,
      ExamController examController) {
    // A null returned by the module is turned into a NullPointerException rather than passed on.
    return Preconditions.checkNotNullFromProvides(module.provideOpenPatientInboxDlCommand(dispatcher, dataStore, tytoStateHolders, examController));
  }
}
