/*
 * Fills the three injectable fields of an existing ListCcmRecommendedCheckupsStep using Dagger
 * member injection. injectMembers gets the flow serializer and exam repository from their
 * providers and hands them to DispatchStep_MembersInjector's helpers. It then sets settingsManager
 * through this class's own injectSettingsManager.
 */
package com.torbevik.flows.feature.ccm.checkups;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ListCcmRecommendedCheckupsStep_MembersInjector implements MembersInjector<ListCcmRecommendedCheckupsStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private ListCcmRecommendedCheckupsStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public void injectMembers(ListCcmRecommendedCheckupsStep instance) {
    // The two shared fields are set before settingsManager, and each provider is asked once per
    // injectMembers call.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  public static MembersInjector<ListCcmRecommendedCheckupsStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new ListCcmRecommendedCheckupsStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, settingsManagerProvider);
  }

  /**
   * Stores the given value, null included, directly into the step's field.
   */
  public static void injectSettingsManager(ListCcmRecommendedCheckupsStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
