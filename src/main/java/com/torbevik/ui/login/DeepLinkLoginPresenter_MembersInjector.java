/*
 * Injects the fifteen dependencies of a DeepLinkLoginPresenter via Dagger field injection. The
 * first ten are set through the static helpers of ApiCheckPresenter_MembersInjector and
 * BaseLoginPresenter_MembersInjector, which the compiler accepts only because the presenter is a
 * BaseLoginPresenter subtype. The last five are Gson, SettingsController, IActionDispatcher,
 * AnalyticsEventsManager and TytoExternalInstructionsManager, and helpers in this class set them.
 * create stores the Providers, and injectMembers pulls a value from each in that fixed order,
 * inherited fields first.
 */
package com.torbevik.ui.login;

import com.google.gson.Gson;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.external_instructions.TytoExternalInstructionsManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.PlatformDelegate;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.login.LoginController;
import com.torbevik.domain.notifications.PushNotificationHandler;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.base.branding.IBrandingDataStore;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class DeepLinkLoginPresenter_MembersInjector implements MembersInjector<DeepLinkLoginPresenter> {
  /**
   * The first ten Provider fields mirror BaseLoginPresenter_MembersInjector's fields in the same
   * order. This keeps the inherited block of injectMembers lined up one to one with them.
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
   * From here on, the Providers feed the fields assigned by this class's own helpers rather than
   * by the base injector's.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<TytoExternalInstructionsManager> instructionsManagerProvider;

  /**
   * Private, so instances are built only through create, which passes all fifteen Providers in the
   * order listed.
   */
  private DeepLinkLoginPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<IBrandingDataStore> brandingDataStoreProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DialogStepRegistry> dialogStepRegistryProvider,
      Provider<LoginController> controllerProvider,
      Provider<PlatformDelegate> platformDelegateProvider,
      Provider<PushNotificationHandler> pushHandlerProvider,
      Provider<Gson> gsonProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<TytoExternalInstructionsManager> instructionsManagerProvider) {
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
    this.gsonProvider = gsonProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.instructionsManagerProvider = instructionsManagerProvider;
  }

  /**
   * Returns the injector typed as MembersInjector<DeepLinkLoginPresenter>. No Provider is queried
   * until injectMembers runs.
   */
  public static MembersInjector<DeepLinkLoginPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<IBrandingDataStore> brandingDataStoreProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DialogStepRegistry> dialogStepRegistryProvider,
      Provider<LoginController> controllerProvider,
      Provider<PlatformDelegate> platformDelegateProvider,
      Provider<PushNotificationHandler> pushHandlerProvider,
      Provider<Gson> gsonProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<TytoExternalInstructionsManager> instructionsManagerProvider) {
    return new DeepLinkLoginPresenter_MembersInjector(toolbarManagerProvider, storageHelperProvider, stateHolderProvider, brandingDataStoreProvider, dataStoreProvider, settingsManagerProvider, dialogStepRegistryProvider, controllerProvider, platformDelegateProvider, pushHandlerProvider, gsonProvider, settingsControllerProvider, dispatcherProvider, analyticsReporterProvider, instructionsManagerProvider);
  }

  /**
   * Base-class fields are injected before subclass fields, so the inherited ones are already in
   * place when gson and the rest are assigned. A failing get() stops injection at the point where
   * it throws.
   */
  @Override
  public void injectMembers(DeepLinkLoginPresenter instance) {
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    // The generic helpers of BaseLoginPresenter_MembersInjector accept this instance, with T
    // inferred from DeepLinkLoginPresenter's supertype. The inherited fields are therefore written
    // through the base injector instead of by duplicate code here.
    BaseLoginPresenter_MembersInjector.injectStorageHelper(instance, storageHelperProvider.get());
    BaseLoginPresenter_MembersInjector.injectStateHolder(instance, stateHolderProvider.get());
    BaseLoginPresenter_MembersInjector.injectBrandingDataStore(instance, brandingDataStoreProvider.get());
    BaseLoginPresenter_MembersInjector.injectDataStore(instance, dataStoreProvider.get());
    BaseLoginPresenter_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    BaseLoginPresenter_MembersInjector.injectDialogStepRegistry(instance, dialogStepRegistryProvider.get());
    BaseLoginPresenter_MembersInjector.injectController(instance, controllerProvider.get());
    BaseLoginPresenter_MembersInjector.injectPlatformDelegate(instance, platformDelegateProvider.get());
    BaseLoginPresenter_MembersInjector.injectPushHandler(instance, pushHandlerProvider.get());
    // The remaining five lookups use this class's helpers. Each helper only assigns and does not
    // validate the value.
    injectGson(instance, gsonProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectInstructionsManager(instance, instructionsManagerProvider.get());
  }

  /**
   * Public and static, so other code can set this field without building a
   * DeepLinkLoginPresenter_MembersInjector. The assignment compiles only because the field is
   * accessible from this package.
   */
  public static void injectGson(DeepLinkLoginPresenter instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectSettingsController(DeepLinkLoginPresenter instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }

  public static void injectDispatcher(DeepLinkLoginPresenter instance, IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectAnalyticsReporter(DeepLinkLoginPresenter instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }

  /**
   * Last step of injectMembers. Once it returns, each of the fifteen Providers has been queried
   * exactly once for this instance.
   */
  public static void injectInstructionsManager(DeepLinkLoginPresenter instance,
      TytoExternalInstructionsManager instructionsManager) {
    instance.instructionsManager = instructionsManager;
  }
}
