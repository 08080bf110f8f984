/*
 * Fills the dependency fields of an existing VerifyTeladocInsuranceDetailsStep from seven
 * providers captured by `create`. `injectMembers` first writes the flow serializer and exam
 * repository through DispatchStep_MembersInjector's setters. It then writes the dispatcher, user
 * API, data store, dialog registry and settings controller through this class's own static
 * setters. No DispatchNavigationStep_MembersInjector setter is called for this step.
 */
package com.torbevik.flows.steps.visitIntake;

import com.torbevik.data.api.user.UserApi;
import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class VerifyTeladocInsuranceDetailsStep_MembersInjector implements MembersInjector<VerifyTeladocInsuranceDetailsStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  /**
   * Unlike the web-view injectors, where the `dispatcher` provider yields an IActionDispatcher,
   * here it yields a DispatchUtilHandler. That value is written to this step's own `dispatcher`
   * field.
   */
  private final Provider<DispatchUtilHandler> dispatcherProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  /**
   * The constructor only stores the providers; none is called until `injectMembers` runs.
   */
  private VerifyTeladocInsuranceDetailsStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<DispatchUtilHandler> dispatcherProvider, Provider<UserApi> userApiProvider,
      Provider<DataStore> dataStoreProvider, Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<SettingsController> settingsControllerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.userApiProvider = userApiProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.settingsControllerProvider = settingsControllerProvider;
  }

  /**
   * Each `get()` runs once per call, in this order: the two shared fields first, then the five of
   * the step's own. An exception from any provider leaves the earlier fields assigned and the
   * later ones null.
   */
  @Override
  public void injectMembers(VerifyTeladocInsuranceDetailsStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectUserApi(instance, userApiProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
  }

  /**
   * Every parameter has a distinct Provider type, so a wrong argument order fails to compile
   * rather than sending a value to the wrong field.
   */
  public static MembersInjector<VerifyTeladocInsuranceDetailsStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<DispatchUtilHandler> dispatcherProvider, Provider<UserApi> userApiProvider,
      Provider<DataStore> dataStoreProvider, Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<SettingsController> settingsControllerProvider) {
    return new VerifyTeladocInsuranceDetailsStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, dispatcherProvider, userApiProvider, dataStoreProvider, dialogRegistryProvider, settingsControllerProvider);
  }

  /**
   * The field written here is `instance.dispatcher`, assigned directly, so the step's field cannot
   * be private. It receives a DispatchUtilHandler. A null instance throws NullPointerException.
   */
  public static void injectDispatcher(VerifyTeladocInsuranceDetailsStep instance,
      DispatchUtilHandler dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectUserApi(VerifyTeladocInsuranceDetailsStep instance, UserApi userApi) {
    instance.userApi = userApi;
  }

  public static void injectDataStore(VerifyTeladocInsuranceDetailsStep instance,
      DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectDialogRegistry(VerifyTeladocInsuranceDetailsStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  /**
   * This is the last field filled, so it is still null if an earlier provider throws.
   */
  public static void injectSettingsController(VerifyTeladocInsuranceDetailsStep instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }
}
