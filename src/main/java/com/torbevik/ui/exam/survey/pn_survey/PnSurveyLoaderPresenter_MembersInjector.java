/*
 * Fills the injectable fields of a PnSurveyLoaderPresenter for Dagger. create wraps six providers
 * in an injector, and injectMembers takes one value from each provider and stores it on the
 * presenter. The toolbar manager is set through ApiCheckPresenter's injector because that field is
 * declared on the parent type. The other five fields are set through this class's static setters.
 * No value is checked for null, so whatever a provider returns is written to the field as it is.
 */
package com.torbevik.ui.exam.survey.pn_survey;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.service_controller.ServiceController;
import com.torbevik.domain.survey.pn.PushNotificationSurveyController;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PnSurveyLoaderPresenter_MembersInjector implements MembersInjector<PnSurveyLoaderPresenter> {
  /**
   * Providers are held instead of resolved values, so every injectMembers call asks them again.
   * Whether that gives a fresh object or a shared one depends on how each binding is scoped.
   */
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<PushNotificationSurveyController> surveyControllerProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<ServiceController> serviceControllerProvider;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  /**
   * The constructor is private, so instances come only from create. It stores the providers
   * without calling any of them, so no dependency is built until injectMembers runs.
   */
  private PnSurveyLoaderPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<PushNotificationSurveyController> surveyControllerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<ContextProvider> contextProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.surveyControllerProvider = surveyControllerProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.serviceControllerProvider = serviceControllerProvider;
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public void injectMembers(PnSurveyLoaderPresenter instance) {
    // The parent's field is set first, then the fields this presenter declares. The six get()
    // calls happen in this order, so a provider that throws leaves every later field unset.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    injectSurveyController(instance, surveyControllerProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectServiceController(instance, serviceControllerProvider.get());
    injectContextProvider(instance, contextProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
  }

  /**
   * This is the public way to obtain the injector. It takes the providers in the same order as the
   * constructor and injectMembers, and each call returns a new injector.
   */
  public static MembersInjector<PnSurveyLoaderPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<PushNotificationSurveyController> surveyControllerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<ContextProvider> contextProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    return new PnSurveyLoaderPresenter_MembersInjector(toolbarManagerProvider, surveyControllerProvider, analyticsReporterProvider, serviceControllerProvider, contextProvider, dispatcherProvider);
  }

  /**
   * The setter is public and static so other injectors, such as one for a subclass, can set this
   * field without repeating the logic. The plain assignment needs the field to be visible from
   * this package.
   */
  public static void injectSurveyController(PnSurveyLoaderPresenter instance,
      PushNotificationSurveyController surveyController) {
    instance.surveyController = surveyController;
  }

  public static void injectAnalyticsReporter(PnSurveyLoaderPresenter instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }

  public static void injectServiceController(PnSurveyLoaderPresenter instance,
      ServiceController serviceController) {
    instance.serviceController = serviceController;
  }

  public static void injectContextProvider(PnSurveyLoaderPresenter instance,
      ContextProvider contextProvider) {
    instance.contextProvider = contextProvider;
  }

  public static void injectDispatcher(PnSurveyLoaderPresenter instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }
}
