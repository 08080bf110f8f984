/*
 * Supplies a TytoCallParticipantManager to Dagger from a SettingsManager and a
 * TytoCallParticipantRepository. The factory holds both as Providers and resolves them only when
 * get runs. It then hands them to DomainModule.provideTytoCallParticipantManager through the
 * static helper of the same name. The static create method is the only public way to build the
 * factory, since the constructor is private.
 */
package com.torbevik.di.module;

import com.torbevik.data.repository.call_participant.TytoCallParticipantRepository;
import com.torbevik.domain.add_guest.TytoCallParticipantManager;
import com.torbevik.domain.settings.SettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideTytoCallParticipantManagerFactory implements Factory<TytoCallParticipantManager> {
  private final DomainModule module;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<TytoCallParticipantRepository> callParticipantRepositoryProvider;

  private DomainModule_ProvideTytoCallParticipantManagerFactory(DomainModule module,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<TytoCallParticipantRepository> callParticipantRepositoryProvider) {
    this.module = module;
    this.settingsManagerProvider = settingsManagerProvider;
    this.callParticipantRepositoryProvider = callParticipantRepositoryProvider;
  }

  @Override
  public TytoCallParticipantManager get() {
    // Both providers are asked again on every call, so the module method runs once per get and no
    // instance is kept here.
    return provideTytoCallParticipantManager(module, settingsManagerProvider.get(), callParticipantRepositoryProvider.get());
  }

  public static DomainModule_ProvideTytoCallParticipantManagerFactory create(DomainModule module,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<TytoCallParticipantRepository> callParticipantRepositoryProvider) {
    return new DomainModule_ProvideTytoCallParticipantManagerFactory(module, settingsManagerProvider, callParticipantRepositoryProvider);
  }

  public static TytoCallParticipantManager provideTytoCallParticipantManager(DomainModule module,
      SettingsManager settingsManager,
      TytoCallParticipantRepository callParticipantRepository) {
    // Throws a NullPointerException if the module returns null, so a returned manager is never
    // null.
    return Preconditions.checkNotNullFromProvides(module.provideTytoCallParticipantManager(settingsManager, callParticipantRepository));
  }
}
