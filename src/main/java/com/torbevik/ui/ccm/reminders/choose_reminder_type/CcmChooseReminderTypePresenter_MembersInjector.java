/*
 * Fills the dependency fields of a CcmChooseReminderTypePresenter once it exists. create captures
 * four providers, and each injectMembers call reads one value from each and writes it into the
 * presenter. The toolbar manager, step registry and analytics reporter go through the shared
 * ApiCheckPresenter and NavigationStepPresenter injector helpers. The data store is set by this
 * class's own static method.
 */
package com.torbevik.ui.ccm.reminders.choose_reminder_type;

import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class CcmChooseReminderTypePresenter_MembersInjector implements MembersInjector<CcmChooseReminderTypePresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<DataStore> dataStoreProvider;

  // Only reachable through create. The providers are stored untouched, so no dependency is
  // resolved until injection.
  private CcmChooseReminderTypePresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DataStore> dataStoreProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public void injectMembers(CcmChooseReminderTypePresenter instance) {
    // The providers are queried in this order on every call. Injecting the same presenter twice
    // therefore rebinds all four fields to whatever the providers return at that moment.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
  }

  public static MembersInjector<CcmChooseReminderTypePresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DataStore> dataStoreProvider) {
    return new CcmChooseReminderTypePresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, dataStoreProvider);
  }

  // Writes the field directly, so dataStore must remain non-private and visible to this package. A
  // null is stored unchanged.
  public static void injectDataStore(CcmChooseReminderTypePresenter instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }
}
