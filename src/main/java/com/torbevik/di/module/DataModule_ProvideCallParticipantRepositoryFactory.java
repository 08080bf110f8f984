/*
 * Produces a TytoCallParticipantRepository from a TytoCallParticipantApi: get() resolves the API
 * from its provider, then delegates to the static provideCallParticipantRepository, which calls
 * the module and null-checks what comes back.
 */
package com.torbevik.di.module;

import com.torbevik.data.api.call_participant.TytoCallParticipantApi;
import com.torbevik.data.repository.call_participant.TytoCallParticipantRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataModule_ProvideCallParticipantRepositoryFactory implements Factory<TytoCallParticipantRepository> {
  private final DataModule module;

  private final Provider<TytoCallParticipantApi> callParticipantApiProvider;

  /**
   * Reachable only through create; keeping the provider rather than an API instance defers
   * resolving the API until get() runs.
   */
  private DataModule_ProvideCallParticipantRepositoryFactory(DataModule module,
      Provider<TytoCallParticipantApi> callParticipantApiProvider) {
    this.module = module;
    this.callParticipantApiProvider = callParticipantApiProvider;
  }

  @Override
  public TytoCallParticipantRepository get() {
    return provideCallParticipantRepository(module, callParticipantApiProvider.get());
  }

  /**
   * Static entry point for wiring this factory; it resolves no dependency itself.
   */
  public static DataModule_ProvideCallParticipantRepositoryFactory create(DataModule module,
      Provider<TytoCallParticipantApi> callParticipantApiProvider) {
    return new DataModule_ProvideCallParticipantRepositoryFactory(module, callParticipantApiProvider);
  }

  public static TytoCallParticipantRepository provideCallParticipantRepository(
      DataModule instance, TytoCallParticipantApi tytoCallParticipantApi) {
    // A null repository from the module raises NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideCallParticipantRepository(tytoCallParticipantApi));
  }
}
