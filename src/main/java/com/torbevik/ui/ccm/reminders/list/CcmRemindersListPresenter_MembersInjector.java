/*
 * Fills the six dependency fields of a CcmRemindersListPresenter after construction, under
 * Dagger's MembersInjector contract. create captures one provider per dependency, and
 * injectMembers resolves each one with get() and stores the result in the presenter. The toolbar
 * manager, step registry and analytics reporter go through the ApiCheckPresenter and
 * NavigationStepPresenter injector helpers. The settings controller, patient manager and data
 * store are set by this class's three static methods.
 */
package com.torbevik.ui.ccm.reminders.list;

import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class CcmRemindersListPresenter_MembersInjector implements MembersInjector<CcmRemindersListPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<PatientManager> patientsManagerProvider;

  private final Provider<DataStore> dataStoreProvider;

  // The constructor is private, so create is the entry point. The providers stay unresolved until
  // injectMembers calls them.
  private CcmRemindersListPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<PatientManager> patientsManagerProvider,
      Provider<DataStore> dataStoreProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.patientsManagerProvider = patientsManagerProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public void injectMembers(CcmRemindersListPresenter instance) {
    // The three shared dependencies are written first through the other injectors' helpers, then
    // the three list-specific ones. Each get() runs at this moment, so a provider that throws
    // stops injection part-way and leaves the earlier fields already assigned.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
    injectPatientsManager(instance, patientsManagerProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
  }

  // All six provider types differ, so passing them in the wrong order fails to compile rather than
  // wiring the wrong value.
  public static MembersInjector<CcmRemindersListPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<PatientManager> patientsManagerProvider,
      Provider<DataStore> dataStoreProvider) {
    return new CcmRemindersListPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, settingsControllerProvider, patientsManagerProvider, dataStoreProvider);
  }

  // Plain field write, so settingsController must stay visible to this package for this line to
  // compile.
  public static void injectSettingsController(CcmRemindersListPresenter instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }

  // Stores the given PatientManager in the patientsManager field. A null argument is stored
  // unchanged.
  public static void injectPatientsManager(CcmRemindersListPresenter instance,
      PatientManager patientsManager) {
    instance.patientsManager = patientsManager;
  }

  // Same direct assignment, for dataStore. Called alone, outside injectMembers, it replaces only
  // this one field.
  public static void injectDataStore(CcmRemindersListPresenter instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }
}
