/*
 * Fills seven fields of an ExternalExamPresenter from Dagger providers, among them a Gson instance
 * and a DialogStepRegistry. create stores the providers, and injectMembers calls get() on each
 * once and writes the results. The toolbar manager goes through ApiCheckPresenter's injector, and
 * the step registry and analytics reporter through NavigationStepPresenter's injector. The
 * dispatcher, patient controller, Gson and dialog registry go through the static setters below.
 */
package com.torbevik.ui.external_exam;

import com.google.gson.Gson;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.patient.PatientController;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ExternalExamPresenter_MembersInjector implements MembersInjector<ExternalExamPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<PatientController> patientsControllerProvider;

  /**
   * Gson comes from the dependency graph instead of being created by the presenter, so its
   * configuration is whatever the Gson binding supplies.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  /**
   * Keeps all seven providers without calling them; nothing is resolved until injectMembers runs.
   */
  private ExternalExamPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<PatientController> patientsControllerProvider, Provider<Gson> gsonProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.patientsControllerProvider = patientsControllerProvider;
    this.gsonProvider = gsonProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
  }

  @Override
  public void injectMembers(ExternalExamPresenter instance) {
    // Fields are written in a fixed order, with the parent types' fields first. Every
    // injectMembers call repeats all seven get() calls and overwrites the earlier values.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectPatientsController(instance, patientsControllerProvider.get());
    injectGson(instance, gsonProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
  }

  /**
   * Factory used in place of the private constructor; the providers pass straight through in the
   * same order.
   */
  public static MembersInjector<ExternalExamPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<PatientController> patientsControllerProvider, Provider<Gson> gsonProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    return new ExternalExamPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, dispatcherProvider, patientsControllerProvider, gsonProvider, dialogRegistryProvider);
  }

  public static void injectDispatcher(ExternalExamPresenter instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  /**
   * Writes the patient controller straight into the presenter with no null check. Other injectors
   * can call it because it is public and static.
   */
  public static void injectPatientsController(ExternalExamPresenter instance,
      PatientController patientsController) {
    instance.patientsController = patientsController;
  }

  public static void injectGson(ExternalExamPresenter instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * The dialog registry is a separate field from the step registry set by
   * NavigationStepPresenter's injector, and it is written last.
   */
  public static void injectDialogRegistry(ExternalExamPresenter instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }
}
