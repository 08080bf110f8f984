/*
 * Wraps DataModule.providePasswordRepository so a PasswordRepository can be requested through a
 * Factory. get() takes a PasswordApi from its provider and forwards it with the held module.
 */
package com.torbevik.di.module;

import com.torbevik.data.api.password.PasswordApi;
import com.torbevik.data.repository.password.PasswordRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataModule_ProvidePasswordRepositoryFactory implements Factory<PasswordRepository> {
  private final DataModule module;

  private final Provider<PasswordApi> passwordApiProvider;

  private DataModule_ProvidePasswordRepositoryFactory(DataModule module,
      Provider<PasswordApi> passwordApiProvider) {
    this.module = module;
    this.passwordApiProvider = passwordApiProvider;
  }

  @Override
  public PasswordRepository get() {
    return providePasswordRepository(module, passwordApiProvider.get());
  }

  public static DataModule_ProvidePasswordRepositoryFactory create(DataModule module,
      Provider<PasswordApi> passwordApiProvider) {
    return new DataModule_ProvidePasswordRepositoryFactory(module, passwordApiProvider);
  }

  public static PasswordRepository providePasswordRepository(DataModule instance,
      PasswordApi passwordApi) {
    // The result goes through checkNotNullFromProvides, so a module method returning null throws
    // NullPointerException here instead of letting a null repository reach its users.
    return Preconditions.checkNotNullFromProvides(instance.providePasswordRepository(passwordApi));
  }
}
