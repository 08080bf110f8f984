/*
 * Fills the dependency fields of a MultiProvidersAssociateChoosePatientPresenter after it has been
 * constructed, taking one value from each of five providers. The toolbar manager, step registry
 * and analytics reporter are declared on base presenter types, so they are passed to the static
 * helpers of ApiCheckPresenter_MembersInjector and NavigationStepPresenter_MembersInjector. The
 * data store and patient controller are written by this class's own static setters. Instances come
 * only from create. The presenter must not use any of these fields before injectMembers has run,
 * because nothing here sets them earlier.
 */
package com.torbevik.ui.multi_provider.associate_patients.choose;

import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.patient.PatientController;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MultiProvidersAssociateChoosePatientPresenter_MembersInjector implements MembersInjector<MultiProvidersAssociateChoosePatientPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<PatientController> patientControllerProvider;

  /**
   * Private so that create is the only entry point. The providers are stored but not queried, so
   * no dependency is fetched until injectMembers runs.
   */
  private MultiProvidersAssociateChoosePatientPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<PatientController> patientControllerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.patientControllerProvider = patientControllerProvider;
  }

  /**
   * Fields from the base types are set first, then this presenter's own two. Every provider's get
   * is called once per call, so injecting the same presenter twice queries all five providers
   * again.
   */
  @Override
  public void injectMembers(MultiProvidersAssociateChoosePatientPresenter instance) {
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectPatientController(instance, patientControllerProvider.get());
  }

  public static MembersInjector<MultiProvidersAssociateChoosePatientPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<PatientController> patientControllerProvider) {
    return new MultiProvidersAssociateChoosePatientPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, dataStoreProvider, patientControllerProvider);
  }

  /**
   * The field is written directly, so dataStore must stay visible within this package. A null
   * value is stored as is, and a null instance throws NullPointerException.
   */
  public static void injectDataStore(MultiProvidersAssociateChoosePatientPresenter instance,
      DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectPatientController(MultiProvidersAssociateChoosePatientPresenter instance,
      PatientController patientController) {
    instance.patientController = patientController;
  }
}
