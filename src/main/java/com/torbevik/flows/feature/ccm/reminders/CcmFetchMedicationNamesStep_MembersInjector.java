/*
 * Implements Dagger's MembersInjector for CcmFetchMedicationNamesStep with four providers.
 * injectMembers takes one value from each provider. It writes the flow serializer and exam
 * repository through DispatchStep_MembersInjector's setters, then the CCM repository and dispatch
 * handler through the two static methods here. No step registry, dispatcher or UI factory is
 * injected for this step.
 */
package com.torbevik.flows.feature.ccm.reminders;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.tasks.CcmRepository;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CcmFetchMedicationNamesStep_MembersInjector implements MembersInjector<CcmFetchMedicationNamesStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<CcmRepository> ccmRepositoryProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  /**
   * Only stores the providers; values are fetched later, once per injectMembers call.
   */
  private CcmFetchMedicationNamesStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<CcmRepository> ccmRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.ccmRepositoryProvider = ccmRepositoryProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
  }

  @Override
  public void injectMembers(CcmFetchMedicationNamesStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectCcmRepository(instance, ccmRepositoryProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
  }

  public static MembersInjector<CcmFetchMedicationNamesStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<CcmRepository> ccmRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    return new CcmFetchMedicationNamesStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, ccmRepositoryProvider, dispatchUtilHandlerProvider);
  }

  /**
   * Assigns the field directly, with no null check, so the field must stay visible within this
   * package.
   */
  public static void injectCcmRepository(CcmFetchMedicationNamesStep instance,
      CcmRepository ccmRepository) {
    instance.ccmRepository = ccmRepository;
  }

  public static void injectDispatchUtilHandler(CcmFetchMedicationNamesStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }
}
