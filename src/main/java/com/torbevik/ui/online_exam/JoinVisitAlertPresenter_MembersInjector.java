/*
 * Fills the dependency fields of an already-built JoinVisitAlertPresenter from ten providers,
 * following Dagger's MembersInjector contract. create stores the providers without resolving any
 * of them. Each injectMembers call then asks every provider once and writes the results into the
 * presenter: first the toolbar manager, through ApiCheckPresenter's injector, then the presenter's
 * nine other fields through this file's setters. The public static setters each assign one field
 * directly, so those fields must be reachable from this package, and any caller that already holds
 * a value can use a setter alone.
 */
package com.torbevik.ui.online_exam;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.notifications.PushNotificationHandler;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.service_controller.ServiceController;
import com.torbevik.domain.visit.join.JoinVisitAlertStep;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.router.IAlertManager;
import com.torbevik.utils.RingtoneHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class JoinVisitAlertPresenter_MembersInjector implements MembersInjector<JoinVisitAlertPresenter> {
  /**
   * Providers are kept unresolved, so one injector can fill several presenter instances, each
   * getting whatever its provider hands out at the moment injectMembers runs.
   */
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<JoinVisitAlertStep> joinVisitAlertStepProvider;

  private final Provider<PushNotificationHandler> pushHandlerProvider;

  private final Provider<IAlertManager> alertManagerProvider;

  private final Provider<RingtoneHelper> ringtoneHelperProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<ServiceController> serviceControllerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  /**
   * Private, so instances come only from create; the ten providers are stored in the same order in
   * which injectMembers consumes them.
   */
  private JoinVisitAlertPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<ContextProvider> contextProvider,
      Provider<JoinVisitAlertStep> joinVisitAlertStepProvider,
      Provider<PushNotificationHandler> pushHandlerProvider,
      Provider<IAlertManager> alertManagerProvider,
      Provider<RingtoneHelper> ringtoneHelperProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.contextProvider = contextProvider;
    this.joinVisitAlertStepProvider = joinVisitAlertStepProvider;
    this.pushHandlerProvider = pushHandlerProvider;
    this.alertManagerProvider = alertManagerProvider;
    this.ringtoneHelperProvider = ringtoneHelperProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.serviceControllerProvider = serviceControllerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
  }

  /**
   * Works on a presenter that has already been constructed, so this injector sets none of these
   * fields while the presenter's constructor runs; calling it again on the same instance queries
   * every provider again and overwrites each field.
   */
  @Override
  public void injectMembers(JoinVisitAlertPresenter instance) {
    // The inherited member is filled first, through the setter that ApiCheckPresenter's injector
    // owns, and only then this presenter's own fields.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    // Each remaining line resolves one provider and hands the value to a setter that assigns it
    // without checks, so whatever a provider yields, null included, lands in the field unchanged.
    injectDispatcher(instance, dispatcherProvider.get());
    injectContextProvider(instance, contextProvider.get());
    injectJoinVisitAlertStep(instance, joinVisitAlertStepProvider.get());
    injectPushHandler(instance, pushHandlerProvider.get());
    injectAlertManager(instance, alertManagerProvider.get());
    injectRingtoneHelper(instance, ringtoneHelperProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectServiceController(instance, serviceControllerProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
  }

  /**
   * Only wraps the providers and queries none of them, so resolution is deferred to each
   * injectMembers call.
   */
  public static MembersInjector<JoinVisitAlertPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<ContextProvider> contextProvider,
      Provider<JoinVisitAlertStep> joinVisitAlertStepProvider,
      Provider<PushNotificationHandler> pushHandlerProvider,
      Provider<IAlertManager> alertManagerProvider,
      Provider<RingtoneHelper> ringtoneHelperProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    return new JoinVisitAlertPresenter_MembersInjector(toolbarManagerProvider, dispatcherProvider, contextProvider, joinVisitAlertStepProvider, pushHandlerProvider, alertManagerProvider, ringtoneHelperProvider, analyticsReporterProvider, serviceControllerProvider, dialogRegistryProvider);
  }

  /**
   * Writes straight to the presenter's field, letting code that already holds a dispatcher set it
   * without building an injector; a second call replaces the earlier value.
   */
  public static void injectDispatcher(JoinVisitAlertPresenter instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectContextProvider(JoinVisitAlertPresenter instance,
      ContextProvider contextProvider) {
    instance.contextProvider = contextProvider;
  }

  public static void injectJoinVisitAlertStep(JoinVisitAlertPresenter instance,
      JoinVisitAlertStep joinVisitAlertStep) {
    instance.joinVisitAlertStep = joinVisitAlertStep;
  }

  public static void injectPushHandler(JoinVisitAlertPresenter instance,
      PushNotificationHandler pushHandler) {
    instance.pushHandler = pushHandler;
  }

  public static void injectAlertManager(JoinVisitAlertPresenter instance,
      IAlertManager alertManager) {
    instance.alertManager = alertManager;
  }

  public static void injectRingtoneHelper(JoinVisitAlertPresenter instance,
      RingtoneHelper ringtoneHelper) {
    instance.ringtoneHelper = ringtoneHelper;
  }

  public static void injectAnalyticsReporter(JoinVisitAlertPresenter instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }

  public static void injectServiceController(JoinVisitAlertPresenter instance,
      ServiceController serviceController) {
    instance.serviceController = serviceController;
  }

  /**
   * Adding a dependency means adding, in matching positions, a field, a constructor parameter and
   * a create parameter, a line in injectMembers and a setter like this one.
   */
  public static void injectDialogRegistry(JoinVisitAlertPresenter instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }
}
