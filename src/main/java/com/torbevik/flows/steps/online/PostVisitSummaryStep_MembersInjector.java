/*
 * Fills the dependency fields of a PostVisitSummaryStep instance through Dagger's MembersInjector
 * contract. Seven providers are held, and one value is pulled from each on every injectMembers
 * call. Injection proceeds from the most general level down: two dispatch-step fields, then three
 * dispatch-navigation fields through that injector's static setters, and finally the
 * care-management flow manager and patient manager that belong to this step.
 */
package com.torbevik.flows.steps.online;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.ccm.CcmFlowManager;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PostVisitSummaryStep_MembersInjector implements MembersInjector<PostVisitSummaryStep> {
  /**
   * Each field holds the provider for one dependency, and its get() is called once per
   * injectMembers call.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<CcmFlowManager> ccmFlowManagerProvider;

  private final Provider<PatientManager> patientManagerProvider;

  /**
   * The constructor is private and only stores its arguments, so create is the single entry point.
   */
  private PostVisitSummaryStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<CcmFlowManager> ccmFlowManagerProvider,
      Provider<PatientManager> patientManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.ccmFlowManagerProvider = ccmFlowManagerProvider;
    this.patientManagerProvider = patientManagerProvider;
  }

  /**
   * No provider may be null, because injectMembers calls get() on all seven of them with no check.
   */
  @Override
  public void injectMembers(PostVisitSummaryStep instance) {
    // The two DispatchStep setters run before the three DispatchNavigationStep setters; each
    // setter assigns a separate field, so the order only fixes which provider is resolved first.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // Only these two fields are declared by this step; everything above is filled through the
    // injectors of the base step types.
    injectCcmFlowManager(instance, ccmFlowManagerProvider.get());
    injectPatientManager(instance, patientManagerProvider.get());
  }

  /**
   * The parameter order matches the constructor, and the distinct Provider type arguments make a
   * misordered call fail at compile time.
   */
  public static MembersInjector<PostVisitSummaryStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<CcmFlowManager> ccmFlowManagerProvider,
      Provider<PatientManager> patientManagerProvider) {
    return new PostVisitSummaryStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, ccmFlowManagerProvider, patientManagerProvider);
  }

  /**
   * These setters assign the field directly and are public and static, so other injectors can
   * reuse them the way this class reuses the base-step setters.
   */
  public static void injectCcmFlowManager(PostVisitSummaryStep instance,
      CcmFlowManager ccmFlowManager) {
    instance.ccmFlowManager = ccmFlowManager;
  }

  public static void injectPatientManager(PostVisitSummaryStep instance,
      PatientManager patientManager) {
    instance.patientManager = patientManager;
  }
}
