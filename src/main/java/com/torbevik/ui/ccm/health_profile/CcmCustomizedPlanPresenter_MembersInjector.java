/*
 * Sets the members of an existing CcmCustomizedPlanPresenter from four providers that create
 * captures. On each injectMembers call it reads every provider once. The toolbar manager, step
 * registry and analytics reporter go through the static helpers of the ApiCheckPresenter and
 * NavigationStepPresenter injectors, and the data store goes through injectDataStore.
 */
package com.torbevik.ui.ccm.health_profile;

import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CcmCustomizedPlanPresenter_MembersInjector implements MembersInjector<CcmCustomizedPlanPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<DataStore> dataStoreProvider;

  /**
   * Reached only through create. The providers are kept as given and are not called until
   * injectMembers runs.
   */
  private CcmCustomizedPlanPresenter_MembersInjector(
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
  public void injectMembers(CcmCustomizedPlanPresenter instance) {
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    // This runs after the members set by the other injectors. If this provider throws here, the
    // earlier three members stay assigned.
    injectDataStore(instance, dataStoreProvider.get());
  }

  public static MembersInjector<CcmCustomizedPlanPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DataStore> dataStoreProvider) {
    return new CcmCustomizedPlanPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, dataStoreProvider);
  }

  /**
   * Writes the field directly and replaces whatever was there. The field must be visible to this
   * package for the assignment to compile.
   */
  public static void injectDataStore(CcmCustomizedPlanPresenter instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }
}
