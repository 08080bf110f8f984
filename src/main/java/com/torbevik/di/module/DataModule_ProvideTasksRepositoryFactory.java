/*
 * Supplies a CcmRepository by gathering five inputs, a CcmApi, a Gson, an ExamRepository, an
 * Android Context and a FeedsParser, and passing them to DataModule.provideTasksRepository. get()
 * resolves each provider in that order and forwards the values to the static method, which rejects
 * a null result. Because an ExamRepository is one of the inputs, building a CcmRepository also
 * requires that repository's own dependencies to be resolvable.
 */
package com.torbevik.di.module;

import android.content.Context;

import com.google.gson.Gson;
import com.torbevik.data.api.tasks.CcmApi;
import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.tasks.CcmRepository;
import com.torbevik.ui.main.feeds.core.parser.FeedsParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataModule_ProvideTasksRepositoryFactory implements Factory<CcmRepository> {
  private final DataModule module;

  private final Provider<CcmApi> ccmApiProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  /**
   * Supplies the Android Context passed to the module; this factory does not choose which Context
   * is bound.
   */
  private final Provider<Context> contextProvider;

  private final Provider<FeedsParser> feedsParserProvider;

  private DataModule_ProvideTasksRepositoryFactory(DataModule module,
      Provider<CcmApi> ccmApiProvider, Provider<Gson> gsonProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<Context> contextProvider,
      Provider<FeedsParser> feedsParserProvider) {
    this.module = module;
    this.ccmApiProvider = ccmApiProvider;
    this.gsonProvider = gsonProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.contextProvider = contextProvider;
    this.feedsParserProvider = feedsParserProvider;
  }

  @Override
  public CcmRepository get() {
    // All five providers are called on every get(), so nested dependencies such as the
    // ExamRepository are resolved each time, as their providers decide.
    return provideTasksRepository(module, ccmApiProvider.get(), gsonProvider.get(), examRepositoryProvider.get(), contextProvider.get(), feedsParserProvider.get());
  }

  public static DataModule_ProvideTasksRepositoryFactory create(DataModule module,
      Provider<CcmApi> ccmApiProvider, Provider<Gson> gsonProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<Context> contextProvider,
      Provider<FeedsParser> feedsParserProvider) {
    return new DataModule_ProvideTasksRepositoryFactory(module, ccmApiProvider, gsonProvider, examRepositoryProvider, contextProvider, feedsParserProvider);
  }

  public static CcmRepository provideTasksRepository(DataModule instance, CcmApi ccmApi, Gson gson,
      ExamRepository examRepository, Context context, FeedsParser feedsParser) {
    return Preconditions.checkNotNullFromProvides(instance.provideTasksRepository(ccmApi, gson, examRepository, context, feedsParser));
  }
}
