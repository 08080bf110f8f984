/*
 * Builds a UserManager on request by resolving six dependencies from their providers and passing
 * them, with the stored DomainModule, to the module's provideUserManager method. Because the
 * constructor is private, create is the only way to get a factory, and it only stores the module
 * and providers without resolving anything. Resolution waits until get(), which forwards to the
 * static provideUserManager. Callers that already hold the dependency instances can use that
 * static method directly. A null return from the module method becomes a NullPointerException.
 */
package com.torbevik.di.module;

import com.torbevik.data.repository.user.UserRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.external_instructions.TytoExternalInstructionsManager;
import com.torbevik.domain.public_manager.PublicManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.text.TytoTextManager;
import com.torbevik.domain.user.UserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideUserManagerFactory implements Factory<UserManager> {
  private final DomainModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<PublicManager> publicManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<TytoExternalInstructionsManager> instructionsManagerProvider;

  private final Provider<TytoTextManager> textManagerProvider;

  private DomainModule_ProvideUserManagerFactory(DomainModule module,
      Provider<UserRepository> userRepositoryProvider, Provider<DataStore> dataStoreProvider,
      Provider<PublicManager> publicManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<TytoExternalInstructionsManager> instructionsManagerProvider,
      Provider<TytoTextManager> textManagerProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.publicManagerProvider = publicManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.instructionsManagerProvider = instructionsManagerProvider;
    this.textManagerProvider = textManagerProvider;
  }

  @Override
  public UserManager get() {
    // Java evaluates arguments left to right, so the user repository is resolved first and the
    // text manager last. If any provider throws, the later providers and the module method are not
    // reached. Nothing is cached, so each call asks every provider and the module again.
    return provideUserManager(module, userRepositoryProvider.get(), dataStoreProvider.get(), publicManagerProvider.get(), settingsManagerProvider.get(), instructionsManagerProvider.get(), textManagerProvider.get());
  }

  public static DomainModule_ProvideUserManagerFactory create(DomainModule module,
      Provider<UserRepository> userRepositoryProvider, Provider<DataStore> dataStoreProvider,
      Provider<PublicManager> publicManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<TytoExternalInstructionsManager> instructionsManagerProvider,
      Provider<TytoTextManager> textManagerProvider) {
    return new DomainModule_ProvideUserManagerFactory(module, userRepositoryProvider, dataStoreProvider, publicManagerProvider, settingsManagerProvider, instructionsManagerProvider, textManagerProvider);
  }

  public static UserManager provideUserManager(DomainModule instance,
      UserRepository userRepository, DataStore dataStore, PublicManager publicManager,
      SettingsManager settingsManager, TytoExternalInstructionsManager instructionsManager,
      TytoTextManager textManager) {
    // Parameter order here must match the module method's. A null module instance fails with
    // NullPointerException when the module method is called, before the null check runs.
    return Preconditions.checkNotNullFromProvides(instance.provideUserManager(userRepository, dataStore, publicManager, settingsManager, instructionsManager, textManager));
  }
}
