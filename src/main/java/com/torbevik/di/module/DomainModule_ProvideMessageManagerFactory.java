/*
 * Supplies a MessageManager from a MessageRepository and a SettingsManager: create stores both
 * providers, get resolves them in that order, and the static provideMessageManager forwards them
 * to the DomainModule and rejects a null result.
 */
package com.torbevik.di.module;

import com.torbevik.data.repository.message.MessageRepository;
import com.torbevik.domain.message.MessageManager;
import com.torbevik.domain.settings.SettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideMessageManagerFactory
    implements Factory<MessageManager>
{
    private final DomainModule module;

    private final Provider<MessageRepository> messageRepositoryProvider;

    private final Provider<SettingsManager> settingsManagerProvider;

    /**
     * Providers are only stored; nothing is resolved until get is called, so creating the factory
     * has no effect on the repository or settings.
     */
    private DomainModule_ProvideMessageManagerFactory(DomainModule module,
        Provider<MessageRepository> messageRepositoryProvider,
        Provider<SettingsManager> settingsManagerProvider)
    {
        this.module = module;
        this.messageRepositoryProvider = messageRepositoryProvider;
        this.settingsManagerProvider = settingsManagerProvider;
    }

    @Override
    public MessageManager get()
    {
        // Each call asks both providers again, so whether the repository instance is shared
        // depends on how its provider behaves, not on this factory.
        return provideMessageManager(module, messageRepositoryProvider.get(),
            settingsManagerProvider.get());
    }

    public static DomainModule_ProvideMessageManagerFactory create(
        DomainModule module,
        Provider<MessageRepository> messageRepositoryProvider,
        Provider<SettingsManager> settingsManagerProvider)
    {
        return new DomainModule_ProvideMessageManagerFactory(module,
            messageRepositoryProvider, settingsManagerProvider);
    }

    /**
     * Usable directly with already-resolved arguments; the same null check as in get applies.
     */
    public static MessageManager provideMessageManager(DomainModule instance,
        MessageRepository messageRepository, SettingsManager settingsManager)
    {
        return Preconditions.checkNotNullFromProvides(
            instance.provideMessageManager(messageRepository, settingsManager));
    }
}
