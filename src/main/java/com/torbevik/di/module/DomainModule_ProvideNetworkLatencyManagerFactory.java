/*
 * Supplies a NetworkLatencyManager built by DomainModule from a SettingsManager, which get
 * resolves from its provider on every call before passing it on.
 */
package com.torbevik.di.module;

import com.torbevik.domain.network_latency.NetworkLatencyManager;
import com.torbevik.domain.settings.SettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideNetworkLatencyManagerFactory
    implements Factory<NetworkLatencyManager>
{
    private final DomainModule module;

    private final Provider<SettingsManager> settingsManagerProvider;

    /**
     * Only stores the module and provider; no settings are read until get runs.
     */
    private DomainModule_ProvideNetworkLatencyManagerFactory(
        DomainModule module, Provider<SettingsManager> settingsManagerProvider)
    {
        this.module = module;
        this.settingsManagerProvider = settingsManagerProvider;
    }

    @Override
    public NetworkLatencyManager get()
    {
        // No instance is cached here; each call asks the settings provider again and re-enters the
        // module method.
        return provideNetworkLatencyManager(module,
            settingsManagerProvider.get());
    }

    public static DomainModule_ProvideNetworkLatencyManagerFactory create(
        DomainModule module, Provider<SettingsManager> settingsManagerProvider)
    {
        return new DomainModule_ProvideNetworkLatencyManagerFactory(module,
            settingsManagerProvider);
    }

    public static NetworkLatencyManager provideNetworkLatencyManager(
        DomainModule instance, SettingsManager settingsManager)
    {
        // Throws NullPointerException when the module method returns null, so callers never
        // receive null.
        return Preconditions.checkNotNullFromProvides(
            instance.provideNetworkLatencyManager(settingsManager));
    }
}
