/*
 * Supplies FeedsController instances for Dagger by resolving ten dependencies and handing them all
 * to FeedsModule.provideFeedsController. The dependencies include a repository, settings, flow and
 * condition managers, a parser and a Gson instance. The constructor is private, so the static
 * create method is the only way to build the factory. get resolves every provider and delegates to
 * the static provideFeedsController, which calls the module and rejects a null result. Callers
 * that already hold the dependencies can call provideFeedsController directly and skip the
 * providers.
 */
package com.torbevik.di.module;

import com.google.gson.Gson;
import com.torbevik.data.repository.feeds.FeedsRepository;
import com.torbevik.domain.condition.ConditionManager;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.external_instructions.TytoExternalInstructionsManager;
import com.torbevik.domain.feeds.FeedsController;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.practice_mode.PracticeModeManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.ui.main.feeds.core.parser.FeedsParser;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FeedsModule_ProvideFeedsControllerFactory implements Factory<FeedsController> {
  /**
   * The module whose provideFeedsController method builds the controller; the same instance serves
   * every get call.
   */
  private final FeedsModule module;

  private final Provider<FeedsRepository> feedsRepositoryProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<PracticeModeManager> practiceModeManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<FlowManager> flowManagerProvider;

  private final Provider<ConditionManager> conditionManagerProvider;

  private final Provider<TytoExternalInstructionsManager> tytoExternalInstructionsManagerProvider;

  private final Provider<FeedsParser> feedsParserProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Only stores the module and providers; nothing is resolved or null-checked here, so a bad
   * provider shows up only when get runs.
   */
  private FeedsModule_ProvideFeedsControllerFactory(FeedsModule module,
      Provider<FeedsRepository> feedsRepositoryProvider, Provider<DataStore> dataStoreProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<PracticeModeManager> practiceModeManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider, Provider<FlowManager> flowManagerProvider,
      Provider<ConditionManager> conditionManagerProvider,
      Provider<TytoExternalInstructionsManager> tytoExternalInstructionsManagerProvider,
      Provider<FeedsParser> feedsParserProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.feedsRepositoryProvider = feedsRepositoryProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.practiceModeManagerProvider = practiceModeManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.flowManagerProvider = flowManagerProvider;
    this.conditionManagerProvider = conditionManagerProvider;
    this.tytoExternalInstructionsManagerProvider = tytoExternalInstructionsManagerProvider;
    this.feedsParserProvider = feedsParserProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public FeedsController get() {
    // Java evaluates arguments left to right, so the providers are resolved in parameter order,
    // repository first and Gson last. If any of them throws, the module method is never reached.
    // Each call repeats all of this, since the factory keeps no result.
    return provideFeedsController(module, feedsRepositoryProvider.get(), dataStoreProvider.get(), settingsManagerProvider.get(), practiceModeManagerProvider.get(), dispatcherProvider.get(), flowManagerProvider.get(), conditionManagerProvider.get(), tytoExternalInstructionsManagerProvider.get(), feedsParserProvider.get(), gsonProvider.get());
  }

  /**
   * Static entry point for wiring the factory; it adds no checks of its own, so the providers
   * given here are exactly what every later get call resolves.
   */
  public static FeedsModule_ProvideFeedsControllerFactory create(FeedsModule module,
      Provider<FeedsRepository> feedsRepositoryProvider, Provider<DataStore> dataStoreProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<PracticeModeManager> practiceModeManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider, Provider<FlowManager> flowManagerProvider,
      Provider<ConditionManager> conditionManagerProvider,
      Provider<TytoExternalInstructionsManager> tytoExternalInstructionsManagerProvider,
      Provider<FeedsParser> feedsParserProvider, Provider<Gson> gsonProvider) {
    return new FeedsModule_ProvideFeedsControllerFactory(module, feedsRepositoryProvider, dataStoreProvider, settingsManagerProvider, practiceModeManagerProvider, dispatcherProvider, flowManagerProvider, conditionManagerProvider, tytoExternalInstructionsManagerProvider, feedsParserProvider, gsonProvider);
  }

  public static FeedsController provideFeedsController(FeedsModule instance,
      FeedsRepository feedsRepository, DataStore dataStore, SettingsManager settingsManager,
      PracticeModeManager practiceModeManager, IActionDispatcher dispatcher,
      FlowManager flowManager, ConditionManager conditionManager,
      TytoExternalInstructionsManager tytoExternalInstructionsManager, FeedsParser feedsParser,
      Gson gson) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // FeedsController obtained through this factory is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideFeedsController(feedsRepository, dataStore, settingsManager, practiceModeManager, dispatcher, flowManager, conditionManager, tytoExternalInstructionsManager, feedsParser, gson));
  }
}
