/*
 * Supplies the Initializer from InitializerModule.provideStringRetriverInitializer. create stores
 * the module, a provider of ContextProvider objects and a StringRepository provider. Each get()
 * call resolves both providers and passes the objects through the static provide method, which
 * rejects a null result.
 */
package com.torbevik.di.module;

import com.torbevik.core.string_retriever.StringRepository;
import com.torbevik.initializer.Initializer;
import com.torbevik.ui.router.ContextProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class InitializerModule_ProvideStringRetriverInitializerFactory
    implements Factory<Initializer> {
  private final InitializerModule module;

  /**
   * This field is a Dagger Provider whose value is itself a ContextProvider. get() unwraps one
   * level and passes that ContextProvider object on to the module.
   */
  private final Provider<ContextProvider> contextProvider;

  private final Provider<StringRepository> stringRepositoryProvider;

  private InitializerModule_ProvideStringRetriverInitializerFactory(
      InitializerModule module,
      Provider<ContextProvider> contextProvider,
      Provider<StringRepository> stringRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.stringRepositoryProvider = stringRepositoryProvider;
  }

  @Override
  public Initializer get() {
    // The ContextProvider is resolved before the StringRepository, following argument order.
    return provideStringRetriverInitializer(
        module, contextProvider.get(), stringRepositoryProvider.get());
  }

  public static InitializerModule_ProvideStringRetriverInitializerFactory create(
      InitializerModule module,
      Provider<ContextProvider> contextProvider,
      Provider<StringRepository> stringRepositoryProvider) {
    return new InitializerModule_ProvideStringRetriverInitializerFactory(
        module, contextProvider, stringRepositoryProvider);
  }

  public static Initializer provideStringRetriverInitializer(
      InitializerModule module, ContextProvider contextProvider, StringRepository stringRepository) {
    // A null return from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        module.provideStringRetriverInitializer(contextProvider, stringRepository));
  }
}
