/*
 * Populates a VisitIntakeWebViewPresenter from ten Dagger providers. Like the other presenter
 * injectors in this package, it routes the toolbar manager, step registry and analytics reporter
 * through ApiCheckPresenter_MembersInjector and NavigationStepPresenter_MembersInjector. Its own
 * fields differ, though: a Gson, a dialog step registry, a patient manager and a visit repository,
 * plus the three later fields it shares with the other two presenters. It has no dispatcher,
 * academy repository or public manager. create stores the providers, and injectMembers reads each
 * one once per call.
 */
package com.torbevik.ui.visitIntakeWebView;

import com.google.gson.Gson;
import com.torbevik.data.repository.visit.VisitRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class VisitIntakeWebViewPresenter_MembersInjector implements MembersInjector<VisitIntakeWebViewPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  /**
   * Gson arrives through a provider like every other dependency, so each injection takes whatever
   * instance that binding yields.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<PatientManager> patientManagerProvider;

  private final Provider<VisitRepository> visitRepositoryProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider;

  /**
   * The constructor is private, so create is the entry point. The ten providers are kept without
   * null checks until injectMembers calls them.
   */
  private VisitIntakeWebViewPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider, Provider<Gson> gsonProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<PatientManager> patientManagerProvider,
      Provider<VisitRepository> visitRepositoryProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<DataStore> dataStoreProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.gsonProvider = gsonProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.patientManagerProvider = patientManagerProvider;
    this.visitRepositoryProvider = visitRepositoryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.tytoServiceLinesDataHolderProvider = tytoServiceLinesDataHolderProvider;
  }

  @Override
  public void injectMembers(VisitIntakeWebViewPresenter instance) {
    // The three calls through other injectors come first. A failure in any get() stops injection
    // there, leaving later fields as they were before the call.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    // From here the class's own setters run in the order the fields are declared above. Calling
    // injectMembers again re-fetches and overwrites all ten fields.
    injectGson(instance, gsonProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectPatientManager(instance, patientManagerProvider.get());
    injectVisitRepository(instance, visitRepositoryProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectTytoServiceLinesDataHolder(instance, tytoServiceLinesDataHolderProvider.get());
  }

  /**
   * The parameter order mirrors the constructor, and the distinct provider types make a swapped
   * argument a compile error rather than a wrong wiring.
   */
  public static MembersInjector<VisitIntakeWebViewPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider, Provider<Gson> gsonProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<PatientManager> patientManagerProvider,
      Provider<VisitRepository> visitRepositoryProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<DataStore> dataStoreProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider) {
    return new VisitIntakeWebViewPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, gsonProvider, dialogRegistryProvider, patientManagerProvider, visitRepositoryProvider, settingsManagerProvider, dataStoreProvider, tytoServiceLinesDataHolderProvider);
  }

  /**
   * Each static setter writes one field directly, which requires that field to be visible to this
   * class, and it stores a null argument as is.
   */
  public static void injectGson(VisitIntakeWebViewPresenter instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectDialogRegistry(VisitIntakeWebViewPresenter instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectPatientManager(VisitIntakeWebViewPresenter instance,
      PatientManager patientManager) {
    instance.patientManager = patientManager;
  }

  public static void injectVisitRepository(VisitIntakeWebViewPresenter instance,
      VisitRepository visitRepository) {
    instance.visitRepository = visitRepository;
  }

  public static void injectSettingsManager(VisitIntakeWebViewPresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  /**
   * A null instance makes any of these setters throw NullPointerException before anything is
   * written.
   */
  public static void injectDataStore(VisitIntakeWebViewPresenter instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectTytoServiceLinesDataHolder(VisitIntakeWebViewPresenter instance,
      TytoServiceLinesDataHolder tytoServiceLinesDataHolder) {
    instance.tytoServiceLinesDataHolder = tytoServiceLinesDataHolder;
  }
}
