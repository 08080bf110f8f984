/*
 * Supplies SurveyManager instances by resolving a SurveyRepository, a DataStore and a Gson and
 * passing them to DomainModule.provideSurveyManager. create() constructs the factory. Each get()
 * resolves the three inputs in that order and runs the module method again, so reuse of one
 * manager is up to the surrounding graph rather than this class.
 */
package com.torbevik.di.module;

import com.google.gson.Gson;
import com.torbevik.data.repository.survey.SurveyRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.survey.SurveyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideSurveyManagerFactory implements Factory<SurveyManager> {
  private final DomainModule module;

  private final Provider<SurveyRepository> surveyRepositoryProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<Gson> gsonProvider;

  private DomainModule_ProvideSurveyManagerFactory(DomainModule module,
      Provider<SurveyRepository> surveyRepositoryProvider, Provider<DataStore> dataStoreProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.surveyRepositoryProvider = surveyRepositoryProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SurveyManager get() {
    // Providers are queried repository first, then data store, then Gson, matching the module
    // method's parameters.
    return provideSurveyManager(module, surveyRepositoryProvider.get(), dataStoreProvider.get(), gsonProvider.get());
  }

  public static DomainModule_ProvideSurveyManagerFactory create(DomainModule module,
      Provider<SurveyRepository> surveyRepositoryProvider, Provider<DataStore> dataStoreProvider,
      Provider<Gson> gsonProvider) {
    return new DomainModule_ProvideSurveyManagerFactory(module, surveyRepositoryProvider, dataStoreProvider, gsonProvider);
  }

  public static SurveyManager provideSurveyManager(DomainModule instance,
      SurveyRepository surveyRepository, DataStore dataStore, Gson gson) {
    // A null manager from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSurveyManager(surveyRepository, dataStore, gson));
  }
}
