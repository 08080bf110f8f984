/*
 * Fills the injectable fields of an already constructed FirstTimeUseRegistrationStep through
 * Dagger's MembersInjector contract. create stores four providers. Each injectMembers call takes
 * one value from each provider and writes it into the step: first the two DispatchStep fields
 * through DispatchStep_MembersInjector, then the step's own rules manager and state holder. The
 * static inject methods let other code set one field without holding an injector.
 */
package com.torbevik.domain.onboarding;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.first_time_use.FirstTimeUseRulesManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class FirstTimeUseRegistrationStep_MembersInjector implements MembersInjector<FirstTimeUseRegistrationStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<FirstTimeUseRulesManager> firstTimeUseRulesManagerProvider;

  private final Provider<StateHolder> stateHolderProvider;

  /**
   * Private, so create is the only way to build an injector. The providers are only stored here
   * and are not asked for values until injectMembers runs.
   */
  private FirstTimeUseRegistrationStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<FirstTimeUseRulesManager> firstTimeUseRulesManagerProvider,
      Provider<StateHolder> stateHolderProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.firstTimeUseRulesManagerProvider = firstTimeUseRulesManagerProvider;
    this.stateHolderProvider = stateHolderProvider;
  }

  @Override
  public void injectMembers(FirstTimeUseRegistrationStep instance) {
    // The DispatchStep fields are set before the step's own fields. Each provider is asked once
    // per call, so the step keeps whatever the provider returns at that moment.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectFirstTimeUseRulesManager(instance, firstTimeUseRulesManagerProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
  }

  public static MembersInjector<FirstTimeUseRegistrationStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<FirstTimeUseRulesManager> firstTimeUseRulesManagerProvider,
      Provider<StateHolder> stateHolderProvider) {
    return new FirstTimeUseRegistrationStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, firstTimeUseRulesManagerProvider, stateHolderProvider);
  }

  /**
   * Writes straight to the field with no check on the value, so the field must stay visible to
   * this class and null is stored as given.
   */
  public static void injectFirstTimeUseRulesManager(FirstTimeUseRegistrationStep instance,
      FirstTimeUseRulesManager firstTimeUseRulesManager) {
    instance.firstTimeUseRulesManager = firstTimeUseRulesManager;
  }

  public static void injectStateHolder(FirstTimeUseRegistrationStep instance,
      StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }
}
