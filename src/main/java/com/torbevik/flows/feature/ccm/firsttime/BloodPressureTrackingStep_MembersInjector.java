/*
 * Fills the six injectable fields of a BloodPressureTrackingStep from Dagger providers through the
 * MembersInjector contract. create stores one provider per dependency. injectMembers then pulls a
 * value from each provider and assigns it. The two fields the step inherits go through
 * DispatchStep_MembersInjector, and the four it declares go through this class's own static
 * setters. No provider is consulted until injectMembers runs, so building the injector resolves no
 * dependency.
 */
package com.torbevik.flows.feature.ccm.firsttime;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.user.UserRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Holds nothing but final provider references, so one instance can inject any number of steps.
 */
public final class BloodPressureTrackingStep_MembersInjector implements MembersInjector<BloodPressureTrackingStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DataStore> dataStoreProvider;

  /**
   * Private, so instances come only from create; it keeps the references and calls no provider.
   */
  private BloodPressureTrackingStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<DataStore> dataStoreProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public void injectMembers(BloodPressureTrackingStep instance) {
    // Inherited fields are set before the step's own, base class first, by reusing the base step's
    // setters instead of writing those fields here.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
  }

  public static MembersInjector<BloodPressureTrackingStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<DataStore> dataStoreProvider) {
    return new BloodPressureTrackingStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, dialogRegistryProvider, settingsManagerProvider, userRepositoryProvider, dataStoreProvider);
  }

  /**
   * Public and static so that callers outside this class can set the field directly, as
   * injectMembers here does for the DispatchStep fields. The plain field write means
   * dialogRegistry cannot be private.
   */
  public static void injectDialogRegistry(BloodPressureTrackingStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectSettingsManager(BloodPressureTrackingStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectUserRepository(BloodPressureTrackingStep instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  /**
   * Calling any of these setters after injectMembers overwrites the injected value; none of them
   * checks for null.
   */
  public static void injectDataStore(BloodPressureTrackingStep instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }
}
