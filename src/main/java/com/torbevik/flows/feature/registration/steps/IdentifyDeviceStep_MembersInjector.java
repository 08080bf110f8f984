/*
 * Fills the dependency fields of an IdentifyDeviceStep that already exists, taking one value from
 * each of nine providers. The factory stores the providers once, and each injectMembers call asks
 * every provider again. It passes the values to static setters: first those owned by the step's
 * base-type injectors, then the two setters declared below. The static setters can also be called
 * on their own to set a single field without any provider.
 */
package com.torbevik.flows.feature.registration.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.interfaces.StorageHelper;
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

public final class IdentifyDeviceStep_MembersInjector implements MembersInjector<IdentifyDeviceStep> {
  /**
   * Providers are only stored when the injector is built; no value is requested from them until
   * injectMembers runs.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<PublicManager> publicManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<FlowManager> flowManagerProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private IdentifyDeviceStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<PublicManager> publicManagerProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<FlowManager> flowManagerProvider,
      Provider<StorageHelper> storageHelperProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.publicManagerProvider = publicManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.flowManagerProvider = flowManagerProvider;
    this.storageHelperProvider = storageHelperProvider;
  }

  /**
   * Sole way to obtain this injector, since the constructor is private. All nine provider types
   * differ, so passing them in the wrong order fails to compile instead of wiring the wrong object
   * into a field.
   */
  public static MembersInjector<IdentifyDeviceStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<PublicManager> publicManagerProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<FlowManager> flowManagerProvider,
      Provider<StorageHelper> storageHelperProvider) {
    return new IdentifyDeviceStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, publicManagerProvider, settingsManagerProvider, flowManagerProvider, storageHelperProvider);
  }

  /**
   * Calls the setters top to bottom: DispatchStep_MembersInjector, then
   * DispatchNavigationStep_MembersInjector, then RegistrationStep_MembersInjector, then this
   * class. If a provider throws, fields set before it keep their new values and later ones are
   * left untouched. No null check is made, so a provider returning null leaves that field null.
   */
  @Override
  public void injectMembers(IdentifyDeviceStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    RegistrationStep_MembersInjector.injectPublicManager(instance, publicManagerProvider.get());
    RegistrationStep_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    // FlowManager and StorageHelper go through the helpers below rather than a base-type
    // injector's.
    injectFlowManager(instance, flowManagerProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
  }

  /**
   * Assigns the field directly, so flowManager must not be private, or this line stops compiling.
   */
  public static void injectFlowManager(IdentifyDeviceStep instance, FlowManager flowManager) {
    instance.flowManager = flowManager;
  }

  /**
   * Same direct assignment for storageHelper; a second call simply overwrites the value set
   * before.
   */
  public static void injectStorageHelper(IdentifyDeviceStep instance, StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }
}
