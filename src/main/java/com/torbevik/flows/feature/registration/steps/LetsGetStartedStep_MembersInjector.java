/*
 * Sets the dependency fields of an existing LetsGetStartedStep from eight providers held since
 * construction. Each injectMembers call pulls a fresh value from every provider and hands it to a
 * static setter. Seven of those setters belong to the base-type injectors; only the StorageHelper
 * setter is declared here. The setters write fields directly and do no checking.
 */
package com.torbevik.flows.feature.registration.steps;

import com.torbevik.data.repository.exam.ExamRepository;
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

public final class LetsGetStartedStep_MembersInjector implements MembersInjector<LetsGetStartedStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<PublicManager> publicManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  /**
   * The only provider whose value is assigned by this class's own setter; the other seven feed
   * setters from other injectors.
   */
  private final Provider<StorageHelper> storageHelperProvider;

  private LetsGetStartedStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<PublicManager> publicManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StorageHelper> storageHelperProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.publicManagerProvider = publicManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.storageHelperProvider = storageHelperProvider;
  }

  /**
   * Private constructor makes this the only entry point. Each provider type appears once, so a
   * misordered argument list is a compile error rather than a silent miswiring.
   */
  public static MembersInjector<LetsGetStartedStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<PublicManager> publicManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StorageHelper> storageHelperProvider) {
    return new LetsGetStartedStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, publicManagerProvider, settingsManagerProvider, storageHelperProvider);
  }

  /**
   * Order runs from the most general base-type setters to this class's own, so the storage helper
   * is written last. An exception from any get() stops the sequence, leaving the earlier fields
   * set and the later ones as they were.
   */
  @Override
  public void injectMembers(LetsGetStartedStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // PublicManager and SettingsManager are assigned by RegistrationStep_MembersInjector's
    // helpers, the same ones IdentifyDeviceStep's injector uses.
    RegistrationStep_MembersInjector.injectPublicManager(instance, publicManagerProvider.get());
    RegistrationStep_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    // Storage helper set last, after every inherited field is in place.
    injectStorageHelper(instance, storageHelperProvider.get());
  }

  /**
   * Writes storageHelper with plain assignment, so the field must stay non-private; a null
   * argument is stored as is.
   */
  public static void injectStorageHelper(LetsGetStartedStep instance, StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }
}
