/*
 * Fills the seven dependency fields of an existing MessagesPresenter from stored providers. create
 * stores one provider per dependency. injectMembers calls get on each one and writes the result:
 * the toolbar manager through ApiCheckPresenter_MembersInjector's static helper, and the other six
 * through this class's own static methods, which assign the presenter's fields directly.
 */
package com.torbevik.ui.main.messages;

import com.torbevik.domain.analytics.AnalyticsSessionController;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.patient.PatientController;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MessagesPresenter_MembersInjector implements MembersInjector<MessagesPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<PatientController> patientsControllerProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<AnalyticsSessionController> analyticsSessionControllerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  /**
   * Reachable only through create. It only stores the providers, and none is called until
   * injectMembers runs.
   */
  private MessagesPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<PatientController> patientsControllerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<AnalyticsSessionController> analyticsSessionControllerProvider,
      Provider<StepRegistry> stepRegistryProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.patientsControllerProvider = patientsControllerProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.analyticsSessionControllerProvider = analyticsSessionControllerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
  }

  /**
   * The order is fixed: the toolbar manager first, then the six own fields as listed. A throwing
   * get leaves earlier fields written and later ones untouched. Null results are written without a
   * check, and every call resolves all seven providers again.
   */
  @Override
  public void injectMembers(MessagesPresenter instance) {
    // Passing the presenter to another injector's helper requires it to be assignable to that
    // helper's parameter type.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
    injectPatientsController(instance, patientsControllerProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectAnalyticsSessionController(instance, analyticsSessionControllerProvider.get());
    injectStepRegistry(instance, stepRegistryProvider.get());
  }

  /**
   * Arguments keep the constructor's order. Because each provider type differs, a swapped pair
   * fails to compile rather than wiring the wrong dependency.
   */
  public static MembersInjector<MessagesPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<PatientController> patientsControllerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<AnalyticsSessionController> analyticsSessionControllerProvider,
      Provider<StepRegistry> stepRegistryProvider) {
    return new MessagesPresenter_MembersInjector(toolbarManagerProvider, dispatcherProvider, settingsControllerProvider, patientsControllerProvider, analyticsReporterProvider, analyticsSessionControllerProvider, stepRegistryProvider);
  }

  /**
   * Each static method writes one presenter field directly, so that field must stay visible from
   * this package. It can also be called with a value the caller already holds, without any
   * provider.
   */
  public static void injectDispatcher(MessagesPresenter instance, IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectSettingsController(MessagesPresenter instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }

  public static void injectPatientsController(MessagesPresenter instance,
      PatientController patientsController) {
    instance.patientsController = patientsController;
  }

  public static void injectAnalyticsReporter(MessagesPresenter instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }

  public static void injectAnalyticsSessionController(MessagesPresenter instance,
      AnalyticsSessionController analyticsSessionController) {
    instance.analyticsSessionController = analyticsSessionController;
  }

  /**
   * Last write in injectMembers, reached only if all earlier providers returned without throwing.
   */
  public static void injectStepRegistry(MessagesPresenter instance, StepRegistry stepRegistry) {
    instance.stepRegistry = stepRegistry;
  }
}
