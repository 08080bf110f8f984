/*
 * Fills the dependency fields of an already-built ReloadGeneralParamsStep through Dagger's
 * MembersInjector interface. injectMembers resolves five providers in order: the two DispatchStep
 * fields through DispatchStep_MembersInjector's static setters, then publicManager,
 * settingsManager and dataStore through this class's own setters. Unlike the registration step
 * injectors, it sets no DispatchNavigationStep fields and does not use
 * RegistrationStep_MembersInjector's setters; its own setters take a ReloadGeneralParamsStep
 * instead.
 */
package com.torbevik.flows.feature.registration.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.public_manager.PublicManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ReloadGeneralParamsStep_MembersInjector implements MembersInjector<ReloadGeneralParamsStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<PublicManager> publicManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DataStore> dataStoreProvider;

  /**
   * Private; create is the only entry point. The providers are stored unresolved until injection.
   */
  private ReloadGeneralParamsStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<PublicManager> publicManagerProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<DataStore> dataStoreProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.publicManagerProvider = publicManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public void injectMembers(ReloadGeneralParamsStep instance) {
    // Each call fetches fresh values and overwrites all five fields. A provider that throws stops
    // the sequence and leaves the later fields unchanged.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectPublicManager(instance, publicManagerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
  }

  /**
   * The providers go to the constructor by position; because the five types differ, a misplaced
   * argument fails to compile.
   */
  public static MembersInjector<ReloadGeneralParamsStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<PublicManager> publicManagerProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<DataStore> dataStoreProvider) {
    return new ReloadGeneralParamsStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, publicManagerProvider, settingsManagerProvider, dataStoreProvider);
  }

  /**
   * A direct write into a field declared on ReloadGeneralParamsStep's side, so it cannot be
   * private. A null instance throws a NullPointerException.
   */
  public static void injectPublicManager(ReloadGeneralParamsStep instance,
      PublicManager publicManager) {
    instance.publicManager = publicManager;
  }

  public static void injectSettingsManager(ReloadGeneralParamsStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  /**
   * Same direct-assignment pattern as the other setters; it is public and static, so the field can
   * be set without an injector object.
   */
  public static void injectDataStore(ReloadGeneralParamsStep instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }
}
