/*
 * Yields an ExamApi by giving DataModule.provideExamApi the Retrofit from its provider and
 * null-checking the return.
 */
package com.torbevik.di.module;

import com.torbevik.data.api.exam.ExamApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class DataModule_ProvideExamApiFactory implements Factory<ExamApi> {
  private final DataModule module;

  private final Provider<Retrofit> retrofitProvider;

  private DataModule_ProvideExamApiFactory(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ExamApi get() {
    // The module method runs on every get(); no instance is remembered between calls.
    return provideExamApi(module, retrofitProvider.get());
  }

  public static DataModule_ProvideExamApiFactory create(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideExamApiFactory(module, retrofitProvider);
  }

  public static ExamApi provideExamApi(DataModule instance, Retrofit retrofit) {
    // Callable without a factory when a Retrofit is already at hand; null results throw
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideExamApi(retrofit));
  }
}
