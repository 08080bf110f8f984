/*
 * Implements Dagger's MembersInjector for CcmReminderSummaryStep with seven providers.
 * injectMembers pulls one value from each provider. It writes the five base-level fields
 * (serializer, exam repository, step registry, dispatcher, UI factory) through the DispatchStep
 * and DispatchNavigationStep setters. It then sets ccmFlowManager and ccmRepository through the
 * two static methods here. Construction only stores providers, and instances come from create.
 */
package com.torbevik.flows.feature.ccm.reminders;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.tasks.CcmRepository;
import com.torbevik.domain.ccm.CcmFlowManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CcmReminderSummaryStep_MembersInjector implements MembersInjector<CcmReminderSummaryStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<CcmFlowManager> ccmFlowManagerProvider;

  private final Provider<CcmRepository> ccmRepositoryProvider;

  /**
   * Stores the providers only; no get() is called, and a null provider is not caught until
   * injectMembers uses it.
   */
  private CcmReminderSummaryStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<CcmFlowManager> ccmFlowManagerProvider,
      Provider<CcmRepository> ccmRepositoryProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.ccmFlowManagerProvider = ccmFlowManagerProvider;
    this.ccmRepositoryProvider = ccmRepositoryProvider;
  }

  @Override
  public void injectMembers(CcmReminderSummaryStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    // The navigation-level fields come from DispatchNavigationStep_MembersInjector, so the step
    // must be a type its setters accept.
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // This step's own fields: the flow manager first, then the CCM repository.
    injectCcmFlowManager(instance, ccmFlowManagerProvider.get());
    injectCcmRepository(instance, ccmRepositoryProvider.get());
  }

  /**
   * Public entry point; the arguments map one to one, in order, onto the private constructor's
   * parameters.
   */
  public static MembersInjector<CcmReminderSummaryStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<CcmFlowManager> ccmFlowManagerProvider,
      Provider<CcmRepository> ccmRepositoryProvider) {
    return new CcmReminderSummaryStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, ccmFlowManagerProvider, ccmRepositoryProvider);
  }

  /**
   * Assigns the field directly, with no null check; the field must stay visible within this
   * package.
   */
  public static void injectCcmFlowManager(CcmReminderSummaryStep instance,
      CcmFlowManager ccmFlowManager) {
    instance.ccmFlowManager = ccmFlowManager;
  }

  /**
   * Same direct assignment; a null instance throws NullPointerException here.
   */
  public static void injectCcmRepository(CcmReminderSummaryStep instance,
      CcmRepository ccmRepository) {
    instance.ccmRepository = ccmRepository;
  }
}
