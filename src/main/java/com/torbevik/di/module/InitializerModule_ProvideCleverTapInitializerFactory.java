/*
 * Produces an Initializer via InitializerModule from a StorageHelper and a PlatformDelegate, the
 * same two inputs the neighbouring initializer factory takes. create keeps the module with both
 * providers, and get resolves them in declaration order. The static provide method calls the
 * module method and turns a null return into a NullPointerException.
 */
package com.torbevik.di.module;

import com.torbevik.domain.interfaces.PlatformDelegate;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.initializer.Initializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Shares the Initializer return type with the other InitializerModule factories, so only the
 * module method it calls sets it apart.
 */
public final class InitializerModule_ProvideCleverTapInitializerFactory implements Factory<Initializer> {
  private final InitializerModule module;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<PlatformDelegate> platformDelegateProvider;

  private InitializerModule_ProvideCleverTapInitializerFactory(InitializerModule module,
      Provider<StorageHelper> storageHelperProvider,
      Provider<PlatformDelegate> platformDelegateProvider) {
    this.module = module;
    this.storageHelperProvider = storageHelperProvider;
    this.platformDelegateProvider = platformDelegateProvider;
  }

  @Override
  public Initializer get() {
    return provideCleverTapInitializer(module, storageHelperProvider.get(), platformDelegateProvider.get());
  }

  public static InitializerModule_ProvideCleverTapInitializerFactory create(
      InitializerModule module, Provider<StorageHelper> storageHelperProvider,
      Provider<PlatformDelegate> platformDelegateProvider) {
    return new InitializerModule_ProvideCleverTapInitializerFactory(module, storageHelperProvider, platformDelegateProvider);
  }

  public static Initializer provideCleverTapInitializer(InitializerModule instance,
      StorageHelper storageHelper, PlatformDelegate platformDelegate) {
    // Callers that already hold both dependencies can use this method directly and skip the
    // providers.
    return Preconditions.checkNotNullFromProvides(instance.provideCleverTapInitializer(storageHelper, platformDelegate));
  }
}
