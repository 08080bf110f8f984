/*
 * Supplies an LLMWebViewPresenter with its seven collaborators through Dagger field injection. The
 * create factory stores one Provider per dependency. Later, injectMembers asks each Provider for a
 * value and writes it into the presenter. Three values go through static helpers on
 * ApiCheckPresenter_MembersInjector and NavigationStepPresenter_MembersInjector, and the other
 * four go through this class's own static helpers. Nothing is fetched until injectMembers runs, so
 * every Provider must be able to deliver its value by then.
 */
package com.torbevik.ui.llm_chat;

import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LLMWebViewPresenter_MembersInjector implements MembersInjector<LLMWebViewPresenter> {
  /**
   * Each Provider field is final and set once in the constructor. A Provider is only queried
   * inside injectMembers, so one injector can be applied to any number of presenter instances.
   */
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<DataStore> dataStoreProvider;

  /**
   * Private, so create is the only way to build an injector. The constructor stores the arguments
   * without null checks and without calling get() on any of them.
   */
  private LLMWebViewPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<DataStore> dataStoreProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<LLMWebViewPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<DataStore> dataStoreProvider) {
    return new LLMWebViewPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, settingsControllerProvider, storageHelperProvider, dialogRegistryProvider, dataStoreProvider);
  }

  /**
   * Calls get() on each Provider in turn and passes the value straight to a helper. If any get()
   * throws, the fields set before it stay set and the later ones are left untouched.
   */
  @Override
  public void injectMembers(LLMWebViewPresenter instance) {
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    // The four helpers below assign LLMWebViewPresenter fields directly, which compiles only
    // because those fields are accessible from this package.
    injectSettingsController(instance, settingsControllerProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
  }

  /**
   * Each helper is a single assignment with no checks: a null value is stored as is, and a null
   * instance throws NullPointerException at the assignment.
   */
  public static void injectSettingsController(LLMWebViewPresenter instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }

  public static void injectStorageHelper(LLMWebViewPresenter instance, StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }

  public static void injectDialogRegistry(LLMWebViewPresenter instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectDataStore(LLMWebViewPresenter instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }
}
