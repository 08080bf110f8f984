/*
 * Fills the ten injectable fields of a BaseLoginPresenter<T> from Dagger Providers. create
 * captures the Providers, and injectMembers fetches one value from each, in declaration order, and
 * hands it to a static helper. The toolbar manager goes through ApiCheckPresenter_MembersInjector,
 * while the other nine use the public static helpers here, which write directly to the presenter's
 * fields. Because those helpers are public and static, injectors for subclasses can reuse them,
 * and DeepLinkLoginPresenter_MembersInjector does so for all nine.
 */
package com.torbevik.ui.login;

import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.PlatformDelegate;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.login.LoginController;
import com.torbevik.domain.notifications.PushNotificationHandler;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.base.branding.IBrandingDataStore;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * The type parameter T only carries the presenter's own type argument through. Nothing in this
 * class reads it or constrains it.
 */
public final class BaseLoginPresenter_MembersInjector<T> implements MembersInjector<BaseLoginPresenter<T>> {
  /**
   * There is one final Provider per injected field, kept in the same order in the constructor,
   * create and injectMembers. Adding a dependency means extending all four places together.
   */
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<IBrandingDataStore> brandingDataStoreProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DialogStepRegistry> dialogStepRegistryProvider;

  private final Provider<LoginController> controllerProvider;

  private final Provider<PlatformDelegate> platformDelegateProvider;

  private final Provider<PushNotificationHandler> pushHandlerProvider;

  /**
   * This constructor is reachable only through create. It stores references without calling get(),
   * so building the injector performs no lookups.
   */
  private BaseLoginPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<IBrandingDataStore> brandingDataStoreProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DialogStepRegistry> dialogStepRegistryProvider,
      Provider<LoginController> controllerProvider,
      Provider<PlatformDelegate> platformDelegateProvider,
      Provider<PushNotificationHandler> pushHandlerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.brandingDataStoreProvider = brandingDataStoreProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dialogStepRegistryProvider = dialogStepRegistryProvider;
    this.controllerProvider = controllerProvider;
    this.platformDelegateProvider = platformDelegateProvider;
    this.pushHandlerProvider = pushHandlerProvider;
  }

  /**
   * Static generic factory in which T is inferred from the caller's target type. For example,
   * assigning the result to MembersInjector<BaseLoginPresenter<String>> fixes T as String. The
   * Providers are the same whatever T is.
   */
  public static <T> MembersInjector<BaseLoginPresenter<T>> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<IBrandingDataStore> brandingDataStoreProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DialogStepRegistry> dialogStepRegistryProvider,
      Provider<LoginController> controllerProvider,
      Provider<PlatformDelegate> platformDelegateProvider,
      Provider<PushNotificationHandler> pushHandlerProvider) {
    return new BaseLoginPresenter_MembersInjector<T>(toolbarManagerProvider, storageHelperProvider, stateHolderProvider, brandingDataStoreProvider, dataStoreProvider, settingsManagerProvider, dialogStepRegistryProvider, controllerProvider, platformDelegateProvider, pushHandlerProvider);
  }

  /**
   * Runs the ten lookups one after another. If a get() throws, the remaining lookups are skipped
   * and the presenter is left partly injected, with the later fields still holding their previous
   * values.
   */
  @Override
  public void injectMembers(BaseLoginPresenter<T> instance) {
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectBrandingDataStore(instance, brandingDataStoreProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectDialogStepRegistry(instance, dialogStepRegistryProvider.get());
    injectController(instance, controllerProvider.get());
    injectPlatformDelegate(instance, platformDelegateProvider.get());
    injectPushHandler(instance, pushHandlerProvider.get());
  }

  /**
   * Each helper is a single field assignment with no null check on either argument. A null value
   * is stored as is, and a null instance throws NullPointerException at the assignment.
   */
  public static <T> void injectStorageHelper(BaseLoginPresenter<T> instance,
      StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }

  public static <T> void injectStateHolder(BaseLoginPresenter<T> instance,
      StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  public static <T> void injectBrandingDataStore(BaseLoginPresenter<T> instance,
      IBrandingDataStore brandingDataStore) {
    instance.brandingDataStore = brandingDataStore;
  }

  public static <T> void injectDataStore(BaseLoginPresenter<T> instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static <T> void injectSettingsManager(BaseLoginPresenter<T> instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static <T> void injectDialogStepRegistry(BaseLoginPresenter<T> instance,
      DialogStepRegistry dialogStepRegistry) {
    instance.dialogStepRegistry = dialogStepRegistry;
  }

  /**
   * This helper is also called by DeepLinkLoginPresenter_MembersInjector, as are the other public
   * helpers here. Changing its signature or the field it writes therefore affects that injector
   * too.
   */
  public static <T> void injectController(BaseLoginPresenter<T> instance,
      LoginController controller) {
    instance.controller = controller;
  }

  public static <T> void injectPlatformDelegate(BaseLoginPresenter<T> instance,
      PlatformDelegate platformDelegate) {
    instance.platformDelegate = platformDelegate;
  }

  public static <T> void injectPushHandler(BaseLoginPresenter<T> instance,
      PushNotificationHandler pushHandler) {
    instance.pushHandler = pushHandler;
  }
}
