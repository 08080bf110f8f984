/*
 * Fills the injectable fields of a TytoChatStep from seven Dagger providers. create wraps the
 * providers in an injector. injectMembers then pulls one value from each provider and writes it
 * into the step. The DispatchStep and DispatchNavigationStep injectors set their fields first, and
 * this class's two static setters set the analytics reporter and chat controller last. The static
 * setters can also be called on their own to set a single field.
 */
package com.torbevik.feature.chat.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.feature.chat.domain.TytoChatController;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TytoChatStep_MembersInjector implements MembersInjector<TytoChatStep> {
  /**
   * Each provider field is set once in the constructor and is read only in injectMembers. A
   * provider is asked for its value on every injection, not when the injector is built.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<TytoChatController> chatControllerProvider;

  /**
   * The constructor is private, so create is the only way to obtain this injector.
   */
  private TytoChatStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<TytoChatController> chatControllerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.chatControllerProvider = chatControllerProvider;
  }

  @Override
  public void injectMembers(TytoChatStep instance) {
    // Fields handled by the DispatchStep injector come first, then the DispatchNavigationStep
    // ones, then the chat-specific ones. Each value from a provider is stored as is, with no null
    // check, so a null from a provider leaves that field null. A provider that throws stops
    // injection there and leaves every later field unset.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectChatController(instance, chatControllerProvider.get());
  }

  public static MembersInjector<TytoChatStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<TytoChatController> chatControllerProvider) {
    return new TytoChatStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, analyticsReporterProvider, chatControllerProvider);
  }

  /**
   * Writes straight into the field, so analyticsReporter cannot be private in TytoChatStep.
   * Calling this again replaces the earlier value.
   */
  public static void injectAnalyticsReporter(TytoChatStep instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }

  public static void injectChatController(TytoChatStep instance,
      TytoChatController chatController) {
    instance.chatController = chatController;
  }
}
