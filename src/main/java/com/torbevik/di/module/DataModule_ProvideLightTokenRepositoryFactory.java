/*
 * Builds a LightTokenRepository from a LightTokenApi and a Gson. Both are fetched from providers
 * on every get() and passed, with the held DataModule, to provideLightTokenRepository. The static
 * method performs the module call and the non-null check, so get() and direct static callers
 * behave the same.
 */
package com.torbevik.di.module;

import com.google.gson.Gson;
import com.torbevik.data.api.light_token.LightTokenApi;
import com.torbevik.data.repository.light_token.LightTokenRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataModule_ProvideLightTokenRepositoryFactory implements Factory<LightTokenRepository> {
  private final DataModule module;

  private final Provider<LightTokenApi> lightTokenApiProvider;

  private final Provider<Gson> gsonProvider;

  private DataModule_ProvideLightTokenRepositoryFactory(DataModule module,
      Provider<LightTokenApi> lightTokenApiProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.lightTokenApiProvider = lightTokenApiProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LightTokenRepository get() {
    // The API provider is resolved before the Gson provider. If resolving the API throws, Gson is
    // never requested for that call.
    return provideLightTokenRepository(module, lightTokenApiProvider.get(), gsonProvider.get());
  }

  public static DataModule_ProvideLightTokenRepositoryFactory create(DataModule module,
      Provider<LightTokenApi> lightTokenApiProvider, Provider<Gson> gsonProvider) {
    return new DataModule_ProvideLightTokenRepositoryFactory(module, lightTokenApiProvider, gsonProvider);
  }

  public static LightTokenRepository provideLightTokenRepository(DataModule instance,
      LightTokenApi api, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.provideLightTokenRepository(api, gson));
  }
}
