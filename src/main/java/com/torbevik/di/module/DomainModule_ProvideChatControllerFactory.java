/*
 * Supplies the TytoChatController from six inputs: an Android Context, the chat repository, the
 * settings manager, the service controller, a ContextProvider and a StorageHelper. create() stores
 * a provider for each alongside the DomainModule. get() resolves them in that order and passes
 * them to the static provideChatController, which calls the module and throws on a null result.
 */
package com.torbevik.di.module;

import android.content.Context;

import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.service_controller.ServiceController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.feature.chat.data.TytoChatRepository;
import com.torbevik.feature.chat.domain.TytoChatController;
import com.torbevik.ui.router.ContextProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideChatControllerFactory implements Factory<TytoChatController> {
  private final DomainModule module;

  private final Provider<Context> contextProvider;

  private final Provider<TytoChatRepository> chatRepositoryProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<ServiceController> serviceControllerProvider;

  /**
   * The name ends in ProviderProvider because this is a Provider of the ContextProvider type. It
   * is distinct from contextProvider, which yields a plain Context.
   */
  private final Provider<ContextProvider> contextProviderProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private DomainModule_ProvideChatControllerFactory(DomainModule module,
      Provider<Context> contextProvider, Provider<TytoChatRepository> chatRepositoryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<ContextProvider> contextProviderProvider,
      Provider<StorageHelper> storageHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.serviceControllerProvider = serviceControllerProvider;
    this.contextProviderProvider = contextProviderProvider;
    this.storageHelperProvider = storageHelperProvider;
  }

  @Override
  public TytoChatController get() {
    // The Context and the ContextProvider are resolved here as separate arguments. Evaluation runs
    // left to right, so a throwing provider leaves the later ones unresolved and no controller is
    // built.
    return provideChatController(module, contextProvider.get(), chatRepositoryProvider.get(), settingsManagerProvider.get(), serviceControllerProvider.get(), contextProviderProvider.get(), storageHelperProvider.get());
  }

  public static DomainModule_ProvideChatControllerFactory create(DomainModule module,
      Provider<Context> contextProvider, Provider<TytoChatRepository> chatRepositoryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<ContextProvider> contextProviderProvider,
      Provider<StorageHelper> storageHelperProvider) {
    return new DomainModule_ProvideChatControllerFactory(module, contextProvider, chatRepositoryProvider, settingsManagerProvider, serviceControllerProvider, contextProviderProvider, storageHelperProvider);
  }

  /**
   * The names here differ in meaning from the fields. context is the Context, and contextProvider
   * is the resolved ContextProvider instance, not a Provider.
   */
  public static TytoChatController provideChatController(DomainModule instance, Context context,
      TytoChatRepository chatRepository, SettingsManager settingsManager,
      ServiceController serviceController, ContextProvider contextProvider,
      StorageHelper storageHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideChatController(context, chatRepository, settingsManager, serviceController, contextProvider, storageHelper));
  }
}
