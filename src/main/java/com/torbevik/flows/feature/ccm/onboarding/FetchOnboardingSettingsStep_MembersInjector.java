/*
 * Fills four dependency fields of an existing FetchOnboardingSettingsStep through Dagger's
 * MembersInjector interface. create keeps one Provider per dependency. Each injectMembers call
 * asks every provider for a value with get() and writes it into the step. The flow serializer and
 * exam repository go through the static helpers of DispatchStep_MembersInjector. The dispatch
 * handler and CCM repository follow through this class's own static setters, in that order.
 */
package com.torbevik.flows.feature.ccm.onboarding;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.tasks.CcmRepository;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class FetchOnboardingSettingsStep_MembersInjector implements MembersInjector<FetchOnboardingSettingsStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<CcmRepository> ccmRepositoryProvider;

  /**
   * The constructor is private, so create is the only way to build an instance. Providers are
   * stored as given with no null check, so a null provider shows up only as a NullPointerException
   * when injectMembers calls its get().
   */
  private FetchOnboardingSettingsStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<CcmRepository> ccmRepositoryProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.ccmRepositoryProvider = ccmRepositoryProvider;
  }

  public static MembersInjector<FetchOnboardingSettingsStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<CcmRepository> ccmRepositoryProvider) {
    return new FetchOnboardingSettingsStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, dispatchUtilHandlerProvider, ccmRepositoryProvider);
  }

  @Override
  public void injectMembers(FetchOnboardingSettingsStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    // Each provider's get() runs once per injection. Whether two steps end up sharing one handler
    // therefore depends on how that provider was bound, not on this class.
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    injectCcmRepository(instance, ccmRepositoryProvider.get());
  }

  /**
   * Assigns the field directly, so dispatchUtilHandler must stay non-private for this code to
   * compile. A null handler is stored without a check.
   */
  public static void injectDispatchUtilHandler(FetchOnboardingSettingsStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  /**
   * Assigns the field directly like the setter above, and a null repository is stored as-is.
   */
  public static void injectCcmRepository(FetchOnboardingSettingsStep instance,
      CcmRepository ccmRepository) {
    instance.ccmRepository = ccmRepository;
  }
}
