/*
 * Fills the four injectable fields of an existing PrepareForSpirometryStep. flowSerializer and
 * examRepository are set through DispatchStep_MembersInjector's static helpers, and dispatcher and
 * patientManager through this class's own helpers. Each injectMembers call reads every provider
 * once, in that order.
 */
package com.torbevik.ui.medm;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PrepareForSpirometryStep_MembersInjector implements MembersInjector<PrepareForSpirometryStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<PatientManager> patientManagerProvider;

  /**
   * Private, so create is the only way to build one. The providers are stored unchecked, so a null
   * provider fails in injectMembers rather than here.
   */
  private PrepareForSpirometryStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<PatientManager> patientManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.patientManagerProvider = patientManagerProvider;
  }

  /**
   * Calling this again on the same step reads all four providers again and overwrites the fields.
   * A provider that throws leaves the earlier fields set and the later ones untouched.
   */
  @Override
  public void injectMembers(PrepareForSpirometryStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectPatientManager(instance, patientManagerProvider.get());
  }

  /**
   * The four provider types all differ, so passing them in the wrong order does not compile.
   */
  public static MembersInjector<PrepareForSpirometryStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<PatientManager> patientManagerProvider) {
    return new PrepareForSpirometryStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, dispatcherProvider, patientManagerProvider);
  }

  /**
   * Direct assignment with no null check, which requires dispatcher to be non-private and visible
   * from this package.
   */
  public static void injectDispatcher(PrepareForSpirometryStep instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectPatientManager(PrepareForSpirometryStep instance,
      PatientManager patientManager) {
    instance.patientManager = patientManager;
  }
}
