/*
 * Writes six dependencies into an existing PatientsHistoryPresenter, using providers captured by
 * create. Unlike the sibling injectors, it calls no NavigationStepPresenter_MembersInjector helper
 * and takes no step registry. Only the toolbar manager goes through
 * ApiCheckPresenter_MembersInjector, and the analytics reporter is set by this class's own
 * injectAnalyticsReporter. Each injectMembers call fetches one value from every provider, in
 * declaration order, and assigns it.
 */
package com.torbevik.ui.patient_history.fragments;

import com.torbevik.domain.analytics.AnalyticsSessionController;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.online.OnlineSessionManager;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PatientsHistoryPresenter_MembersInjector implements MembersInjector<PatientsHistoryPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  /**
   * Resolved from this package, since PatientsHistoryService is used without an import.
   */
  private final Provider<PatientsHistoryService> patientsHistoryServiceProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<AnalyticsSessionController> analyticsSessionControllerProvider;

  private final Provider<OnlineSessionManager> onlineSessionManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  /**
   * Constructor parameters follow the same order as the fields and as create, and all six are
   * stored unchecked.
   */
  private PatientsHistoryPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<PatientsHistoryService> patientsHistoryServiceProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<AnalyticsSessionController> analyticsSessionControllerProvider,
      Provider<OnlineSessionManager> onlineSessionManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.patientsHistoryServiceProvider = patientsHistoryServiceProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.analyticsSessionControllerProvider = analyticsSessionControllerProvider;
    this.onlineSessionManagerProvider = onlineSessionManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public void injectMembers(PatientsHistoryPresenter instance) {
    // Order matters for the providers' side effects and for failure. If, say, the analytics
    // session controller's get throws, the toolbar manager, history service and analytics reporter
    // are already set, while the online session manager and dispatcher keep their previous values.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    injectPatientsHistoryService(instance, patientsHistoryServiceProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectAnalyticsSessionController(instance, analyticsSessionControllerProvider.get());
    injectOnlineSessionManager(instance, onlineSessionManagerProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
  }

  /**
   * Public factory, and the only route to an instance because the constructor is private.
   */
  public static MembersInjector<PatientsHistoryPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<PatientsHistoryService> patientsHistoryServiceProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<AnalyticsSessionController> analyticsSessionControllerProvider,
      Provider<OnlineSessionManager> onlineSessionManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    return new PatientsHistoryPresenter_MembersInjector(toolbarManagerProvider, patientsHistoryServiceProvider, analyticsReporterProvider, analyticsSessionControllerProvider, onlineSessionManagerProvider, dispatcherProvider);
  }

  public static void injectPatientsHistoryService(PatientsHistoryPresenter instance,
      PatientsHistoryService patientsHistoryService) {
    instance.patientsHistoryService = patientsHistoryService;
  }

  /**
   * Takes the same AnalyticsEventsManager type that the sibling injectors hand to
   * NavigationStepPresenter_MembersInjector, but assigns it straight to a field visible on
   * PatientsHistoryPresenter.
   */
  public static void injectAnalyticsReporter(PatientsHistoryPresenter instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }

  public static void injectAnalyticsSessionController(PatientsHistoryPresenter instance,
      AnalyticsSessionController analyticsSessionController) {
    instance.analyticsSessionController = analyticsSessionController;
  }

  public static void injectOnlineSessionManager(PatientsHistoryPresenter instance,
      OnlineSessionManager onlineSessionManager) {
    instance.onlineSessionManager = onlineSessionManager;
  }

  /**
   * Like the other setters, this is a plain assignment with no null check, so calling it again
   * simply replaces the dispatcher.
   */
  public static void injectDispatcher(PatientsHistoryPresenter instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }
}
