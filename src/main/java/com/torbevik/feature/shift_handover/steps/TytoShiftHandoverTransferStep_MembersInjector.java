/*
 * Fills the seven dependency fields of a TytoShiftHandoverTransferStep through Dagger's
 * MembersInjector interface. create keeps one provider per field. injectMembers reads each
 * provider with get() and writes the values in a fixed order: first through the DispatchStep and
 * DispatchNavigationStep injectors, then into clinicianRepository and dispatchUtilHandler via the
 * two static methods. The injector holds no state beyond its final providers, so it can be reused
 * across step instances.
 */
package com.torbevik.feature.shift_handover.steps;

import com.torbevik.data.repository.clinician.ClinicianRepository;
import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class TytoShiftHandoverTransferStep_MembersInjector implements MembersInjector<TytoShiftHandoverTransferStep> {
  // The provider fields mirror the constructor parameters one to one; get() is not called on any
  // of them until injectMembers.
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<ClinicianRepository> clinicianRepositoryProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  // Private, so create is the only way in. No argument is checked, so a null provider surfaces as
  // a NullPointerException at its matching get() call.
  private TytoShiftHandoverTransferStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<ClinicianRepository> clinicianRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.clinicianRepositoryProvider = clinicianRepositoryProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
  }

  @Override
  public void injectMembers(TytoShiftHandoverTransferStep instance) {
    // Shared fields come first and this step's two own fields last. clinicianRepository is set
    // before dispatchUtilHandler, the reverse of the confirm step's injector. That order matters
    // only if a provider throws, in which case every field after it is left unset.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    injectClinicianRepository(instance, clinicianRepositoryProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
  }

  // Arguments are forwarded positionally. Every provider parameter has a different type argument,
  // so a misordered call fails to compile unless raw Provider types are passed.
  public static MembersInjector<TytoShiftHandoverTransferStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<ClinicianRepository> clinicianRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    return new TytoShiftHandoverTransferStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, clinicianRepositoryProvider, dispatchUtilHandlerProvider);
  }

  // Both setters write straight into the step's fields, so clinicianRepository and
  // dispatchUtilHandler must be accessible from this package. Each setter overwrites the current
  // value and stores null as given.
  public static void injectClinicianRepository(TytoShiftHandoverTransferStep instance,
      ClinicianRepository clinicianRepository) {
    instance.clinicianRepository = clinicianRepository;
  }

  public static void injectDispatchUtilHandler(TytoShiftHandoverTransferStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }
}
