/*
 * Supplies an INightLightManager by resolving an Android Context and an INightLightStorage on each
 * get call and passing both to DomainModule.provideNightLightManager, whose non-null result is
 * returned.
 */
package com.torbevik.di.module;

import android.content.Context;

import com.torbevik.feature.night_light.managers.INightLightManager;
import com.torbevik.feature.night_light.model.INightLightStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideNightLightManagerFactory
    implements Factory<INightLightManager>
{
    private final DomainModule module;

    /**
     * Resolved on every get call; whichever Context the provider yields is the one handed to the
     * module, so its lifetime is decided by that provider, not here.
     */
    private final Provider<Context> contextProvider;

    private final Provider<INightLightStorage> nightLightStorageProvider;

    private DomainModule_ProvideNightLightManagerFactory(DomainModule module,
        Provider<Context> contextProvider,
        Provider<INightLightStorage> nightLightStorageProvider)
    {
        this.module = module;
        this.contextProvider = contextProvider;
        this.nightLightStorageProvider = nightLightStorageProvider;
    }

    @Override
    public INightLightManager get()
    {
        // The context is obtained before the storage, so a failing context provider leaves the
        // storage provider untouched.
        return provideNightLightManager(module, contextProvider.get(),
            nightLightStorageProvider.get());
    }

    public static DomainModule_ProvideNightLightManagerFactory create(
        DomainModule module, Provider<Context> contextProvider,
        Provider<INightLightStorage> nightLightStorageProvider)
    {
        return new DomainModule_ProvideNightLightManagerFactory(module,
            contextProvider, nightLightStorageProvider);
    }

    public static INightLightManager provideNightLightManager(
        DomainModule instance, Context context,
        INightLightStorage nightLightStorage)
    {
        // A null from the module ends in a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(
            instance.provideNightLightManager(context, nightLightStorage));
    }
}
