/*
 * Produces a FeedsParser for Dagger from a SettingsManager, a ConditionManager and a set of
 * FeedsCellTransformer instances, delegating construction to FeedsModule.provideFeedsParser.
 * create builds the factory around the module and the three providers. get resolves them and calls
 * the static provideFeedsParser, which calls the module and rejects a null result.
 */
package com.torbevik.di.module;

import com.torbevik.domain.condition.ConditionManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.ui.main.feeds.core.parser.FeedsParser;
import com.torbevik.ui.main.feeds.core.parser.transformer.FeedsCellTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Set;

public final class FeedsModule_ProvideFeedsParserFactory implements Factory<FeedsParser> {
  private final FeedsModule module;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<ConditionManager> conditionManagerProvider;

  /**
   * Yields the whole transformer set in one call, and the module receives it as a single Set. How
   * many transformers the parser gets therefore depends only on what this provider returns, which
   * may be an empty set.
   */
  private final Provider<Set<FeedsCellTransformer>> transformersProvider;

  private FeedsModule_ProvideFeedsParserFactory(FeedsModule module,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<ConditionManager> conditionManagerProvider,
      Provider<Set<FeedsCellTransformer>> transformersProvider) {
    this.module = module;
    this.settingsManagerProvider = settingsManagerProvider;
    this.conditionManagerProvider = conditionManagerProvider;
    this.transformersProvider = transformersProvider;
  }

  @Override
  public FeedsParser get() {
    return provideFeedsParser(module, settingsManagerProvider.get(), conditionManagerProvider.get(), transformersProvider.get());
  }

  public static FeedsModule_ProvideFeedsParserFactory create(FeedsModule module,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<ConditionManager> conditionManagerProvider,
      Provider<Set<FeedsCellTransformer>> transformersProvider) {
    return new FeedsModule_ProvideFeedsParserFactory(module, settingsManagerProvider, conditionManagerProvider, transformersProvider);
  }

  public static FeedsParser provideFeedsParser(FeedsModule instance,
      SettingsManager settingsManager, ConditionManager conditionManager,
      Set<FeedsCellTransformer> transformers) {
    // A null from the module raises a NullPointerException here rather than reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideFeedsParser(settingsManager, conditionManager, transformers));
  }
}
