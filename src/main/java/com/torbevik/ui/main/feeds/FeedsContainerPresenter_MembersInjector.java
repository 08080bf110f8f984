/*
 * Fills the dependency fields of a FeedsContainerPresenter that already exists, as a Dagger
 * MembersInjector. create stores seventeen providers, one per dependency, and injectMembers later
 * calls get on each one and writes the result into the presenter. Three values go through static
 * helpers of ApiCheckPresenter_MembersInjector and DeviceStateCheckPresenter_MembersInjector. The
 * other fourteen go through this class's own static inject methods, which assign the presenter's
 * fields directly. No provider is asked for a value until injectMembers runs.
 */
package com.torbevik.ui.main.feeds;

import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.device.DevicePairingController;
import com.torbevik.domain.feeds.FeedsController;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.main.MainController;
import com.torbevik.domain.message.MessageManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.patient.PatientController;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.user.UserManager;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.base.DeviceStateCheckPresenter_MembersInjector;
import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.utils.BadgeManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Holds only providers, never resolved values, so one injector can fill any number of presenters,
 * and every fill asks each provider again.
 */
public final class FeedsContainerPresenter_MembersInjector implements MembersInjector<FeedsContainerPresenter> {
  /**
   * This provider's value is handed to ApiCheckPresenter_MembersInjector's helper instead of being
   * assigned by a method of this class.
   */
  private final Provider<ToolbarManager> toolbarManagerProvider;

  /**
   * This provider and the settings manager provider below feed
   * DeviceStateCheckPresenter_MembersInjector's helpers, not a field write in this class.
   */
  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  /**
   * Each remaining provider pairs with exactly one static inject method below, in the same order.
   */
  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<DevicePairingController> pairingControllerProvider;

  private final Provider<MessageManager> messageManagerProvider;

  private final Provider<MainController> mainControllerProvider;

  private final Provider<FeedsController> feedsControllerProvider;

  private final Provider<PatientController> patientsControllerProvider;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<BadgeManager> badgeManagerProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<UserManager> userManagerProvider;

  /**
   * Private, so instances come only from create. It stores the providers without calling any of
   * them, so a dependency that cannot be built yet causes no failure at this point.
   */
  private FeedsContainerPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<DevicePairingController> pairingControllerProvider,
      Provider<MessageManager> messageManagerProvider,
      Provider<MainController> mainControllerProvider,
      Provider<FeedsController> feedsControllerProvider,
      Provider<PatientController> patientsControllerProvider,
      Provider<ContextProvider> contextProvider, Provider<BadgeManager> badgeManagerProvider,
      Provider<DataStore> dataStoreProvider, Provider<StateHolder> stateHolderProvider,
      Provider<UserManager> userManagerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.pairingControllerProvider = pairingControllerProvider;
    this.messageManagerProvider = messageManagerProvider;
    this.mainControllerProvider = mainControllerProvider;
    this.feedsControllerProvider = feedsControllerProvider;
    this.patientsControllerProvider = patientsControllerProvider;
    this.contextProvider = contextProvider;
    this.badgeManagerProvider = badgeManagerProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.userManagerProvider = userManagerProvider;
  }

  /**
   * Resolves and assigns in a fixed order: the three helper-injected values first, then this
   * class's fields in the order they are declared. Each get runs just before its write, so if a
   * provider throws, the fields written before it stay set and those after it keep their old
   * values. A null from a provider is written as is, since no check is made here.
   */
  @Override
  public void injectMembers(FeedsContainerPresenter instance) {
    // The presenter is passed to helpers of other injectors, so it must be assignable to the
    // parameter types those helpers accept. Changing that type relationship breaks these calls at
    // compile time.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    DeviceStateCheckPresenter_MembersInjector.injectDeviceManager(instance, deviceManagerProvider.get());
    DeviceStateCheckPresenter_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    // From here on each value lands in a field of the presenter itself through this class's static
    // methods.
    injectDispatcher(instance, dispatcherProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
    injectPairingController(instance, pairingControllerProvider.get());
    injectMessageManager(instance, messageManagerProvider.get());
    injectMainController(instance, mainControllerProvider.get());
    injectFeedsController(instance, feedsControllerProvider.get());
    injectPatientsController(instance, patientsControllerProvider.get());
    injectContextProvider(instance, contextProvider.get());
    injectBadgeManager(instance, badgeManagerProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    // When this returns without an exception, all seventeen dependencies handled here have been
    // written once for this call.
    injectUserManager(instance, userManagerProvider.get());
  }

  /**
   * Arguments are passed on in the constructor's order. Every parameter has a distinct type, so
   * swapping two of them would not compile. The result is typed as MembersInjector, so callers
   * depend only on injectMembers.
   */
  public static MembersInjector<FeedsContainerPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<DevicePairingController> pairingControllerProvider,
      Provider<MessageManager> messageManagerProvider,
      Provider<MainController> mainControllerProvider,
      Provider<FeedsController> feedsControllerProvider,
      Provider<PatientController> patientsControllerProvider,
      Provider<ContextProvider> contextProvider, Provider<BadgeManager> badgeManagerProvider,
      Provider<DataStore> dataStoreProvider, Provider<StateHolder> stateHolderProvider,
      Provider<UserManager> userManagerProvider) {
    return new FeedsContainerPresenter_MembersInjector(toolbarManagerProvider, deviceManagerProvider, settingsManagerProvider, dispatcherProvider, analyticsReporterProvider, settingsControllerProvider, storageHelperProvider, pairingControllerProvider, messageManagerProvider, mainControllerProvider, feedsControllerProvider, patientsControllerProvider, contextProvider, badgeManagerProvider, dataStoreProvider, stateHolderProvider, userManagerProvider);
  }

  /**
   * Each static inject method writes one field directly, so that field must stay visible from this
   * package: making it private or renaming it breaks the method. These methods take an
   * already-resolved value, so a caller can set a single dependency without building an injector
   * or touching providers.
   */
  public static void injectDispatcher(FeedsContainerPresenter instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectAnalyticsReporter(FeedsContainerPresenter instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }

  public static void injectSettingsController(FeedsContainerPresenter instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }

  public static void injectStorageHelper(FeedsContainerPresenter instance,
      StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }

  public static void injectPairingController(FeedsContainerPresenter instance,
      DevicePairingController pairingController) {
    instance.pairingController = pairingController;
  }

  public static void injectMessageManager(FeedsContainerPresenter instance,
      MessageManager messageManager) {
    instance.messageManager = messageManager;
  }

  public static void injectMainController(FeedsContainerPresenter instance,
      MainController mainController) {
    instance.mainController = mainController;
  }

  public static void injectFeedsController(FeedsContainerPresenter instance,
      FeedsController feedsController) {
    instance.feedsController = feedsController;
  }

  public static void injectPatientsController(FeedsContainerPresenter instance,
      PatientController patientsController) {
    instance.patientsController = patientsController;
  }

  public static void injectContextProvider(FeedsContainerPresenter instance,
      ContextProvider contextProvider) {
    instance.contextProvider = contextProvider;
  }

  public static void injectBadgeManager(FeedsContainerPresenter instance,
      BadgeManager badgeManager) {
    instance.badgeManager = badgeManager;
  }

  /**
   * Like the methods above, this overwrites whatever the field held before, including a value set
   * by an earlier injection.
   */
  public static void injectDataStore(FeedsContainerPresenter instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectStateHolder(FeedsContainerPresenter instance, StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  /**
   * Last write performed by injectMembers, so the user manager is set only after every other
   * provider has been resolved.
   */
  public static void injectUserManager(FeedsContainerPresenter instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
