/*
 * Fills the fields of a ResetToEntryPointStep from seven Dagger providers. create builds the
 * injector, and each injectMembers call pulls one value from every provider and assigns it to the
 * step. The flow serializer and exam repository are set through DispatchStep_MembersInjector's
 * setters. The dispatcher, main controller, settings controller, storage helper and data store are
 * set by this class's own static setters. Those setters write fields directly and can be called on
 * their own, outside injectMembers.
 */
package com.torbevik.flows.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.main.MainController;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ResetToEntryPointStep_MembersInjector implements MembersInjector<ResetToEntryPointStep> {
  /**
   * Each injection reads all seven providers once, so one injectMembers call makes seven get()
   * calls.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<MainController> controllerProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<DataStore> dataStoreProvider;

  private ResetToEntryPointStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<MainController> controllerProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<StorageHelper> storageHelperProvider, Provider<DataStore> dataStoreProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.controllerProvider = controllerProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public void injectMembers(ResetToEntryPointStep instance) {
    // The two base-step fields are filled before the five fields of ResetToEntryPointStep. A
    // provider that throws stops the remaining assignments, which leaves the step partly filled.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    // The dispatcher is a field of the step itself and is set by this class. Navigation steps such
    // as ShowVisitSummaryStep instead receive theirs through
    // DispatchNavigationStep_MembersInjector.
    injectDispatcher(instance, dispatcherProvider.get());
    injectController(instance, controllerProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
  }

  public static MembersInjector<ResetToEntryPointStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<MainController> controllerProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<StorageHelper> storageHelperProvider, Provider<DataStore> dataStoreProvider) {
    // Argument order must match the constructor's parameters. The four providers of distinct types
    // are checked by the compiler, but the other types are distinct too, so a swap fails to
    // compile rather than injecting the wrong field.
    return new ResetToEntryPointStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, dispatcherProvider, controllerProvider, settingsControllerProvider, storageHelperProvider, dataStoreProvider);
  }

  public static void injectDispatcher(ResetToEntryPointStep instance, IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectController(ResetToEntryPointStep instance,
      MainController controller) {
    instance.controller = controller;
  }

  public static void injectSettingsController(ResetToEntryPointStep instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }

  public static void injectStorageHelper(ResetToEntryPointStep instance,
      StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }

  /**
   * The data store is the last field set in injectMembers. Like the other setters, it assigns the
   * given value with no checks.
   */
  public static void injectDataStore(ResetToEntryPointStep instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }
}
