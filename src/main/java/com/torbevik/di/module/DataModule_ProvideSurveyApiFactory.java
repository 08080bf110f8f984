/*
 * Creates a SurveyApi by resolving the Retrofit provider and passing the instance to
 * DataModule.provideSurveyApi.
 */
package com.torbevik.di.module;

import com.torbevik.data.api.survey.SurveyApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class DataModule_ProvideSurveyApiFactory implements Factory<SurveyApi> {
  private final DataModule module;

  private final Provider<Retrofit> retrofitProvider;

  private DataModule_ProvideSurveyApiFactory(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SurveyApi get() {
    // Retrofit is fetched on every call, so this factory itself keeps no SurveyApi between calls.
    return provideSurveyApi(module, retrofitProvider.get());
  }

  public static DataModule_ProvideSurveyApiFactory create(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideSurveyApiFactory(module, retrofitProvider);
  }

  public static SurveyApi provideSurveyApi(DataModule instance, Retrofit retrofit) {
    // Throws NullPointerException when the module returns null, so a SurveyApi returned here is
    // never null.
    return Preconditions.checkNotNullFromProvides(instance.provideSurveyApi(retrofit));
  }
}
