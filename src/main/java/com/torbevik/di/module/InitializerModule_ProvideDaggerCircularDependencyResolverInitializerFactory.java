/*
 * Supplies the Initializer built by
 * InitializerModule.provideDaggerCircularDependencyResolverInitializer, so that a Dagger component
 * can obtain it through get(). The static create method is the only way to build an instance. It
 * stores the module and twenty-one dependency providers and resolves none of them. Each get() call
 * reads every provider in declaration order and passes the resolved objects to the static provide
 * method. That method forwards them to the module and rejects a null result. No Initializer is
 * kept in this class, so every get() call reaches the module method again and re-reads every
 * provider.
 */
package com.torbevik.di.module;

import com.torbevik.domain.academy.AcademyManager;
import com.torbevik.domain.checkup.CheckupManager;
import com.torbevik.domain.condition.ConditionManager;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.device.DeviceScanner;
import com.torbevik.domain.exam.ExamManager;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.general_error.GeneralErrorManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.AnalyticsLoggerManager;
import com.torbevik.domain.login.LoginManager;
import com.torbevik.domain.network_latency.NetworkLatencyManager;
import com.torbevik.domain.online.OnlineSessionManager;
import com.torbevik.domain.service_controller.ServiceController;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.visit.join.JoinVisitAlertStep;
import com.torbevik.initializer.Initializer;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.router.OpenExamsDetailsActionProcessor;
import com.torbevik.ui.router.OpenVisitInfoActionProcessor;
import com.torbevik.ui.router.OpenVisitWebInfoActionProcessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Because Factory extends Dagger's Provider, an instance can be handed to any code that expects a
 * Provider<Initializer>, and its get() is the single point where the dependencies are resolved.
 */
