/*
 * Produces a FeedsRepository from a ConfigurationApi, a Gson and a FeedsParser. get() resolves all
 * three from their providers and passes them through the static helper to
 * DataModule.provideFeedsRepository, whose result is null-checked.
 */
package com.torbevik.di.module;

import com.google.gson.Gson;
import com.torbevik.data.api.configuration.ConfigurationApi;
import com.torbevik.data.repository.feeds.FeedsRepository;
import com.torbevik.ui.main.feeds.core.parser.FeedsParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataModule_ProvideFeedsRepositoryFactory implements Factory<FeedsRepository> {
  private final DataModule module;

  /**
   * Supplies the ConfigurationApi, which reaches the module as its api argument.
   */
  private final Provider<ConfigurationApi> apiProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<FeedsParser> feedsParserProvider;

  private DataModule_ProvideFeedsRepositoryFactory(DataModule module,
      Provider<ConfigurationApi> apiProvider, Provider<Gson> gsonProvider,
      Provider<FeedsParser> feedsParserProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.gsonProvider = gsonProvider;
    this.feedsParserProvider = feedsParserProvider;
  }

  @Override
  public FeedsRepository get() {
    // Providers are read in argument order, API, then Gson, then parser; an exception from one
    // stops the rest and skips the module call.
    return provideFeedsRepository(module, apiProvider.get(), gsonProvider.get(), feedsParserProvider.get());
  }

  public static DataModule_ProvideFeedsRepositoryFactory create(DataModule module,
      Provider<ConfigurationApi> apiProvider, Provider<Gson> gsonProvider,
      Provider<FeedsParser> feedsParserProvider) {
    return new DataModule_ProvideFeedsRepositoryFactory(module, apiProvider, gsonProvider, feedsParserProvider);
  }

  public static FeedsRepository provideFeedsRepository(DataModule instance,
      ConfigurationApi api, Gson gson, FeedsParser feedsParser) {
    // Throws NullPointerException if the module gives back null.
    return Preconditions.checkNotNullFromProvides(instance.provideFeedsRepository(api, gson, feedsParser));
  }
}
