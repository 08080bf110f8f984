/*
 * Supplies a UserRepository by resolving a UserApi and a Gson from their providers and passing
 * them to DataModule.provideUserRepository, which must not return null.
 */
package com.torbevik.di.module;

import com.google.gson.Gson;
import com.torbevik.data.api.user.UserApi;
import com.torbevik.data.repository.user.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
  private final DataModule module;

  private final Provider<UserApi> userApiProvider;

  private final Provider<Gson> gsonProvider;

  private DataModule_ProvideUserRepositoryFactory(DataModule module,
      Provider<UserApi> userApiProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.userApiProvider = userApiProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public UserRepository get() {
    // Each get() resolves both providers, UserApi first, and calls the module again, so no
    // repository is cached in this factory.
    return provideUserRepository(module, userApiProvider.get(), gsonProvider.get());
  }

  public static DataModule_ProvideUserRepositoryFactory create(DataModule module,
      Provider<UserApi> userApiProvider, Provider<Gson> gsonProvider) {
    return new DataModule_ProvideUserRepositoryFactory(module, userApiProvider, gsonProvider);
  }

  /**
   * Direct path for callers that already hold both dependencies; a null from the module still
   * throws NullPointerException.
   */
  public static UserRepository provideUserRepository(DataModule instance, UserApi userApi,
      Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserRepository(userApi, gson));
  }
}
