/*
 * Builds an Initializer through InitializerModule from a StorageHelper and a PlatformDelegate
 * taken from providers. create stores the module and both providers. get resolves the
 * StorageHelper, then the PlatformDelegate, and passes them to this class's static provide method.
 * That method calls the matching module method and throws a NullPointerException if it returns
 * null.
 */
package com.torbevik.di.module;

import com.torbevik.domain.interfaces.PlatformDelegate;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.initializer.Initializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class InitializerModule_ProvideBrazeInitializerFactory implements Factory<Initializer> {
  private final InitializerModule module;

  /**
   * Resolved only inside get, never in the constructor.
   */
  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<PlatformDelegate> platformDelegateProvider;

  private InitializerModule_ProvideBrazeInitializerFactory(InitializerModule module,
      Provider<StorageHelper> storageHelperProvider,
      Provider<PlatformDelegate> platformDelegateProvider) {
    this.module = module;
    this.storageHelperProvider = storageHelperProvider;
    this.platformDelegateProvider = platformDelegateProvider;
  }

  @Override
  public Initializer get() {
    // Nothing is cached, so each call resolves both providers and runs the module method again,
    // which may build a second initializer.
    return provideBrazeInitializer(module, storageHelperProvider.get(), platformDelegateProvider.get());
  }

  public static InitializerModule_ProvideBrazeInitializerFactory create(InitializerModule module,
      Provider<StorageHelper> storageHelperProvider,
      Provider<PlatformDelegate> platformDelegateProvider) {
    return new InitializerModule_ProvideBrazeInitializerFactory(module, storageHelperProvider, platformDelegateProvider);
  }

  public static Initializer provideBrazeInitializer(InitializerModule instance,
      StorageHelper storageHelper, PlatformDelegate platformDelegate) {
    return Preconditions.checkNotNullFromProvides(instance.provideBrazeInitializer(storageHelper, platformDelegate));
  }
}