public final class InitializerModule_ProvideDaggerCircularDependencyResolverInitializerFactory
    implements Factory<Initializer> {
  /**
   * The module is stored rather than resolved because the provides method it owns is an instance
   * method. The static provide method needs the module object to call it.
   */
  private final InitializerModule module;

  /**
   * This field and the twenty that follow are consulted only inside get(), one read per field per
   * call. Building the factory therefore has no effect on the objects these providers would
   * produce.
   */
  private final Provider<OpenExamsDetailsActionProcessor>
      openExamsDetailsActionProcessorProvider;

  private final Provider<OpenVisitInfoActionProcessor> openVisitInfoActionProcessorProvider;

  private final Provider<OpenVisitWebInfoActionProcessor>
      openVisitWebInfoActionProcessorProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<ExamManager> examManagerProvider;

  private final Provider<FlowManager> flowManagerProvider;

  private final Provider<OnlineSessionManager> onlineSessionManagerProvider;

  private final Provider<CheckupManager> checkupManagerProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<DeviceScanner> deviceScannerProvider;

  private final Provider<GeneralErrorManager> generalErrorManagerProvider;

  private final Provider<ServiceController> serviceControllerProvider;

  private final Provider<NetworkLatencyManager> networkLatencyManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  /**
   * This provider yields an AnalyticsEventsManager. The module receives that object under the
   * parameter name analyticsReporter.
   */
  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<JoinVisitAlertStep> joinVisitAlertStepProvider;

  private final Provider<AnalyticsLoggerManager> analyticsLoggerManagerProvider;

  private final Provider<AcademyManager> academyManagerProvider;

  private final Provider<ConditionManager> conditionManagerProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  /**
   * The constructor is private, so create is the only route to an instance. Every provider here
   * has a distinct type argument. If arguments are reordered in create, in this constructor or in
   * the call inside get(), the code fails to compile rather than wiring a dependency to the wrong
   * parameter.
   */
  private InitializerModule_ProvideDaggerCircularDependencyResolverInitializerFactory(
      InitializerModule module,
      Provider<OpenExamsDetailsActionProcessor> openExamsDetailsActionProcessorProvider,
      Provider<OpenVisitInfoActionProcessor> openVisitInfoActionProcessorProvider,
      Provider<OpenVisitWebInfoActionProcessor> openVisitWebInfoActionProcessorProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<ExamManager> examManagerProvider,
      Provider<FlowManager> flowManagerProvider,
      Provider<OnlineSessionManager> onlineSessionManagerProvider,
      Provider<CheckupManager> checkupManagerProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<DeviceScanner> deviceScannerProvider,
      Provider<GeneralErrorManager> generalErrorManagerProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<NetworkLatencyManager> networkLatencyManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<JoinVisitAlertStep> joinVisitAlertStepProvider,
      Provider<AnalyticsLoggerManager> analyticsLoggerManagerProvider,
      Provider<AcademyManager> academyManagerProvider,
      Provider<ConditionManager> conditionManagerProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<SettingsController> settingsControllerProvider) {
    this.module = module;
    this.openExamsDetailsActionProcessorProvider = openExamsDetailsActionProcessorProvider;
    this.openVisitInfoActionProcessorProvider = openVisitInfoActionProcessorProvider;
    this.openVisitWebInfoActionProcessorProvider = openVisitWebInfoActionProcessorProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.examManagerProvider = examManagerProvider;
    this.flowManagerProvider = flowManagerProvider;
    this.onlineSessionManagerProvider = onlineSessionManagerProvider;
    this.checkupManagerProvider = checkupManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.deviceScannerProvider = deviceScannerProvider;
    this.generalErrorManagerProvider = generalErrorManagerProvider;
    this.serviceControllerProvider = serviceControllerProvider;
    this.networkLatencyManagerProvider = networkLatencyManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.joinVisitAlertStepProvider = joinVisitAlertStepProvider;
    this.analyticsLoggerManagerProvider = analyticsLoggerManagerProvider;
    this.academyManagerProvider = academyManagerProvider;
    this.conditionManagerProvider = conditionManagerProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.settingsControllerProvider = settingsControllerProvider;
  }

  @Override
  public Initializer get() {
    // Java evaluates arguments left to right, so the providers are read in the listed order,
    // starting with the open-exams processor and ending with the settings controller. If any
    // provider throws, the providers after it are not read and no Initializer is built. The module
    // itself is passed through without resolution.
    return provideDaggerCircularDependencyResolverInitializer(
        module,
        openExamsDetailsActionProcessorProvider.get(),
        openVisitInfoActionProcessorProvider.get(),
        openVisitWebInfoActionProcessorProvider.get(),
        dispatcherProvider.get(),
        examManagerProvider.get(),
        flowManagerProvider.get(),
        onlineSessionManagerProvider.get(),
        checkupManagerProvider.get(),
        deviceManagerProvider.get(),
        deviceScannerProvider.get(),
        generalErrorManagerProvider.get(),
        serviceControllerProvider.get(),
        networkLatencyManagerProvider.get(),
        settingsManagerProvider.get(),
        analyticsReporterProvider.get(),
        joinVisitAlertStepProvider.get(),
        analyticsLoggerManagerProvider.get(),
        academyManagerProvider.get(),
        conditionManagerProvider.get(),
        loginManagerProvider.get(),
        settingsControllerProvider.get());
  }

  /**
   * Static entry point for wiring this factory into a component. It performs no checks and
   * resolves nothing, so a provider is first read only when get() is called.
   */
  public static InitializerModule_ProvideDaggerCircularDependencyResolverInitializerFactory
      create(
          InitializerModule module,
          Provider<OpenExamsDetailsActionProcessor> openExamsDetailsActionProcessorProvider,
          Provider<OpenVisitInfoActionProcessor> openVisitInfoActionProcessorProvider,
          Provider<OpenVisitWebInfoActionProcessor> openVisitWebInfoActionProcessorProvider,
          Provider<IActionDispatcher> dispatcherProvider,
          Provider<ExamManager> examManagerProvider,
          Provider<FlowManager> flowManagerProvider,
          Provider<OnlineSessionManager> onlineSessionManagerProvider,
          Provider<CheckupManager> checkupManagerProvider,
          Provider<DeviceManager> deviceManagerProvider,
          Provider<DeviceScanner> deviceScannerProvider,
          Provider<GeneralErrorManager> generalErrorManagerProvider,
          Provider<ServiceController> serviceControllerProvider,
          Provider<NetworkLatencyManager> networkLatencyManagerProvider,
          Provider<SettingsManager> settingsManagerProvider,
          Provider<AnalyticsEventsManager> analyticsReporterProvider,
          Provider<JoinVisitAlertStep> joinVisitAlertStepProvider,
          Provider<AnalyticsLoggerManager> analyticsLoggerManagerProvider,
          Provider<AcademyManager> academyManagerProvider,
          Provider<ConditionManager> conditionManagerProvider,
          Provider<LoginManager> loginManagerProvider,
          Provider<SettingsController> settingsControllerProvider) {
    // The arguments are passed unchanged to the private constructor, and no caching or wrapping is
    // added here.
    return new InitializerModule_ProvideDaggerCircularDependencyResolverInitializerFactory(
        module,
        openExamsDetailsActionProcessorProvider,
        openVisitInfoActionProcessorProvider,
        openVisitWebInfoActionProcessorProvider,
        dispatcherProvider,
        examManagerProvider,
        flowManagerProvider,
        onlineSessionManagerProvider,
        checkupManagerProvider,
        deviceManagerProvider,
        deviceScannerProvider,
        generalErrorManagerProvider,
        serviceControllerProvider,
        networkLatencyManagerProvider,
        settingsManagerProvider,
        analyticsReporterProvider,
        joinVisitAlertStepProvider,
        analyticsLoggerManagerProvider,
        academyManagerProvider,
        conditionManagerProvider,
        loginManagerProvider,
        settingsControllerProvider);
  }

  /**
   * Callers that already hold resolved instances can call this directly and skip the providers.
   * get() also routes through it, so both paths share the same null check on the module's result.
   */
  public static Initializer provideDaggerCircularDependencyResolverInitializer(
      InitializerModule module,
      OpenExamsDetailsActionProcessor openExamsDetailsActionProcessor,
      OpenVisitInfoActionProcessor openVisitInfoActionProcessor,
      OpenVisitWebInfoActionProcessor openVisitWebInfoActionProcessor,
      IActionDispatcher dispatcher,
      ExamManager examManager,
      FlowManager flowManager,
      OnlineSessionManager onlineSessionManager,
      CheckupManager checkupManager,
      DeviceManager deviceManager,
      DeviceScanner deviceScanner,
      GeneralErrorManager generalErrorManager,
      ServiceController serviceController,
      NetworkLatencyManager networkLatencyManager,
      SettingsManager settingsManager,
      AnalyticsEventsManager analyticsReporter,
      JoinVisitAlertStep joinVisitAlertStep,
      AnalyticsLoggerManager analyticsLoggerManager,
      AcademyManager academyManager,
      ConditionManager conditionManager,
      LoginManager loginManager,
      SettingsController settingsController) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null and
    // otherwise returns the value unchanged. A caller of this method or of get() therefore
    // receives a non-null Initializer or an exception.
    return Preconditions.checkNotNullFromProvides(
        module.provideDaggerCircularDependencyResolverInitializer(
            openExamsDetailsActionProcessor,
            openVisitInfoActionProcessor,
            openVisitWebInfoActionProcessor,
            dispatcher,
            examManager,
            flowManager,
            onlineSessionManager,
            checkupManager,
            deviceManager,
            deviceScanner,
            generalErrorManager,
            serviceController,
            networkLatencyManager,
            settingsManager,
            analyticsReporter,
            joinVisitAlertStep,
            analyticsLoggerManager,
            academyManager,
            conditionManager,
            loginManager,
            settingsController));
  }
}
