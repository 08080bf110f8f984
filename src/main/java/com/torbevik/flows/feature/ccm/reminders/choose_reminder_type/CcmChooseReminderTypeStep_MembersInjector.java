/*
 * Fills the dependency fields of a CcmChooseReminderTypeStep that already exists, under Dagger's
 * MembersInjector contract. create stores seven providers. Each injectMembers call takes one value
 * from each provider and writes it into the step. The five shared fields go first, through the
 * DispatchStep and DispatchNavigationStep helpers, and the step's own ccmFlowManager and
 * patientsManager go last. The public static setters let other code set a single field without any
 * providers.
 */
package com.torbevik.flows.feature.ccm.reminders.choose_reminder_type;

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

public final class CcmChooseReminderTypeStep_MembersInjector implements MembersInjector<CcmChooseReminderTypeStep> {
  /**
   * The providers are held rather than their values, so each injectMembers call fetches again;
   * whether get returns a shared or a new object depends on the binding behind it.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<CcmFlowManager> ccmFlowManagerProvider;

  private final Provider<PatientManager> patientsManagerProvider;

  /**
   * Private, so outside code builds instances through create. Every Provider parameter has a
   * distinct type argument, so passing them in the wrong order fails to compile.
   */
  private CcmChooseReminderTypeStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<CcmFlowManager> ccmFlowManagerProvider,
      Provider<PatientManager> patientsManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.ccmFlowManagerProvider = ccmFlowManagerProvider;
    this.patientsManagerProvider = patientsManagerProvider;
  }

  @Override
  public void injectMembers(CcmChooseReminderTypeStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    injectCcmFlowManager(instance, ccmFlowManagerProvider.get());
    injectPatientsManager(instance, patientsManagerProvider.get());
  }

  public static MembersInjector<CcmChooseReminderTypeStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<CcmFlowManager> ccmFlowManagerProvider,
      Provider<PatientManager> patientsManagerProvider) {
    return new CcmChooseReminderTypeStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, ccmFlowManagerProvider, patientsManagerProvider);
  }

  /**
   * Assigns the field directly, so the field in CcmChooseReminderTypeStep cannot be private; a
   * null instance throws NullPointerException here.
   */
  public static void injectCcmFlowManager(CcmChooseReminderTypeStep instance,
      CcmFlowManager ccmFlowManager) {
    instance.ccmFlowManager = ccmFlowManager;
  }

  public static void injectPatientsManager(CcmChooseReminderTypeStep instance,
      PatientManager patientsManager) {
    instance.patientsManager = patientsManager;
  }
}
