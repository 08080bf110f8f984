/*
 * Fills the dependency fields of a MessagesStep through Dagger's MembersInjector contract. create
 * stores eight Providers. Each injectMembers call then asks every provider for one value, in a
 * fixed order. The flow serializer and exam repository are set through the DispatchStep helpers,
 * and the step registry, dispatcher and UI factory through the DispatchNavigationStep helpers. The
 * message, exam and flow managers are set through this class's own static setters. Nothing but the
 * providers is kept, so one injector can fill any number of steps.
 */
package com.torbevik.flows.feature.message;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.exam.ExamManager;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.message.MessageManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MessagesStep_MembersInjector implements MembersInjector<MessagesStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<MessageManager> messageManagerProvider;

  private final Provider<ExamManager> examManagerProvider;

  private final Provider<FlowManager> flowManagerProvider;

  /**
   * Private, so create is the only way in. Each provider is stored as given and is only read
   * later, in injectMembers.
   */
  private MessagesStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<MessageManager> messageManagerProvider, Provider<ExamManager> examManagerProvider,
      Provider<FlowManager> flowManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.messageManagerProvider = messageManagerProvider;
    this.examManagerProvider = examManagerProvider;
    this.flowManagerProvider = flowManagerProvider;
  }

  /**
   * Each get() runs before the setter it feeds, so values are fetched and written one at a time,
   * base-class fields first. If a get() throws, the fields written before it stay set and the rest
   * keep whatever they held.
   */
  @Override
  public void injectMembers(MessagesStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    injectMessageManager(instance, messageManagerProvider.get());
    injectExamManager(instance, examManagerProvider.get());
    injectFlowManager(instance, flowManagerProvider.get());
  }

  public static MembersInjector<MessagesStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<MessageManager> messageManagerProvider, Provider<ExamManager> examManagerProvider,
      Provider<FlowManager> flowManagerProvider) {
    // Arguments must follow the constructor's order. All eight provider types differ, so a swapped
    // pair fails to compile instead of wiring the wrong dependency.
    return new MessagesStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, messageManagerProvider, examManagerProvider, flowManagerProvider);
  }

  /**
   * Writes the field directly, so MessagesStep.messageManager must be visible from this package. A
   * null instance throws NullPointerException, and a null manager is stored without a check.
   */
  public static void injectMessageManager(MessagesStep instance, MessageManager messageManager) {
    instance.messageManager = messageManager;
  }

  public static void injectExamManager(MessagesStep instance, ExamManager examManager) {
    instance.examManager = examManager;
  }

  public static void injectFlowManager(MessagesStep instance, FlowManager flowManager) {
    instance.flowManager = flowManager;
  }
}
