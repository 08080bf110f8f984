/*
 * Builds an ExamRepository from three inputs, an ExamApi, a TytoServiceLinesDataHolder and a Gson,
 * each resolved from its own provider when get() is called. The static provideExamRepository
 * forwards them in that order to DataModule.provideExamRepository and turns a null result into a
 * NullPointerException. Nothing is cached between calls, so every get() repeats the whole chain.
 */
package com.torbevik.di.module;

import com.google.gson.Gson;
import com.torbevik.data.api.exam.ExamApi;
import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataModule_ProvideExamRepositoryFactory implements Factory<ExamRepository> {
  private final DataModule module;

  private final Provider<ExamApi> examApiProvider;

  private final Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Stores only providers, so no dependency is created at construction.
   */
  private DataModule_ProvideExamRepositoryFactory(DataModule module,
      Provider<ExamApi> examApiProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.examApiProvider = examApiProvider;
    this.tytoServiceLinesDataHolderProvider = tytoServiceLinesDataHolderProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ExamRepository get() {
    // Java evaluates the three get() calls left to right, exam API, then data holder, then Gson;
    // if one throws, the later ones are not resolved and the module is not called.
    return provideExamRepository(module, examApiProvider.get(), tytoServiceLinesDataHolderProvider.get(), gsonProvider.get());
  }

  public static DataModule_ProvideExamRepositoryFactory create(DataModule module,
      Provider<ExamApi> examApiProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider,
      Provider<Gson> gsonProvider) {
    // create takes the providers in the same order that the constructor and the module method
    // expect.
    return new DataModule_ProvideExamRepositoryFactory(module, examApiProvider, tytoServiceLinesDataHolderProvider, gsonProvider);
  }

  public static ExamRepository provideExamRepository(DataModule instance, ExamApi examApi,
      TytoServiceLinesDataHolder tytoServiceLinesDataHolder, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.provideExamRepository(examApi, tytoServiceLinesDataHolder, gson));
  }
}
