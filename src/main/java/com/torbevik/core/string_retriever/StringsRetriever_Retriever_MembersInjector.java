/*
 * Fills the two fields of a StringsRetriever.Retriever that already exists, taking one
 * ContextProvider and one StringRepository from its providers. Instances come only from create,
 * because the constructor is private. The static inject methods let a caller set either field
 * alone, without providers.
 */
package com.torbevik.core.string_retriever;

import com.torbevik.ui.router.ContextProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class StringsRetriever_Retriever_MembersInjector implements MembersInjector<StringsRetriever.Retriever> {
  private final Provider<ContextProvider> contextProvider;

  private final Provider<StringRepository> stringRepositoryProvider;

  private StringsRetriever_Retriever_MembersInjector(Provider<ContextProvider> contextProvider,
      Provider<StringRepository> stringRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.stringRepositoryProvider = stringRepositoryProvider;
  }

  @Override
  public void injectMembers(StringsRetriever.Retriever instance) {
    // Each call asks both providers again, so whether instances are shared depends on the
    // providers. The context provider is read before the repository.
    injectContextProvider(instance, contextProvider.get());
    injectStringRepository(instance, stringRepositoryProvider.get());
  }

  public static MembersInjector<StringsRetriever.Retriever> create(
      Provider<ContextProvider> contextProvider,
      Provider<StringRepository> stringRepositoryProvider) {
    return new StringsRetriever_Retriever_MembersInjector(contextProvider, stringRepositoryProvider);
  }

  public static void injectContextProvider(StringsRetriever.Retriever instance,
      ContextProvider contextProvider) {
    // Writes the field directly, so Retriever must keep it non-private and in this package.
    instance.contextProvider = contextProvider;
  }

  public static void injectStringRepository(StringsRetriever.Retriever instance,
      StringRepository stringRepository) {
    instance.stringRepository = stringRepository;
  }
}
