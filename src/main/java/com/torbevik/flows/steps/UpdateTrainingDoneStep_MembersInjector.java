/*
 * Sets the injectable fields of an UpdateTrainingDoneStep that already exists, under Dagger's
 * MembersInjector contract. The static create method stores seven providers. Each injectMembers
 * call then asks every provider once for a value and writes it into the step. The two fields from
 * the dispatch-step base are set through DispatchStep_MembersInjector before the five fields this
 * step declares, and each static inject method does one plain assignment.
 */
package com.torbevik.flows.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.user.UserManager;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class UpdateTrainingDoneStep_MembersInjector implements MembersInjector<UpdateTrainingDoneStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  /**
   * Private, so create is the only way to get an injector. The providers are only stored here, and
   * none of them is asked for a value until injectMembers runs.
   */
  private UpdateTrainingDoneStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<DataStore> dataStoreProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<UserManager> userManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(UpdateTrainingDoneStep instance) {
    // Inherited fields are written first, so the base part of the step is complete before its own
    // fields are touched. If any get() throws partway, the fields already written keep their new
    // values and the later ones keep whatever they held before.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    // A fresh get() on each injectMembers call means two steps injected by the same injector share
    // a value only if the provider itself hands back the same object.
    injectDataStore(instance, dataStoreProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  /**
   * No provider is checked for null here. A null provider only fails, with a NullPointerException,
   * at the get() call in injectMembers.
   */
  public static MembersInjector<UpdateTrainingDoneStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<DataStore> dataStoreProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<UserManager> userManagerProvider) {
    return new UpdateTrainingDoneStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, dataStoreProvider, dispatchUtilHandlerProvider, dialogRegistryProvider, settingsManagerProvider, userManagerProvider);
  }

  /**
   * Assigns the field with no check, so a null dataStore is stored as is. A null instance throws a
   * NullPointerException. The field is written from outside the step's class, so it cannot be
   * private.
   */
  public static void injectDataStore(UpdateTrainingDoneStep instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectDispatchUtilHandler(UpdateTrainingDoneStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  public static void injectDialogRegistry(UpdateTrainingDoneStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectSettingsManager(UpdateTrainingDoneStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  /**
   * Last in the injection order, so when userManager is set every other field of the step has
   * already been filled.
   */
  public static void injectUserManager(UpdateTrainingDoneStep instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
