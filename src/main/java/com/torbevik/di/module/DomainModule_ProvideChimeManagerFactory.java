/*
 * Supplies ChimeManager objects. Each get call resolves a ChimeApi from its provider and passes
 * it, with the held module, to DomainModule.provideChimeManager, which fails with an exception
 * rather than returning null.
 */
package com.torbevik.di.module;

import com.torbevik.data.api.chime.ChimeApi;
import com.torbevik.domain.chime.ChimeManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class DomainModule_ProvideChimeManagerFactory implements Factory<ChimeManager> {
  private final DomainModule module;

  private final Provider<ChimeApi> chimeApiProvider;

  private DomainModule_ProvideChimeManagerFactory(DomainModule module,
      Provider<ChimeApi> chimeApiProvider) {
    this.module = module;
    this.chimeApiProvider = chimeApiProvider;
  }

  @Override
  public ChimeManager get() {
    return provideChimeManager(module, chimeApiProvider.get());
  }

  public static DomainModule_ProvideChimeManagerFactory create(DomainModule module,
      Provider<ChimeApi> chimeApiProvider) {
    // The constructor is private, so this is how the factory is obtained. The module and provider
    // are stored as given, with no null check here.
    return new DomainModule_ProvideChimeManagerFactory(module, chimeApiProvider);
  }

  public static ChimeManager provideChimeManager(DomainModule instance, ChimeApi chimeApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideChimeManager(chimeApi));
  }
}
