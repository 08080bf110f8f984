/*
 * Fills the fields of a ChooseHealthInsuranceStep that come from dependency injection, using seven
 * Dagger providers gathered by create. injectMembers reads each provider once. It passes the
 * serializer and exam repository to DispatchStep_MembersInjector, and the step registry,
 * dispatcher and flow UI factory to DispatchNavigationStep_MembersInjector. It then sets the
 * settings manager and patient manager itself. Because every setter is public and static, one
 * field can also be set on its own without building the whole injector.
 */
package com.torbevik.flows.steps.billing;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ChooseHealthInsuranceStep_MembersInjector implements MembersInjector<ChooseHealthInsuranceStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<PatientManager> patientManagerProvider;

  /**
   * Private. The seven providers are captured without calling get, so building the injector does
   * not create any of the dependencies.
   */
  private ChooseHealthInsuranceStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<PatientManager> patientManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.patientManagerProvider = patientManagerProvider;
  }

  @Override
  public void injectMembers(ChooseHealthInsuranceStep instance) {
    // Calling injectMembers twice on the same step is allowed. Each field is simply overwritten
    // with whatever the providers return the second time.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectPatientManager(instance, patientManagerProvider.get());
  }

  /**
   * Static factory taking the providers in the constructor's parameter order. It adds no
   * validation and returns the injector behind the MembersInjector interface.
   */
  public static MembersInjector<ChooseHealthInsuranceStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<PatientManager> patientManagerProvider) {
    return new ChooseHealthInsuranceStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, settingsManagerProvider, patientManagerProvider);
  }

  public static void injectSettingsManager(ChooseHealthInsuranceStep instance,
      SettingsManager settingsManager) {
    // This is a direct assignment to a field of the step, so settingsManager must be visible to
    // this class. No check is made on the value, and null is stored as given.
    instance.settingsManager = settingsManager;
  }

  public static void injectPatientManager(ChooseHealthInsuranceStep instance,
      PatientManager patientManager) {
    // Same pattern as the setter above: the patient manager is assigned with no null check, and a
    // null instance throws NullPointerException on this write.
    instance.patientManager = patientManager;
  }
}
