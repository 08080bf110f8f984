/*
 * Fills the twelve injected fields of an AboutPresenter from Dagger providers once the object
 * exists, rather than through its constructor. The injector is built once with create, which
 * captures one Provider per dependency. injectMembers is then called on each presenter instance:
 * it pulls a value from every provider and hands it to a setter. The toolbar manager is written
 * through ApiCheckPresenter's injector, and the other eleven fields through the public static
 * setters below, which write straight into AboutPresenter fields and can also be called alone to
 * set one field.
 */
package com.torbevik.ui.about;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.login.LoginController;
import com.torbevik.domain.models.PlatformInfo;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.base.branding.IBrandingDataStore;
import com.torbevik.ui.livechat.LiveChatFactory;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.web_rtc.core.ISignalingServiceWebSocketClient;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Holds providers rather than values, so each injectMembers call asks them again. Whether that
 * yields a fresh object or a shared one is decided by each provider's binding, not here.
 */
public final class AboutPresenter_MembersInjector implements MembersInjector<AboutPresenter> {
  /**
   * Feeds the toolbar field, which is written through ApiCheckPresenter's injector rather than a
   * setter in this class.
   */
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<LoginController> controllerProvider;

  private final Provider<IBrandingDataStore> brandingDataStoreProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<ISignalingServiceWebSocketClient> signalingServiceWebSocketClientProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<LiveChatFactory> liveChatFactoryProvider;

  private final Provider<PlatformInfo> platformInfoProvider;

  /**
   * Private, so create is the only way to build the injector. It stores the providers without
   * checking them, so a null provider only fails, with a NullPointerException, when injectMembers
   * calls get on it.
   */
  private AboutPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<LoginController> controllerProvider,
      Provider<IBrandingDataStore> brandingDataStoreProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<ISignalingServiceWebSocketClient> signalingServiceWebSocketClientProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<LiveChatFactory> liveChatFactoryProvider,
      Provider<PlatformInfo> platformInfoProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.controllerProvider = controllerProvider;
    this.brandingDataStoreProvider = brandingDataStoreProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.signalingServiceWebSocketClientProvider = signalingServiceWebSocketClientProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.liveChatFactoryProvider = liveChatFactoryProvider;
    this.platformInfoProvider = platformInfoProvider;
  }

  /**
   * Parameter order must match the private constructor's. Every provider here has a distinct type
   * argument, so a swapped pair fails to compile rather than wiring the wrong dependency.
   */
  public static MembersInjector<AboutPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<LoginController> controllerProvider,
      Provider<IBrandingDataStore> brandingDataStoreProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<ISignalingServiceWebSocketClient> signalingServiceWebSocketClientProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<LiveChatFactory> liveChatFactoryProvider,
      Provider<PlatformInfo> platformInfoProvider) {
    return new AboutPresenter_MembersInjector(
        toolbarManagerProvider, 
        dispatcherProvider, 
        controllerProvider, 
        brandingDataStoreProvider, 
        settingsControllerProvider, 
        storageHelperProvider, 
        settingsManagerProvider, 
        analyticsReporterProvider, 
        signalingServiceWebSocketClientProvider, 
        stateHolderProvider, 
        liveChatFactoryProvider, 
        platformInfoProvider);
  }

  /**
   * Calls get on each provider once per call, in the written order, and assigns the result at
   * once. If any get throws, the fields after it stay unset and the instance is only partly
   * injected.
   */
  @Override
  public void injectMembers(AboutPresenter instance) {
    // The toolbar manager comes first and goes through ApiCheckPresenter's injector, which accepts
    // this AboutPresenter. That injector owns the field, so this class declares no setter for it.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectController(instance, controllerProvider.get());
    injectBrandingDataStore(instance, brandingDataStoreProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectSignalingServiceWebSocketClient(instance, signalingServiceWebSocketClientProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectLiveChatFactory(instance, liveChatFactoryProvider.get());
    injectPlatformInfo(instance, platformInfoProvider.get());
  }

  /**
   * Each static setter below writes one field directly with no null check. A null instance throws
   * NullPointerException, while a null value is stored as given.
   */
  public static void injectDispatcher(AboutPresenter instance, IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectController(AboutPresenter instance, LoginController controller) {
    instance.controller = controller;
  }

  public static void injectBrandingDataStore(AboutPresenter instance,
      IBrandingDataStore brandingDataStore) {
    instance.brandingDataStore = brandingDataStore;
  }

  public static void injectSettingsController(AboutPresenter instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }

  public static void injectStorageHelper(AboutPresenter instance, StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }

  public static void injectSettingsManager(AboutPresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectAnalyticsReporter(AboutPresenter instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }

  /**
   * Same pattern as the other setters. The client it stores is whatever the provider returned at
   * injection time, not at the time the injector was created.
   */
  public static void injectSignalingServiceWebSocketClient(AboutPresenter instance,
      ISignalingServiceWebSocketClient signalingServiceWebSocketClient) {
    instance.signalingServiceWebSocketClient = signalingServiceWebSocketClient;
  }

  public static void injectStateHolder(AboutPresenter instance, StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  public static void injectLiveChatFactory(AboutPresenter instance,
      LiveChatFactory liveChatFactory) {
    instance.liveChatFactory = liveChatFactory;
  }

  public static void injectPlatformInfo(AboutPresenter instance, PlatformInfo platformInfo) {
    instance.platformInfo = platformInfo;
  }
}
