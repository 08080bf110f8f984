/*
 * Supplies UriParser instances on demand by calling DomainModule.provideUriParser. get() and the
 * static provideUriParser share one path, and a null result is rejected with a
 * NullPointerException.
 */
package com.torbevik.di.module;

import com.torbevik.core.uri.UriParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_ProvideUriParserFactory implements Factory<UriParser> {
  private final DomainModule module;

  private DomainModule_ProvideUriParserFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public UriParser get() {
    // Nothing is cached here, so each get() calls the module method again.
    return provideUriParser(module);
  }

  public static DomainModule_ProvideUriParserFactory create(DomainModule module) {
    return new DomainModule_ProvideUriParserFactory(module);
  }

  public static UriParser provideUriParser(DomainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideUriParser());
  }
}
