/*
 * Injects eight dependencies into an existing VisitWebSummaryFragmentPresenter from providers kept
 * by the instance that create returns. The toolbar manager, step registry and analytics reporter
 * pass through the static helpers of ApiCheckPresenter_MembersInjector and
 * NavigationStepPresenter_MembersInjector. The presenter's own settings controller, general
 * repository, data store, dialog registry and settings manager are then set by the helpers at the
 * bottom. No values are cached between calls, so each injectMembers run takes one from every
 * provider.
 */
package com.torbevik.ui.patient_history.fragments;

import com.torbevik.data.repository.general.GeneralRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class VisitWebSummaryFragmentPresenter_MembersInjector implements MembersInjector<VisitWebSummaryFragmentPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  /**
   * StepRegistry here and DialogStepRegistry below are separate providers feeding separate fields.
   * The first goes through NavigationStepPresenter_MembersInjector and the second through
   * injectDialogRegistry.
   */
  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<GeneralRepository> generalRepositoryProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  /**
   * SettingsManager and SettingsController are distinct types with their own providers and fields,
   * and both are set on every injection.
   */
  private final Provider<SettingsManager> settingsManagerProvider;

  /**
   * Eight providers are stored unchecked, and the private constructor leaves create as the single
   * entry point.
   */
  private VisitWebSummaryFragmentPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<GeneralRepository> generalRepositoryProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.generalRepositoryProvider = generalRepositoryProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public void injectMembers(VisitWebSummaryFragmentPresenter instance) {
    // Order follows the fields. If, for example, the data store's get throws, the first five
    // fields are already set and the dialog registry and settings manager are not.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
    injectGeneralRepository(instance, generalRepositoryProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  /**
   * Generic invariance means Provider<StepRegistry> and Provider<DialogStepRegistry> cannot be
   * swapped here without a compile error, even if one type extends the other.
   */
  public static MembersInjector<VisitWebSummaryFragmentPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<GeneralRepository> generalRepositoryProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new VisitWebSummaryFragmentPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, settingsControllerProvider, generalRepositoryProvider, dataStoreProvider, dialogRegistryProvider, settingsManagerProvider);
  }

  public static void injectSettingsController(VisitWebSummaryFragmentPresenter instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }

  /**
   * Direct assignment to a field reachable from this package, so a null repository is stored
   * without complaint.
   */
  public static void injectGeneralRepository(VisitWebSummaryFragmentPresenter instance,
      GeneralRepository generalRepository) {
    instance.generalRepository = generalRepository;
  }

  public static void injectDataStore(VisitWebSummaryFragmentPresenter instance,
      DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  /**
   * This is the only place the dialog registry reaches the presenter. Calling injectMembers again
   * replaces it with a new get result.
   */
  public static void injectDialogRegistry(VisitWebSummaryFragmentPresenter instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectSettingsManager(VisitWebSummaryFragmentPresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
