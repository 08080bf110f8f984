/*
 * Fills the dependency fields of a CheckScheduledVisitStep instance through Dagger's
 * MembersInjector contract. The two base dispatch-step fields are set first, then the grouped
 * state holders and the settings manager. Each value comes from a provider's get() at the time of
 * injection.
 */
package com.torbevik.flows.steps.scheduled_visit;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.states.TytoStateHolders;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CheckScheduledVisitStep_MembersInjector implements MembersInjector<CheckScheduledVisitStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<TytoStateHolders> stateHoldersProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  /**
   * The private constructor only stores the four providers and is reached through create.
   */
  private CheckScheduledVisitStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<TytoStateHolders> stateHoldersProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stateHoldersProvider = stateHoldersProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  /**
   * Each of the four providers is dereferenced with no check, so any null provider makes this
   * method throw.
   */
  @Override
  public void injectMembers(CheckScheduledVisitStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    // The TytoStateHolders object is injected as one dependency instead of a single StateHolder,
    // unlike the online-visit step's injector.
    injectStateHolders(instance, stateHoldersProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  public static MembersInjector<CheckScheduledVisitStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<TytoStateHolders> stateHoldersProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new CheckScheduledVisitStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stateHoldersProvider, settingsManagerProvider);
  }

  /**
   * Direct field writes like this one need a field that is at least package-visible, because this
   * setter assigns it from outside the step class.
   */
  public static void injectStateHolders(CheckScheduledVisitStep instance,
      TytoStateHolders stateHolders) {
    instance.stateHolders = stateHolders;
  }

  public static void injectSettingsManager(CheckScheduledVisitStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
