/*
 * Wires seven collaborators into a messaging service instance: branding data store, settings
 * controller, storage helper, public repository, light token repository, push notification handler
 * and chat controller. create builds the injector around one provider per collaborator.
 * injectMembers then reads each provider once per call, in that fixed order, and hands the value
 * to a public static setter that writes the matching field on the instance. The injector keeps no
 * state apart from the providers, so one injector can fill many instances.
 */
package com.torbevik.firebase;

import com.torbevik.data.repository.light_token.LightTokenRepository;
import com.torbevik.data.repository.public_repository.PublicRepository;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.notifications.PushNotificationHandler;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.feature.chat.domain.TytoChatController;
import com.torbevik.ui.base.branding.IBrandingDataStore;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MessagingService_MembersInjector implements MembersInjector<MessagingService> {
  /**
   * All seven provider fields are final and assigned only in the private constructor, so the set
   * of providers cannot change after create returns.
   */
  private final Provider<IBrandingDataStore> brandingDataStoreProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<PublicRepository> publicRepositoryProvider;

  private final Provider<LightTokenRepository> lightTokenRepositoryProvider;

  private final Provider<PushNotificationHandler> pushNotificationHandlerProvider;

  private final Provider<TytoChatController> chatControllerProvider;

  /**
   * No argument is checked; a null provider is stored and fails with NullPointerException when
   * injectMembers calls get on it.
   */
  private MessagingService_MembersInjector(
      Provider<IBrandingDataStore> brandingDataStoreProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<PublicRepository> publicRepositoryProvider,
      Provider<LightTokenRepository> lightTokenRepositoryProvider,
      Provider<PushNotificationHandler> pushNotificationHandlerProvider,
      Provider<TytoChatController> chatControllerProvider) {
    this.brandingDataStoreProvider = brandingDataStoreProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.publicRepositoryProvider = publicRepositoryProvider;
    this.lightTokenRepositoryProvider = lightTokenRepositoryProvider;
    this.pushNotificationHandlerProvider = pushNotificationHandlerProvider;
    this.chatControllerProvider = chatControllerProvider;
  }

  @Override
  public void injectMembers(MessagingService instance) {
    // Order matters only for failures: if get throws for the public repository, the first three
    // fields are already set, while that field and the three after it keep their old values.
    injectBrandingDataStore(instance, brandingDataStoreProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
    injectPublicRepository(instance, publicRepositoryProvider.get());
    injectLightTokenRepository(instance, lightTokenRepositoryProvider.get());
    injectPushNotificationHandler(instance, pushNotificationHandlerProvider.get());
    injectChatController(instance, chatControllerProvider.get());
  }

  /**
   * Returns the injector typed as MembersInjector, so callers depend only on the injectMembers
   * contract and not on this class.
   */
  public static MembersInjector<MessagingService> create(
      Provider<IBrandingDataStore> brandingDataStoreProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<PublicRepository> publicRepositoryProvider,
      Provider<LightTokenRepository> lightTokenRepositoryProvider,
      Provider<PushNotificationHandler> pushNotificationHandlerProvider,
      Provider<TytoChatController> chatControllerProvider) {
    return new MessagingService_MembersInjector(brandingDataStoreProvider, settingsControllerProvider, storageHelperProvider, publicRepositoryProvider, lightTokenRepositoryProvider, pushNotificationHandlerProvider, chatControllerProvider);
  }

  /**
   * Setters are public and static so a single field can be assigned without building an injector;
   * each one simply overwrites the field, storing null if null is passed.
   */
  public static void injectBrandingDataStore(MessagingService instance,
      IBrandingDataStore brandingDataStore) {
    instance.brandingDataStore = brandingDataStore;
  }

  public static void injectSettingsController(MessagingService instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }

  public static void injectStorageHelper(MessagingService instance, StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }

  public static void injectPublicRepository(MessagingService instance,
      PublicRepository publicRepository) {
    instance.publicRepository = publicRepository;
  }

  public static void injectLightTokenRepository(MessagingService instance,
      LightTokenRepository lightTokenRepository) {
    instance.lightTokenRepository = lightTokenRepository;
  }

  public static void injectPushNotificationHandler(MessagingService instance,
      PushNotificationHandler pushNotificationHandler) {
    instance.pushNotificationHandler = pushNotificationHandler;
  }

  public static void injectChatController(MessagingService instance,
      TytoChatController chatController) {
    // With a null instance this assignment, like every other setter here, throws
    // NullPointerException.
    instance.chatController = chatController;
  }
}
