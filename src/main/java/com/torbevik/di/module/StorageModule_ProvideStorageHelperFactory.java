/*
 * Produces a StorageHelper from StorageModule using an Android Context obtained from its provider.
 * Each get() asks the provider for the Context and calls the module again. A null return from the
 * module fails fast in checkNotNullFromProvides instead of reaching the code that receives the
 * helper.
 */
package com.torbevik.di.module;

import android.content.Context;

import com.torbevik.domain.interfaces.StorageHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class StorageModule_ProvideStorageHelperFactory implements Factory<StorageHelper> {
  private final StorageModule module;

  private final Provider<Context> contextProvider;

  private StorageModule_ProvideStorageHelperFactory(StorageModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public StorageHelper get() {
    return provideStorageHelper(module, contextProvider.get());
  }

  public static StorageModule_ProvideStorageHelperFactory create(StorageModule module,
      Provider<Context> contextProvider) {
    return new StorageModule_ProvideStorageHelperFactory(module, contextProvider);
  }

  /**
   * Static entry for callers that already have a Context; it performs the same null check as
   * get().
   */
  public static StorageHelper provideStorageHelper(StorageModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideStorageHelper(context));
  }
}
