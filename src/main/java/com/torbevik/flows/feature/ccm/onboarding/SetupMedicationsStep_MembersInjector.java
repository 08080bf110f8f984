/*
 * Fills six dependency fields of a SetupMedicationsStep through Dagger's MembersInjector
 * interface, in the same order and from the same provider types as the welcome step's injector.
 * The shared DispatchStep_MembersInjector and DispatchNavigationStep_MembersInjector helpers set
 * the serializer, exam repository, step registry, dispatcher and UI factory. This class then sets
 * the CcmFlowManager itself. create stores the providers, and injectMembers reads each one once
 * per call.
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

public final class SetupMedicationsStep_MembersInjector implements MembersInjector<SetupMedicationsStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<CcmFlowManager> ccmFlowManagerProvider;

  /**
   * The constructor is private, so create is the only entry point. It keeps the providers without
   * checking for null, so a missing provider fails later in injectMembers with a
   * NullPointerException.
   */
  private SetupMedicationsStep_MembersInjector(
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

  public static MembersInjector<SetupMedicationsStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<CcmFlowManager> ccmFlowManagerProvider) {
    return new SetupMedicationsStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, ccmFlowManagerProvider);
  }

  /**
   * Every call draws new values from all six providers, so calling it again on an injected step
   * overwrites each field.
   */
  @Override
  public void injectMembers(SetupMedicationsStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // The step's own field is set after the five shared ones.
    injectCcmFlowManager(instance, ccmFlowManagerProvider.get());
  }

  /**
   * Writes straight into the step, so ccmFlowManager has to stay visible outside
   * SetupMedicationsStep for this to compile. A null manager is stored as-is.
   */
  public static void injectCcmFlowManager(SetupMedicationsStep instance,
      CcmFlowManager ccmFlowManager) {
    instance.ccmFlowManager = ccmFlowManager;
  }
}
