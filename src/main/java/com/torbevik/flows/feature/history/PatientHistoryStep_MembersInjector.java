/*
 * Completes a PatientHistoryStep by writing its dependency fields after construction, through
 * Dagger's MembersInjector contract. The injector keeps nine providers given to create and reads
 * each of them once per injectMembers call. The five fields inherited from the dispatch step base
 * classes go through DispatchStep_MembersInjector and DispatchNavigationStep_MembersInjector. The
 * step's own exam, flow, patient and settings managers are then written through this class's
 * static helpers.
 */
package com.torbevik.flows.feature.history;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.exam.ExamManager;
import com.torbevik.domain.flow.FlowManager;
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

public final class PatientHistoryStep_MembersInjector implements MembersInjector<PatientHistoryStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<ExamManager> examManagerProvider;

  private final Provider<FlowManager> flowManagerProvider;

  private final Provider<PatientManager> patientManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  /**
   * Private, so instances come only from create. Nothing checks the providers for null, and a
   * missing one shows up as a NullPointerException from get inside injectMembers.
   */
  private PatientHistoryStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<ExamManager> examManagerProvider, Provider<FlowManager> flowManagerProvider,
      Provider<PatientManager> patientManagerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.examManagerProvider = examManagerProvider;
    this.flowManagerProvider = flowManagerProvider;
    this.patientManagerProvider = patientManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  /**
   * Every call asks each provider anew, so sharing of a manager between steps depends on the
   * provider's binding. Inherited fields are set first, then exam, flow, patient and settings
   * managers in that order. If one get throws, later fields such as the settings manager stay
   * unassigned while earlier ones remain set.
   */
  @Override
  public void injectMembers(PatientHistoryStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    injectExamManager(instance, examManagerProvider.get());
    injectFlowManager(instance, flowManagerProvider.get());
    injectPatientManager(instance, patientManagerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  /**
   * The nine provider types are all different, so an argument in the wrong position is a compile
   * error, not a silent miswiring.
   */
  public static MembersInjector<PatientHistoryStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<ExamManager> examManagerProvider, Provider<FlowManager> flowManagerProvider,
      Provider<PatientManager> patientManagerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new PatientHistoryStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, examManagerProvider, flowManagerProvider, patientManagerProvider, settingsManagerProvider);
  }

  /**
   * These four public static helpers let other code set one field without building the injector.
   * Each assigns directly, so the target field must stay visible within this package.
   */
  public static void injectExamManager(PatientHistoryStep instance, ExamManager examManager) {
    instance.examManager = examManager;
  }

  public static void injectFlowManager(PatientHistoryStep instance, FlowManager flowManager) {
    instance.flowManager = flowManager;
  }

  public static void injectPatientManager(PatientHistoryStep instance,
      PatientManager patientManager) {
    instance.patientManager = patientManager;
  }

  /**
   * A null settings manager is stored as given, like in the other helpers.
   */
  public static void injectSettingsManager(PatientHistoryStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
