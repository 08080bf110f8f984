/*
 * Sets the dependency fields of an existing PhoneNumberStep from eight providers stored when the
 * injector is built. On each injectMembers call every provider is asked once, and its value goes
 * to a static setter. Seven setters come from the base-type injectors, and the DataStore setter is
 * declared here. Injection stops at the first provider that throws.
 */
package com.torbevik.flows.feature.registration.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.public_manager.PublicManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PhoneNumberStep_MembersInjector implements MembersInjector<PhoneNumberStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<PublicManager> publicManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  /**
   * The only provider whose value reaches a field through this class's own setter.
   */
  private final Provider<DataStore> dataStoreProvider;

  private PhoneNumberStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<PublicManager> publicManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DataStore> dataStoreProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.publicManagerProvider = publicManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  /**
   * Only entry point, because the constructor is private. All eight provider types differ, so
   * argument order mistakes are caught at compile time.
   */
  public static MembersInjector<PhoneNumberStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<PublicManager> publicManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DataStore> dataStoreProvider) {
    return new PhoneNumberStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, publicManagerProvider, settingsManagerProvider, dataStoreProvider);
  }

  /**
   * Fields are written from the most general base-type injector down to this class, so dataStore
   * is set only after the other seven. A throwing provider leaves every later field as it was.
   */
  @Override
  public void injectMembers(PhoneNumberStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    RegistrationStep_MembersInjector.injectPublicManager(instance, publicManagerProvider.get());
    RegistrationStep_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    // Data store is requested only after all inherited fields are set.
    injectDataStore(instance, dataStoreProvider.get());
  }

  /**
   * Writes dataStore directly, so the field must stay visible to this package; a second call
   * overwrites it.
   */
  public static void injectDataStore(PhoneNumberStep instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }
}
