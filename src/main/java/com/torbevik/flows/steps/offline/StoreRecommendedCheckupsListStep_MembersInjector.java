/*
 * Fills the four dependency fields of a StoreRecommendedCheckupsListStep. injectMembers writes the
 * serializer and exam repository through DispatchStep_MembersInjector, then the user repository
 * and settings manager through this class's setters. It uses no navigation helpers, so the step
 * gets no step registry, dispatcher or UI factory from this injector.
 */
package com.torbevik.flows.steps.offline;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.user.UserRepository;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class StoreRecommendedCheckupsListStep_MembersInjector implements MembersInjector<StoreRecommendedCheckupsListStep> {
  /**
   * Stored providers are resolved only inside injectMembers, once per provider on each call.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private StoreRecommendedCheckupsListStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  /**
   * The constructor is private, so this is the only way to build the injector. The four distinct
   * provider types make misordered arguments a compile error.
   */
  public static MembersInjector<StoreRecommendedCheckupsListStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new StoreRecommendedCheckupsListStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, userRepositoryProvider, settingsManagerProvider);
  }

  @Override
  public void injectMembers(StoreRecommendedCheckupsListStep instance) {
    // Base fields are written before the step's own. If a get() throws, the earlier writes remain.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  public static void injectUserRepository(StoreRecommendedCheckupsListStep instance,
      UserRepository userRepository) {
    // This is a direct field write, so the field must be visible from this package. A null
    // instance throws NullPointerException.
    instance.userRepository = userRepository;
  }

  public static void injectSettingsManager(StoreRecommendedCheckupsListStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
