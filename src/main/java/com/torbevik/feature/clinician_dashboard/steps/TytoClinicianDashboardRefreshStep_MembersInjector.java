/*
 * Prepares a TytoClinicianDashboardRefreshStep by filling its flow serializer, exam repository,
 * dashboard manager and DispatchUtilHandler from Dagger providers. The first two go through
 * DispatchStep_MembersInjector, which sets those fields, and the last two through the static
 * setters here. create builds the injector from the four providers. Each injectMembers call then
 * pulls a value from every provider into the step.
 */
package com.torbevik.feature.clinician_dashboard.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.feature.clinician_dashboard.domain.TytoClinicianDashboardManager;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TytoClinicianDashboardRefreshStep_MembersInjector implements MembersInjector<TytoClinicianDashboardRefreshStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<TytoClinicianDashboardManager> clinicianDashboardManagerProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  /**
   * Private, so instances come only from create. The providers are stored here and are not called
   * until injectMembers runs.
   */
  private TytoClinicianDashboardRefreshStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<TytoClinicianDashboardManager> clinicianDashboardManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.clinicianDashboardManagerProvider = clinicianDashboardManagerProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
  }

  @Override
  public void injectMembers(TytoClinicianDashboardRefreshStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    // The dashboard manager is set before the dispatch handler, and both are plain field writes.
    // Their order matters only if a provider throws, in which case the handler stays unset.
    injectClinicianDashboardManager(instance, clinicianDashboardManagerProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
  }

  public static MembersInjector<TytoClinicianDashboardRefreshStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<TytoClinicianDashboardManager> clinicianDashboardManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    return new TytoClinicianDashboardRefreshStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, clinicianDashboardManagerProvider, dispatchUtilHandlerProvider);
  }

  /**
   * Static, so it can set this field on an existing step without building an injector. No null
   * check is made, and a later call overwrites the field.
   */
  public static void injectClinicianDashboardManager(
      TytoClinicianDashboardRefreshStep instance,
      TytoClinicianDashboardManager clinicianDashboardManager) {
    instance.clinicianDashboardManager = clinicianDashboardManager;
  }

  public static void injectDispatchUtilHandler(TytoClinicianDashboardRefreshStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }
}
