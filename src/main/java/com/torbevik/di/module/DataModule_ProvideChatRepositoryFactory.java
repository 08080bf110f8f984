/*
 * Makes a TytoChatRepository out of a TytoChatApi; get() pulls the API from its provider and hands
 * it to DataModule.provideChatRepository.
 */
package com.torbevik.di.module;

import com.torbevik.feature.chat.data.TytoChatApi;
import com.torbevik.feature.chat.data.TytoChatRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataModule_ProvideChatRepositoryFactory implements Factory<TytoChatRepository> {
  private final DataModule module;

  private final Provider<TytoChatApi> chatApiProvider;

  private DataModule_ProvideChatRepositoryFactory(DataModule module,
      Provider<TytoChatApi> chatApiProvider) {
    this.module = module;
    this.chatApiProvider = chatApiProvider;
  }

  @Override
  public TytoChatRepository get() {
    // The chat API is resolved first, then the repository is built; an exception while getting the
    // API stops before the module is called.
    return provideChatRepository(module, chatApiProvider.get());
  }

  public static DataModule_ProvideChatRepositoryFactory create(DataModule module,
      Provider<TytoChatApi> chatApiProvider) {
    return new DataModule_ProvideChatRepositoryFactory(module, chatApiProvider);
  }

  public static TytoChatRepository provideChatRepository(DataModule instance,
      TytoChatApi chatApi) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideChatRepository(chatApi));
  }
}
