/*
 * Fills the fields of a SplashScreenPresenter that has already been constructed, using Dagger's
 * MembersInjector contract. create builds the injector from nineteen providers, one per
 * dependency, and keeps them until injectMembers is called. injectMembers pulls one value from
 * each provider and passes it to a static setter. The toolbar manager goes through
 * ApiCheckPresenter_MembersInjector's helper. The other eighteen go through this class's own
 * public static setters, which write straight into the presenter's package-visible fields. The
 * presenter must not read these fields until injectMembers has returned.
 */
package com.torbevik.ui.splash;

import com.torbevik.core.install_referrer.InstallReferrerWrapper;
import com.torbevik.data.repository.light_token.LightTokenRepository;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.PlatformDelegate;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.notifications.PushNotificationHandler;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.service_controller.ServiceController;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.states.TytoStateHolders;
import com.torbevik.feature.chat.domain.TytoChatController;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.base.branding.IBrandingDataStore;
import com.torbevik.ui.deeplink.IDeepLinkHandler;
import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.router.IAlertManager;
import com.torbevik.ui.widget.device_connection.DeviceConnectionIndicatorController;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SplashScreenPresenter_MembersInjector implements MembersInjector<SplashScreenPresenter> {
  /**
   * Each field holds a Provider, not a resolved value. Nothing is fetched until injectMembers
   * calls get(), so a binding that throws only fails during injection, never while the injector is
   * being built.
   */
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<IDeepLinkHandler> deepLinkHandlerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<PushNotificationHandler> pushHandlerProvider;

  private final Provider<IBrandingDataStore> brandingDataStoreProvider;

  private final Provider<ServiceController> serviceControllerProvider;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<InstallReferrerWrapper> installReferrerWrapperProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<DeviceConnectionIndicatorController> deviceConnectionIndicatorControllerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<PlatformDelegate> platformDelegateProvider;

  private final Provider<TytoStateHolders> tytoStateHoldersProvider;

  private final Provider<IAlertManager> alertManagerProvider;

  private final Provider<LightTokenRepository> lightTokenRepositoryProvider;

  private final Provider<TytoChatController> chatControllerProvider;

  private final Provider<DialogStepRegistry> dialogStepRegistryProvider;

  /**
   * Stores each provider as given, with no null checks. A null provider only shows up as a
   * NullPointerException at its get() call inside injectMembers. Instances come only through
   * create, because this constructor is private.
   */
  private SplashScreenPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<IDeepLinkHandler> deepLinkHandlerProvider,
      Provider<IActionDispatcher> dispatcherProvider, Provider<StorageHelper> storageHelperProvider,
      Provider<PushNotificationHandler> pushHandlerProvider,
      Provider<IBrandingDataStore> brandingDataStoreProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<ContextProvider> contextProvider,
      Provider<InstallReferrerWrapper> installReferrerWrapperProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<DeviceConnectionIndicatorController> deviceConnectionIndicatorControllerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<PlatformDelegate> platformDelegateProvider,
      Provider<TytoStateHolders> tytoStateHoldersProvider,
      Provider<IAlertManager> alertManagerProvider,
      Provider<LightTokenRepository> lightTokenRepositoryProvider,
      Provider<TytoChatController> chatControllerProvider,
      Provider<DialogStepRegistry> dialogStepRegistryProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.deepLinkHandlerProvider = deepLinkHandlerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.pushHandlerProvider = pushHandlerProvider;
    this.brandingDataStoreProvider = brandingDataStoreProvider;
    this.serviceControllerProvider = serviceControllerProvider;
    this.contextProvider = contextProvider;
    this.installReferrerWrapperProvider = installReferrerWrapperProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.deviceConnectionIndicatorControllerProvider = deviceConnectionIndicatorControllerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.platformDelegateProvider = platformDelegateProvider;
    this.tytoStateHoldersProvider = tytoStateHoldersProvider;
    this.alertManagerProvider = alertManagerProvider;
    this.lightTokenRepositoryProvider = lightTokenRepositoryProvider;
    this.chatControllerProvider = chatControllerProvider;
    this.dialogStepRegistryProvider = dialogStepRegistryProvider;
  }

  /**
   * Makes exactly one get() call per dependency on every invocation. Injecting the same presenter
   * twice reassigns all nineteen fields with whatever the providers return then. Whether those are
   * the same objects as before depends on how each binding is scoped.
   */
  @Override
  public void injectMembers(SplashScreenPresenter instance) {
    // The toolbar manager is assigned through ApiCheckPresenter_MembersInjector's helper rather
    // than a setter here, and it comes first. This follows Dagger's order of injecting members
    // declared higher in the type hierarchy before the presenter's own. A new dependency declared
    // at that level would be added to that helper, not to this class.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    // The remaining fields are assigned in declaration order. No setter reads a field set earlier,
    // so the order only matters if a provider's get() has side effects. If a get() throws, the
    // fields after it stay unset.
    injectDeepLinkHandler(instance, deepLinkHandlerProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
    injectPushHandler(instance, pushHandlerProvider.get());
    injectBrandingDataStore(instance, brandingDataStoreProvider.get());
    injectServiceController(instance, serviceControllerProvider.get());
    injectContextProvider(instance, contextProvider.get());
    injectInstallReferrerWrapper(instance, installReferrerWrapperProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
    injectDeviceConnectionIndicatorController(instance, deviceConnectionIndicatorControllerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectPlatformDelegate(instance, platformDelegateProvider.get());
    injectTytoStateHolders(instance, tytoStateHoldersProvider.get());
    injectAlertManager(instance, alertManagerProvider.get());
    injectLightTokenRepository(instance, lightTokenRepositoryProvider.get());
    injectChatController(instance, chatControllerProvider.get());
    injectDialogStepRegistry(instance, dialogStepRegistryProvider.get());
  }

  /**
   * Passes the providers positionally to the private constructor. Every parameter has a distinct
   * type argument, for example Provider<SettingsController> and Provider<SettingsManager>.
   * Swapping two arguments here or at a call site is therefore a compile error rather than a
   * silent miswiring.
   */
  public static MembersInjector<SplashScreenPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<IDeepLinkHandler> deepLinkHandlerProvider,
      Provider<IActionDispatcher> dispatcherProvider, Provider<StorageHelper> storageHelperProvider,
      Provider<PushNotificationHandler> pushHandlerProvider,
      Provider<IBrandingDataStore> brandingDataStoreProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<ContextProvider> contextProvider,
      Provider<InstallReferrerWrapper> installReferrerWrapperProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<DeviceConnectionIndicatorController> deviceConnectionIndicatorControllerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<PlatformDelegate> platformDelegateProvider,
      Provider<TytoStateHolders> tytoStateHoldersProvider,
      Provider<IAlertManager> alertManagerProvider,
      Provider<LightTokenRepository> lightTokenRepositoryProvider,
      Provider<TytoChatController> chatControllerProvider,
      Provider<DialogStepRegistry> dialogStepRegistryProvider) {
    return new SplashScreenPresenter_MembersInjector(toolbarManagerProvider, deepLinkHandlerProvider, dispatcherProvider, storageHelperProvider, pushHandlerProvider, brandingDataStoreProvider, serviceControllerProvider, contextProvider, installReferrerWrapperProvider, settingsControllerProvider, deviceConnectionIndicatorControllerProvider, settingsManagerProvider, analyticsReporterProvider, platformDelegateProvider, tytoStateHoldersProvider, alertManagerProvider, lightTokenRepositoryProvider, chatControllerProvider, dialogStepRegistryProvider);
  }

  /**
   * Writes directly into the presenter's field, so that field cannot be private. The setter is
   * public and static so that code outside this class can set one dependency without building a
   * full injector.
   */
  public static void injectDeepLinkHandler(SplashScreenPresenter instance,
      IDeepLinkHandler deepLinkHandler) {
    instance.deepLinkHandler = deepLinkHandler;
  }

  public static void injectDispatcher(SplashScreenPresenter instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectStorageHelper(SplashScreenPresenter instance,
      StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }

  public static void injectPushHandler(SplashScreenPresenter instance,
      PushNotificationHandler pushHandler) {
    instance.pushHandler = pushHandler;
  }

  public static void injectBrandingDataStore(SplashScreenPresenter instance,
      IBrandingDataStore brandingDataStore) {
    instance.brandingDataStore = brandingDataStore;
  }

  public static void injectServiceController(SplashScreenPresenter instance,
      ServiceController serviceController) {
    instance.serviceController = serviceController;
  }

  /**
   * The name contextProvider means two things here. This injector's field of that name is a
   * Provider<ContextProvider>, while the presenter's field holds the ContextProvider itself.
   * injectMembers unwraps it with contextProvider.get() before calling this setter.
   */
  public static void injectContextProvider(SplashScreenPresenter instance,
      ContextProvider contextProvider) {
    instance.contextProvider = contextProvider;
  }

  public static void injectInstallReferrerWrapper(SplashScreenPresenter instance,
      InstallReferrerWrapper installReferrerWrapper) {
    instance.installReferrerWrapper = installReferrerWrapper;
  }

  public static void injectSettingsController(SplashScreenPresenter instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }

  /**
   * The field is assigned whatever value was passed in, including null. Nothing here checks that
   * the indicator controller is usable before the presenter reads it.
   */
  public static void injectDeviceConnectionIndicatorController(SplashScreenPresenter instance,
      DeviceConnectionIndicatorController deviceConnectionIndicatorController) {
    instance.deviceConnectionIndicatorController = deviceConnectionIndicatorController;
  }

  public static void injectSettingsManager(SplashScreenPresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  /**
   * The parameter type is AnalyticsEventsManager, but the presenter stores it in a field named
   * analyticsReporter, so the setter keeps the field's name.
   */
  public static void injectAnalyticsReporter(SplashScreenPresenter instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }

  public static void injectPlatformDelegate(SplashScreenPresenter instance,
      PlatformDelegate platformDelegate) {
    instance.platformDelegate = platformDelegate;
  }

  public static void injectTytoStateHolders(SplashScreenPresenter instance,
      TytoStateHolders tytoStateHolders) {
    instance.tytoStateHolders = tytoStateHolders;
  }

  public static void injectAlertManager(SplashScreenPresenter instance, IAlertManager alertManager) {
    instance.alertManager = alertManager;
  }

  public static void injectLightTokenRepository(SplashScreenPresenter instance,
      LightTokenRepository lightTokenRepository) {
    instance.lightTokenRepository = lightTokenRepository;
  }

  public static void injectChatController(SplashScreenPresenter instance,
      TytoChatController chatController) {
    instance.chatController = chatController;
  }

  /**
   * The last assignment in injectMembers. Once it has run, every one of the nineteen dependencies
   * has been set on the presenter.
   */
  public static void injectDialogStepRegistry(SplashScreenPresenter instance,
      DialogStepRegistry dialogStepRegistry) {
    instance.dialogStepRegistry = dialogStepRegistry;
  }
}
