/*
 * Sets the six injected fields of AcademyContinueStepControllerImpl when Dagger performs member
 * injection. The flow serializer and exam repository pair is written through
 * DispatchStep_MembersInjector. None of the DispatchNavigationStep fields, such as the step
 * registry or UI factory, are set here. The controller's own academy manager, dispatcher, settings
 * manager and data store follow. The providers are fixed by create and read once each per
 * injectMembers call, and no value is kept between calls.
 */
package com.torbevik.flows.feature.academy;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.academy.AcademyManager;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class AcademyContinueStepControllerImpl_MembersInjector implements MembersInjector<AcademyContinueStepControllerImpl> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<AcademyManager> academyManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DataStore> dataStoreProvider;

  // Only create calls this. No provider is queried until injectMembers runs.
  private AcademyContinueStepControllerImpl_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<AcademyManager> academyManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DataStore> dataStoreProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.academyManagerProvider = academyManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public void injectMembers(AcademyContinueStepControllerImpl instance) {
    // Base-class fields are set before the controller's own, in the same
    // serializer-then-repository order the DispatchStep helpers use.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectAcademyManager(instance, academyManagerProvider.get());
    // The dispatcher goes through this class's own helper, typed for
    // AcademyContinueStepControllerImpl, not
    // DispatchNavigationStep_MembersInjector.injectDispatcher. It therefore writes a field
    // reachable on this controller type.
    injectDispatcher(instance, dispatcherProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
  }

  public static MembersInjector<AcademyContinueStepControllerImpl> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<AcademyManager> academyManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DataStore> dataStoreProvider) {
    return new AcademyContinueStepControllerImpl_MembersInjector(flowSerializerProvider, examRepositoryProvider, academyManagerProvider, dispatcherProvider, settingsManagerProvider, dataStoreProvider);
  }

  public static void injectAcademyManager(AcademyContinueStepControllerImpl instance,
      AcademyManager academyManager) {
    instance.academyManager = academyManager;
  }

  public static void injectDispatcher(AcademyContinueStepControllerImpl instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectSettingsManager(AcademyContinueStepControllerImpl instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectDataStore(AcademyContinueStepControllerImpl instance,
      DataStore dataStore) {
    // Stored without checks, so a null data store from the provider is kept as given. This is the
    // last write of injectMembers, and all six fields are assigned once it returns normally.
    instance.dataStore = dataStore;
  }
}
