/*
 * Completes a VisitSummaryFragmentPresenter by writing seven dependencies into it, taken from
 * providers that create stores once. The first three go through the static helpers of
 * ApiCheckPresenter_MembersInjector and NavigationStepPresenter_MembersInjector, which accept this
 * presenter as their instance argument. The settings controller, dispatcher, context provider and
 * patient controller are assigned by the setters below. Each injectMembers run pulls one value per
 * provider, in order.
 */
package com.torbevik.ui.patient_history.fragments;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.patient.PatientController;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class VisitSummaryFragmentPresenter_MembersInjector implements MembersInjector<VisitSummaryFragmentPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  /**
   * Unlike the other fields, this name lacks the Provider suffix because the injected type is
   * itself ContextProvider. It still holds a Provider of that type.
   */
  private final Provider<ContextProvider> contextProvider;

  private final Provider<PatientController> patientsControllerProvider;

  /**
   * All seven providers are kept as given, and the constructor is private, so create is the only
   * caller.
   */
  private VisitSummaryFragmentPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<ContextProvider> contextProvider,
      Provider<PatientController> patientsControllerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.contextProvider = contextProvider;
    this.patientsControllerProvider = patientsControllerProvider;
  }

  @Override
  public void injectMembers(VisitSummaryFragmentPresenter instance) {
    // A get that throws leaves the earlier fields set and the later ones untouched, so the
    // presenter may end up partly injected. Repeating the call overwrites every field.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectContextProvider(instance, contextProvider.get());
    injectPatientsController(instance, patientsControllerProvider.get());
  }

  /**
   * Argument order must match the constructor's, and the providers' distinct type arguments turn
   * any reordering into a compile error.
   */
  public static MembersInjector<VisitSummaryFragmentPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<ContextProvider> contextProvider,
      Provider<PatientController> patientsControllerProvider) {
    return new VisitSummaryFragmentPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, settingsControllerProvider, dispatcherProvider, contextProvider, patientsControllerProvider);
  }

  /**
   * Same shape as every setter here: public and static so another injector can set this one field,
   * with no check on either argument.
   */
  public static void injectSettingsController(VisitSummaryFragmentPresenter instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }

  public static void injectDispatcher(VisitSummaryFragmentPresenter instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  /**
   * Assigns instance.contextProvider, the presenter's field of type ContextProvider, not this
   * injector's Provider field of the same name.
   */
  public static void injectContextProvider(VisitSummaryFragmentPresenter instance,
      ContextProvider contextProvider) {
    instance.contextProvider = contextProvider;
  }

  /**
   * Stores the patient controller under the field name patientsController. Null is accepted and
   * stored.
   */
  public static void injectPatientsController(VisitSummaryFragmentPresenter instance,
      PatientController patientsController) {
    instance.patientsController = patientsController;
  }
}
