/*
 * Provides a TytoHttpErrorProcessor created by DataModule.provideGeneralErrorProcessor from a Gson
 * the provider supplies, and rejects a null processor.
 */
package com.torbevik.di.module;

import com.google.gson.Gson;
import com.torbevik.data.processor.TytoHttpErrorProcessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataModule_ProvideGeneralErrorProcessorFactory implements Factory<TytoHttpErrorProcessor> {
  private final DataModule module;

  /**
   * Source of the Gson, read lazily inside get().
   */
  private final Provider<Gson> gsonProvider;

  private DataModule_ProvideGeneralErrorProcessorFactory(DataModule module,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public TytoHttpErrorProcessor get() {
    // Each call asks the module for a processor again; nothing here tracks earlier ones.
    return provideGeneralErrorProcessor(module, gsonProvider.get());
  }

  public static DataModule_ProvideGeneralErrorProcessorFactory create(DataModule module,
      Provider<Gson> gsonProvider) {
    return new DataModule_ProvideGeneralErrorProcessorFactory(module, gsonProvider);
  }

  public static TytoHttpErrorProcessor provideGeneralErrorProcessor(DataModule instance,
      Gson gson) {
    // Raises NullPointerException instead of returning a null processor.
    return Preconditions.checkNotNullFromProvides(instance.provideGeneralErrorProcessor(gson));
  }
}
