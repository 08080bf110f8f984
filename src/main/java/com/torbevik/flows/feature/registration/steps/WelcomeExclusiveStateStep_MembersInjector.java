/*
 * Fills the members of a built WelcomeExclusiveStateStep from ten providers that create()
 * captures. When injectMembers runs, it fetches one value per provider and assigns them in a fixed
 * order. That order starts with the DispatchStep and DispatchNavigationStep members, then the
 * RegistrationStep members, and ends with the three members this class sets directly. This step
 * receives both a SettingsManager, through the RegistrationStep setter, and a SettingsController,
 * through its own setter, each from a separate provider.
 */
package com.torbevik.flows.feature.registration.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.public_manager.PublicManager;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class WelcomeExclusiveStateStep_MembersInjector implements MembersInjector<WelcomeExclusiveStateStep> {
  /**
   * Each provider is resolved only inside injectMembers, so building the injector does not touch
   * the graph.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<PublicManager> publicManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  /**
   * Private; instances come only from create, which passes its ten providers in this same order.
   */
  private WelcomeExclusiveStateStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<PublicManager> publicManagerProvider, Provider<SettingsManager> settingsManagerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsController> settingsControllerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.publicManagerProvider = publicManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.settingsControllerProvider = settingsControllerProvider;
  }

  @Override
  public void injectMembers(WelcomeExclusiveStateStep instance) {
    // Base members are assigned before subclass members. A provider that throws stops injection at
    // that point, leaving the later members unset.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    RegistrationStep_MembersInjector.injectPublicManager(instance, publicManagerProvider.get());
    RegistrationStep_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    // The remaining three setters write WelcomeExclusiveStateStep's own non-private members
    // directly.
    injectStorageHelper(instance, storageHelperProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
  }

  /**
   * A static factory that wraps the providers without calling them. Each call returns a new
   * injector over the same providers.
   */
  public static MembersInjector<WelcomeExclusiveStateStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<PublicManager> publicManagerProvider, Provider<SettingsManager> settingsManagerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsController> settingsControllerProvider) {
    return new WelcomeExclusiveStateStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, publicManagerProvider, settingsManagerProvider, storageHelperProvider, analyticsReporterProvider, settingsControllerProvider);
  }

  public static void injectStorageHelper(WelcomeExclusiveStateStep instance,
      StorageHelper storageHelper) {
    // Plain assignment without a null check, replacing any earlier value.
    instance.storageHelper = storageHelper;
  }

  public static void injectAnalyticsReporter(WelcomeExclusiveStateStep instance,
      AnalyticsEventsManager analyticsReporter) {
    // Overwrites any reporter already set, so repeated injection keeps the latest provider result.
    instance.analyticsReporter = analyticsReporter;
  }

  public static void injectSettingsController(WelcomeExclusiveStateStep instance,
      SettingsController settingsController) {
    // Assigned last, so every other member of the step is already present when the
    // SettingsController is stored.
    instance.settingsController = settingsController;
  }
}
