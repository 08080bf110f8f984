/*
 * Completes an existing AsthmaProgramLevelSelectionPresenter by taking one value from each of
 * eight providers that create captures. injectMembers works in layers: the toolbar manager goes
 * through the ApiCheckPresenter injector, and the step registry and analytics reporter through the
 * NavigationStepPresenter injector. The data store, dialog registry and settings manager go
 * through the static helpers of BaseOnboardingPresenter_MembersInjector. Last come the dispatch
 * handler and patient API through this class's own helpers. Because the presenter is passed to the
 * BaseOnboardingPresenter helpers, it must be a BaseOnboardingPresenter subtype, and the generic
 * parameters of those helpers are inferred from it.
 */
package com.torbevik.ui.ccm.onboarding;

import com.torbevik.data.api.patient.PatientApi;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AsthmaProgramLevelSelectionPresenter_MembersInjector implements MembersInjector<AsthmaProgramLevelSelectionPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<PatientApi> patientApiProvider;

  /**
   * The parameter order matches create and the field list. All eight provider types differ, so a
   * call with the arguments out of order does not compile.
   */
  private AsthmaProgramLevelSelectionPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DataStore> dataStoreProvider, Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<PatientApi> patientApiProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.patientApiProvider = patientApiProvider;
  }

  @Override
  public void injectMembers(AsthmaProgramLevelSelectionPresenter instance) {
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    // Reuses the base presenter's static helpers instead of assigning its fields here. Only those
    // static methods are shared, not the base injector or its providers.
    BaseOnboardingPresenter_MembersInjector.injectDataStore(instance, dataStoreProvider.get());
    BaseOnboardingPresenter_MembersInjector.injectDialogRegistry(instance, dialogRegistryProvider.get());
    BaseOnboardingPresenter_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    // The presenter's own two members come last. If an earlier get throws, these two stay unset
    // while the members before the failure are already written.
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    injectPatientApi(instance, patientApiProvider.get());
  }

  public static MembersInjector<AsthmaProgramLevelSelectionPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DataStore> dataStoreProvider, Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<PatientApi> patientApiProvider) {
    return new AsthmaProgramLevelSelectionPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, dataStoreProvider, dialogRegistryProvider, settingsManagerProvider, dispatchUtilHandlerProvider, patientApiProvider);
  }

  public static void injectDispatchUtilHandler(AsthmaProgramLevelSelectionPresenter instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  /**
   * Like injectDispatchUtilHandler, this is a plain field write with no null check, and any caller
   * holding the presenter can use it.
   */
  public static void injectPatientApi(AsthmaProgramLevelSelectionPresenter instance,
      PatientApi patientApi) {
    instance.patientApi = patientApi;
  }
}
