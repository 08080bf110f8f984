/*
 * Fills the dependency fields of a GetServicesForPatientStep instance through Dagger's
 * MembersInjector contract. It holds six providers, and injectMembers resolves each one once per
 * call. The flow serializer and exam repository are written through DispatchStep_MembersInjector
 * first. Then the patient manager, settings manager, service-lines data holder and dispatch
 * utility handler are written through the static setters in this class, and those setters assign
 * each field directly.
 */
package com.torbevik.flows.steps.service_selection;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class GetServicesForPatientStep_MembersInjector implements MembersInjector<GetServicesForPatientStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  /**
   * The provider name uses patientsManager, and it is matched by injectPatientsManager and by the
   * target field written there.
   */
  private final Provider<PatientManager> patientsManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  /**
   * The constructor is private and only stores the providers; create passes them through in this
   * same order.
   */
  private GetServicesForPatientStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<PatientManager> patientsManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.patientsManagerProvider = patientsManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.tytoServiceLinesDataHolderProvider = tytoServiceLinesDataHolderProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
  }

  /**
   * Every provider has to be non-null, because get() is called on each one with no guard.
   */
  @Override
  public void injectMembers(GetServicesForPatientStep instance) {
    // The base dispatch-step fields are written first, through the shared setters, before any
    // field belonging to this step.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectPatientsManager(instance, patientsManagerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectTytoServiceLinesDataHolder(instance, tytoServiceLinesDataHolderProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
  }

  /**
   * Every argument has its own Provider type argument, so the compiler rejects any call with
   * swapped arguments.
   */
  public static MembersInjector<GetServicesForPatientStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<PatientManager> patientsManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    return new GetServicesForPatientStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, patientsManagerProvider, settingsManagerProvider, tytoServiceLinesDataHolderProvider, dispatchUtilHandlerProvider);
  }

  /**
   * The public static setters let another injector, or a caller holding a finished value, set one
   * field without building this injector.
   */
  public static void injectPatientsManager(GetServicesForPatientStep instance,
      PatientManager patientsManager) {
    instance.patientsManager = patientsManager;
  }

  public static void injectSettingsManager(GetServicesForPatientStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectTytoServiceLinesDataHolder(GetServicesForPatientStep instance,
      TytoServiceLinesDataHolder tytoServiceLinesDataHolder) {
    instance.tytoServiceLinesDataHolder = tytoServiceLinesDataHolder;
  }

  /**
   * This is the last field written, so the step has all six dependencies only after this setter
   * returns.
   */
  public static void injectDispatchUtilHandler(GetServicesForPatientStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }
}
