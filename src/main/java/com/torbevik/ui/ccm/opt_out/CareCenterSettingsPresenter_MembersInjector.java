/*
 * Supplies the fields of a CareCenterSettingsPresenter after construction, following Dagger's
 * MembersInjector contract. The create factory stores five providers. injectMembers pulls one
 * value from each provider in a fixed order: the toolbar manager, step registry and analytics
 * manager go through the helpers of the base presenter injectors, then the data store and settings
 * manager are written by this class. Both of those own-field setters are public statics, so either
 * field can be set alone.
 */
package com.torbevik.ui.ccm.opt_out;

import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CareCenterSettingsPresenter_MembersInjector implements MembersInjector<CareCenterSettingsPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  /**
   * Kept private so the only entry point is create; holding providers rather than values delays
   * every lookup until a presenter is injected.
   */
  private CareCenterSettingsPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DataStore> dataStoreProvider, Provider<SettingsManager> settingsManagerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public void injectMembers(CareCenterSettingsPresenter instance) {
    // Each provider is read on every call, so two presenters share a DataStore or SettingsManager
    // only if the binding behind that provider hands back the same object.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    // The data store is set before the settings manager, and both come after the three fields
    // handled by the base-presenter helpers.
    injectDataStore(instance, dataStoreProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  public static MembersInjector<CareCenterSettingsPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DataStore> dataStoreProvider, Provider<SettingsManager> settingsManagerProvider) {
    return new CareCenterSettingsPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider,  analyticsReporterProvider,  dataStoreProvider,  settingsManagerProvider);
  }

  /**
   * Plain field assignment with no checks: the presenter's dataStore field must be visible from
   * this package, and a null argument is stored as is.
   */
  public static void injectDataStore(CareCenterSettingsPresenter instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  /**
   * Same pattern as injectDataStore, for the settingsManager field; any earlier value in that
   * field is overwritten.
   */
  public static void injectSettingsManager(CareCenterSettingsPresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
