/*
 * Sets the six dependency fields of an existing PatientHistoryPresenter from providers captured by
 * create. injectMembers first fills the toolbar manager, step registry and analytics reporter
 * through the shared static helpers of ApiCheckPresenter_MembersInjector and
 * NavigationStepPresenter_MembersInjector. It then sets the history service, dispatcher and online
 * session manager through this class's own setters. Nothing here builds the presenter; it only
 * writes fields on an instance the caller already holds.
 */
package com.torbevik.ui.patient_history.fragments;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.online.OnlineSessionManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PatientHistoryPresenter_MembersInjector implements MembersInjector<PatientHistoryPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  /**
   * PatientsHistoryService has no import, so it resolves to a type in this same package.
   */
  private final Provider<PatientsHistoryService> patientsHistoryServiceProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<OnlineSessionManager> onlineSessionManagerProvider;

  /**
   * Providers are kept rather than values, so the get calls wait until injection and each
   * injectMembers call fetches afresh.
   */
  private PatientHistoryPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<PatientsHistoryService> patientsHistoryServiceProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<OnlineSessionManager> onlineSessionManagerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.patientsHistoryServiceProvider = patientsHistoryServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.onlineSessionManagerProvider = onlineSessionManagerProvider;
  }

  @Override
  public void injectMembers(PatientHistoryPresenter instance) {
    // Fields set through the other injectors' helpers come first and this presenter's own three
    // come last. A get that throws stops the run with the earlier fields already written.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectPatientsHistoryService(instance, patientsHistoryServiceProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectOnlineSessionManager(instance, onlineSessionManagerProvider.get());
  }

  /**
   * This is the only way to obtain this injector. Arguments go to the constructor in the same
   * order, and each provider type is distinct, so a swap cannot compile.
   */
  public static MembersInjector<PatientHistoryPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<PatientsHistoryService> patientsHistoryServiceProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<OnlineSessionManager> onlineSessionManagerProvider) {
    return new PatientHistoryPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, patientsHistoryServiceProvider, dispatcherProvider, onlineSessionManagerProvider);
  }

  /**
   * Direct field writes like this one need the field to be visible from this package. No check is
   * made, so null is stored as is.
   */
  public static void injectPatientsHistoryService(PatientHistoryPresenter instance,
      PatientsHistoryService patientsHistoryService) {
    instance.patientsHistoryService = patientsHistoryService;
  }

  public static void injectDispatcher(PatientHistoryPresenter instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectOnlineSessionManager(PatientHistoryPresenter instance,
      OnlineSessionManager onlineSessionManager) {
    instance.onlineSessionManager = onlineSessionManager;
  }
}
