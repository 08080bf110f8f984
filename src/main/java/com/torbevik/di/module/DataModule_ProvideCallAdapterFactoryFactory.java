/*
 * Supplies Retrofit's CallAdapter.Factory by handing the whole set of TytoHttpErrorProcessor
 * instances from its provider to DataModule.provideCallAdapterFactory; a null return is rejected.
 */
package com.torbevik.di.module;

import com.torbevik.data.processor.TytoHttpErrorProcessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Set;

import retrofit2.CallAdapter;

public final class DataModule_ProvideCallAdapterFactoryFactory implements Factory<CallAdapter.Factory> {
  private final DataModule module;

  /**
   * Delivers the processors as one Set; an empty set is passed through as is, since nothing here
   * checks its size.
   */
  private final Provider<Set<TytoHttpErrorProcessor>> errorProcessorsProvider;

  private DataModule_ProvideCallAdapterFactoryFactory(DataModule module,
      Provider<Set<TytoHttpErrorProcessor>> errorProcessorsProvider) {
    this.module = module;
    this.errorProcessorsProvider = errorProcessorsProvider;
  }

  @Override
  public CallAdapter.Factory get() {
    // Each get() resolves the set again and calls the module again; no adapter factory is kept by
    // this class.
    return provideCallAdapterFactory(module, errorProcessorsProvider.get());
  }

  public static DataModule_ProvideCallAdapterFactoryFactory create(DataModule module,
      Provider<Set<TytoHttpErrorProcessor>> errorProcessorsProvider) {
    return new DataModule_ProvideCallAdapterFactoryFactory(module, errorProcessorsProvider);
  }

  public static CallAdapter.Factory provideCallAdapterFactory(DataModule instance,
      Set<TytoHttpErrorProcessor> errorProcessors) {
    // Throws NullPointerException when the module method yields null, so callers never receive a
    // null factory.
    return Preconditions.checkNotNullFromProvides(instance.provideCallAdapterFactory(errorProcessors));
  }
}
