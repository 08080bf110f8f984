/*
 * Sets the dependency fields of a RequestPushNotificationPermissionsStep that already exists,
 * using six Dagger providers. create wraps the providers in an injector. Each injectMembers call
 * then asks every provider for a value and writes it onto the step. The first two values go
 * through DispatchStep_MembersInjector, so those fields are set by that class's setters. The other
 * four are written by this class's own public static setters, which other injection code can also
 * call to set a single field without building an injector.
 */
package com.torbevik.flows.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RequestPushNotificationPermissionsStep_MembersInjector implements MembersInjector<RequestPushNotificationPermissionsStep> {
  /**
   * Providers are stored instead of values, so each injectMembers call fetches values at injection
   * time. Whether two calls get the same object depends on how each provider is bound, not on this
   * class.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private RequestPushNotificationPermissionsStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<ContextProvider> contextProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.contextProvider = contextProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
  }

  @Override
  public void injectMembers(RequestPushNotificationPermissionsStep instance) {
    // Each get() runs just before its assignment and in the order written here. If a provider
    // throws, the fields above it are already set and the ones below stay untouched.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectContextProvider(instance, contextProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
  }

  public static MembersInjector<RequestPushNotificationPermissionsStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<ContextProvider> contextProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    // The constructor is private, so this factory is the way to build the injector. The six
    // providers are kept exactly as passed, in this parameter order.
    return new RequestPushNotificationPermissionsStep_MembersInjector(flowSerializerProvider,
        examRepositoryProvider, dispatcherProvider, contextProvider, analyticsReporterProvider, dialogRegistryProvider);
  }

  /**
   * Assigns the step's field directly, so dispatcher must be visible from this package. Whatever
   * value is given, null included, is stored as is.
   */
  public static void injectDispatcher(RequestPushNotificationPermissionsStep instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectContextProvider(RequestPushNotificationPermissionsStep instance,
      ContextProvider contextProvider) {
    instance.contextProvider = contextProvider;
  }

  public static void injectAnalyticsReporter(RequestPushNotificationPermissionsStep instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }

  public static void injectDialogRegistry(RequestPushNotificationPermissionsStep instance,
      DialogStepRegistry dialogRegistry) {
    // The last of the four setters for the step's own fields. injectMembers calls it after the
    // analytics reporter, so it runs last in every injection.
    instance.dialogRegistry = dialogRegistry;
  }
}
