/*
 * Supplies a MessageRepository built by DataModule.provideMessageRepository from a MessageApi and
 * a SettingsManager. get() resolves the two providers, API first, and forwards them through the
 * static provideMessageRepository, where the module result is checked for null.
 */
package com.torbevik.di.module;

import com.torbevik.data.api.message.MessageApi;
import com.torbevik.data.repository.message.MessageRepository;
import com.torbevik.domain.settings.SettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Instances come only from create(), which stores the module and both providers unchanged in final
 * fields. Nothing is read from them until get() runs.
 */
public final class DataModule_ProvideMessageRepositoryFactory implements Factory<MessageRepository> {
  private final DataModule module;

  private final Provider<MessageApi> messageApiProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private DataModule_ProvideMessageRepositoryFactory(DataModule module,
      Provider<MessageApi> messageApiProvider, Provider<SettingsManager> settingsManagerProvider) {
    this.module = module;
    this.messageApiProvider = messageApiProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public MessageRepository get() {
    return provideMessageRepository(module, messageApiProvider.get(), settingsManagerProvider.get());
  }

  public static DataModule_ProvideMessageRepositoryFactory create(DataModule module,
      Provider<MessageApi> messageApiProvider, Provider<SettingsManager> settingsManagerProvider) {
    return new DataModule_ProvideMessageRepositoryFactory(module, messageApiProvider, settingsManagerProvider);
  }

  public static MessageRepository provideMessageRepository(DataModule instance, MessageApi messageApi,
      SettingsManager settingsManager) {
    // A null from the module surfaces here as NullPointerException rather than as a null
    // repository handed to its dependants.
    return Preconditions.checkNotNullFromProvides(instance.provideMessageRepository(messageApi, settingsManager));
  }
}
