/*
 * Supplies UserStorage by passing an Android Context, fetched from its provider on each get(), to
 * StorageModule.provideUserStorage. A null result from the module is turned into a
 * NullPointerException by checkNotNullFromProvides.
 */
package com.torbevik.di.module;

import android.content.Context;

import com.torbevik.data.UserStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class StorageModule_ProvideUserStorageFactory implements Factory<UserStorage> {
  private final StorageModule module;

  private final Provider<Context> contextProvider;

  private StorageModule_ProvideUserStorageFactory(StorageModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserStorage get() {
    return provideUserStorage(module, contextProvider.get());
  }

  public static StorageModule_ProvideUserStorageFactory create(StorageModule module,
      Provider<Context> contextProvider) {
    return new StorageModule_ProvideUserStorageFactory(module, contextProvider);
  }

  /**
   * Shares the module call and null check with get() but takes a ready Context instead of a
   * provider.
   */
  public static UserStorage provideUserStorage(StorageModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserStorage(context));
  }
}
