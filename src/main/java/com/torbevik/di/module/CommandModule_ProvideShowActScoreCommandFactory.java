/*
 * Supplies the Command that shows the ACT score. It gathers a ContextProvider, a CcmFlowManager,
 * the action dispatcher, a DataStore and an AnalyticsEventsManager from their providers and hands
 * them to the module's provide method. create wires the factory once, and each get() resolves the
 * providers again and delegates through the static helper. The static helper rejects a null
 * result.
 */
package com.torbevik.di.module;

import com.torbevik.domain.ccm.CcmFlowManager;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.router.command.core.Command;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommandModule_ProvideShowActScoreCommandFactory implements Factory<Command> {
  private final CommandModule module;

  /**
   * Despite its name, this field is a Provider of ContextProvider; get() unwraps it once per call
   * to obtain the ContextProvider the command receives.
   */
  private final Provider<ContextProvider> contextProvider;

  private final Provider<CcmFlowManager> ccmFlowManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<DataStore> dataStoreProvider;

  /**
   * Supplies an AnalyticsEventsManager; the "reporter" name differs from the type, but it is the
   * same dependency the module's method takes as analyticsReporter.
   */
  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private CommandModule_ProvideShowActScoreCommandFactory(CommandModule module,
      Provider<ContextProvider> contextProvider,
      Provider<CcmFlowManager> ccmFlowManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider, Provider<DataStore> dataStoreProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.ccmFlowManagerProvider = ccmFlowManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  @Override
  public Command get() {
    // Arguments must stay in the module method's order (context, CCM flow, dispatcher, data store,
    // analytics), because swapping two of them would be a type error only where their types
    // differ.
    return provideShowActScoreCommand(module, contextProvider.get(), ccmFlowManagerProvider.get(), dispatcherProvider.get(), dataStoreProvider.get(), analyticsReporterProvider.get());
  }

  public static CommandModule_ProvideShowActScoreCommandFactory create(CommandModule module,
      Provider<ContextProvider> contextProvider,
      Provider<CcmFlowManager> ccmFlowManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider, Provider<DataStore> dataStoreProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    return new CommandModule_ProvideShowActScoreCommandFactory(module, contextProvider, ccmFlowManagerProvider, dispatcherProvider, dataStoreProvider, analyticsReporterProvider);
  }

  /**
   * Throws NullPointerException via checkNotNullFromProvides if the module's method returns null.
   */
  public static Command provideShowActScoreCommand(CommandModule instance,
      ContextProvider contextProvider, CcmFlowManager ccmFlowManager,
      IActionDispatcher dispatcher, DataStore dataStore,
      AnalyticsEventsManager analyticsReporter) {
    return Preconditions.checkNotNullFromProvides(instance.provideShowActScoreCommand(contextProvider, ccmFlowManager, dispatcher, dataStore, analyticsReporter));
  }
}
