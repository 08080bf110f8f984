/*
 * Supplies an ExternalInstructionsParser that DataModule.provideExternalInstructionsParser
 * configures with a Gson taken from its provider.
 */
package com.torbevik.di.module;

import com.google.gson.Gson;
import com.torbevik.data.parser.external_instructions.ExternalInstructionsParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataModule_ProvideExternalInstructionsParserFactory implements Factory<ExternalInstructionsParser> {
  private final DataModule module;

  /**
   * The Gson provider is read on every get(), so the parser receives whatever instance that
   * provider hands out at that moment.
   */
  private final Provider<Gson> gsonProvider;

  private DataModule_ProvideExternalInstructionsParserFactory(DataModule module,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ExternalInstructionsParser get() {
    return provideExternalInstructionsParser(module, gsonProvider.get());
  }

  public static DataModule_ProvideExternalInstructionsParserFactory create(DataModule module,
      Provider<Gson> gsonProvider) {
    return new DataModule_ProvideExternalInstructionsParserFactory(module, gsonProvider);
  }

  public static ExternalInstructionsParser provideExternalInstructionsParser(DataModule instance,
      Gson gson) {
    // A null parser from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideExternalInstructionsParser(gson));
  }
}
