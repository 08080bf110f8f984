/*
 * Turns a Gson instance into a JsonParser through DomainModule.provideJsonParser. Each get call
 * resolves the Gson Provider and null-checks the parser the module returns.
 */
package com.torbevik.di.module;

import com.google.gson.Gson;
import com.torbevik.core.parser.JsonParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideJsonParserFactory implements Factory<JsonParser> {
  private final DomainModule module;

  private final Provider<Gson> gsonProvider;

  private DomainModule_ProvideJsonParserFactory(DomainModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public JsonParser get() {
    // Asks the Gson Provider on every call, so whether parsers share one Gson depends on how that
    // Provider is scoped.
    return provideJsonParser(module, gsonProvider.get());
  }

  public static DomainModule_ProvideJsonParserFactory create(DomainModule module,
      Provider<Gson> gsonProvider) {
    return new DomainModule_ProvideJsonParserFactory(module, gsonProvider);
  }

  public static JsonParser provideJsonParser(DomainModule instance, Gson gson) {
    // A null JsonParser from the module causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideJsonParser(gson));
  }
}
