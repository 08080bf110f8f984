/*
 * Builds an IBrandingDataStore from a Context. get resolves the Context provider and hands the
 * result to the module's provideBrandingDataStore. The static method does the same for a caller
 * that already has a Context and wants to skip the provider.
 */
package com.torbevik.di.module;

import android.content.Context;

import com.torbevik.ui.base.branding.IBrandingDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideBrandingDataStoreFactory implements Factory<IBrandingDataStore> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private AppModule_ProvideBrandingDataStoreFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IBrandingDataStore get() {
    // Nothing is held between calls, so two get calls ask the Context provider twice and call the
    // module twice.
    return provideBrandingDataStore(module, contextProvider.get());
  }

  public static AppModule_ProvideBrandingDataStoreFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideBrandingDataStoreFactory(module, contextProvider);
  }

  public static IBrandingDataStore provideBrandingDataStore(AppModule instance, Context context) {
    // The module's return value is checked for null here; a null becomes a NullPointerException
    // for whoever requested the data store.
    return Preconditions.checkNotNullFromProvides(instance.provideBrandingDataStore(context));
  }
}
