/*
 * Implements Dagger's MembersInjector for CcmFetchSettingsStep and has the same shape as the
 * medication-names injector. Four providers are stored at construction. Each injectMembers call
 * fills the flow serializer and exam repository through DispatchStep_MembersInjector, then
 * ccmRepository and dispatchUtilHandler through this class's static methods.
 */
package com.torbevik.flows.feature.ccm.reminders;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.tasks.CcmRepository;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CcmFetchSettingsStep_MembersInjector implements MembersInjector<CcmFetchSettingsStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<CcmRepository> ccmRepositoryProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until injection.
   */
  private CcmFetchSettingsStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<CcmRepository> ccmRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.ccmRepositoryProvider = ccmRepositoryProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
  }

  @Override
  public void injectMembers(CcmFetchSettingsStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectCcmRepository(instance, ccmRepositoryProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
  }

  public static MembersInjector<CcmFetchSettingsStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<CcmRepository> ccmRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    return new CcmFetchSettingsStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, ccmRepositoryProvider, dispatchUtilHandlerProvider);
  }

  /**
   * Writes the step's field directly; a null instance throws NullPointerException here.
   */
  public static void injectCcmRepository(CcmFetchSettingsStep instance,
      CcmRepository ccmRepository) {
    instance.ccmRepository = ccmRepository;
  }

  public static void injectDispatchUtilHandler(CcmFetchSettingsStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }
}
