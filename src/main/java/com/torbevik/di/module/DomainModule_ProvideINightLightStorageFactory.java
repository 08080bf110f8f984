/*
 * Exposes a NightLightStorage through the INightLightStorage type. It passes the resolved
 * NightLightStorage to DomainModule.provideINightLightStorage and returns the module's non-null
 * result.
 */
package com.torbevik.di.module;

import com.torbevik.feature.night_light.model.INightLightStorage;
import com.torbevik.feature.night_light.model.NightLightStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideINightLightStorageFactory implements Factory<INightLightStorage> {
  private final DomainModule module;

  private final Provider<NightLightStorage> storageProvider;

  private DomainModule_ProvideINightLightStorageFactory(DomainModule module,
      Provider<NightLightStorage> storageProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
  }

  @Override
  public INightLightStorage get() {
    // Resolves the storage Provider on each call. Whether the same storage object comes back each
    // time depends on that Provider, not on this class.
    return provideINightLightStorage(module, storageProvider.get());
  }

  public static DomainModule_ProvideINightLightStorageFactory create(DomainModule module,
      Provider<NightLightStorage> storageProvider) {
    return new DomainModule_ProvideINightLightStorageFactory(module, storageProvider);
  }

  public static INightLightStorage provideINightLightStorage(DomainModule instance,
      NightLightStorage storage) {
    // A null return from the module method raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideINightLightStorage(storage));
  }
}
