/*
 * Supplies a SurveyRepository by resolving a SurveyApi and a Gson from their providers and passing
 * them to DataModule.provideSurveyRepository. The static method makes the actual call and rejects
 * a null result, so get() is only a thin wrapper around it.
 */
package com.torbevik.di.module;

import com.google.gson.Gson;
import com.torbevik.data.api.survey.SurveyApi;
import com.torbevik.data.repository.survey.SurveyRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataModule_ProvideSurveyRepositoryFactory implements Factory<SurveyRepository> {
  private final DataModule module;

  private final Provider<SurveyApi> surveyApiProvider;

  private final Provider<Gson> gsonProvider;

  private DataModule_ProvideSurveyRepositoryFactory(DataModule module,
      Provider<SurveyApi> surveyApiProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.surveyApiProvider = surveyApiProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SurveyRepository get() {
    // SurveyApi is resolved before Gson, matching the module method's parameter order.
    return provideSurveyRepository(module, surveyApiProvider.get(), gsonProvider.get());
  }

  public static DataModule_ProvideSurveyRepositoryFactory create(DataModule module,
      Provider<SurveyApi> surveyApiProvider, Provider<Gson> gsonProvider) {
    return new DataModule_ProvideSurveyRepositoryFactory(module, surveyApiProvider, gsonProvider);
  }

  /**
   * Can be called directly when both dependencies are already at hand.
   */
  public static SurveyRepository provideSurveyRepository(DataModule instance, SurveyApi surveyApi,
      Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.provideSurveyRepository(surveyApi, gson));
  }
}
