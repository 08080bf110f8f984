/*
 * Fills six dependency fields of a HypertensionOnboardingWelcomeStep through Dagger's
 * MembersInjector interface. create keeps one Provider per dependency, and injectMembers takes a
 * value from each with get() and writes it in. The serializer and exam repository go in first,
 * through DispatchStep_MembersInjector. The step registry, action dispatcher and UI factory follow
 * through DispatchNavigationStep_MembersInjector. The CcmFlowManager goes in last, through this
 * class's own setter.
 */
package com.torbevik.flows.feature.ccm.onboarding;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.ccm.CcmFlowManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class HypertensionOnboardingWelcomeStep_MembersInjector implements MembersInjector<HypertensionOnboardingWelcomeStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<CcmFlowManager> ccmFlowManagerProvider;

  /**
   * The constructor is private, so only create builds an instance. Every parameter has a distinct
   * Provider type, so a wrong argument order in create fails to compile rather than wiring the
   * wrong dependency.
   */
  private HypertensionOnboardingWelcomeStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<CcmFlowManager> ccmFlowManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.ccmFlowManagerProvider = ccmFlowManagerProvider;
  }

  public static MembersInjector<HypertensionOnboardingWelcomeStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<CcmFlowManager> ccmFlowManagerProvider) {
    return new HypertensionOnboardingWelcomeStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, ccmFlowManagerProvider);
  }

  /**
   * Calls get() on all six providers on every call. Injecting the same step twice therefore
   * replaces each field with whatever the providers return the second time.
   */
  @Override
  public void injectMembers(HypertensionOnboardingWelcomeStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // Runs after the five shared helpers, so it is the last field this injection sets.
    injectCcmFlowManager(instance, ccmFlowManagerProvider.get());
  }

  /**
   * Being public and static, it can set this one field without an injector instance. It assigns
   * directly, so ccmFlowManager must not be private, and a null manager is stored unchecked.
   */
  public static void injectCcmFlowManager(HypertensionOnboardingWelcomeStep instance,
      CcmFlowManager ccmFlowManager) {
    instance.ccmFlowManager = ccmFlowManager;
  }
}
