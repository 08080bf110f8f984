/*
 * Fills the injectable members of an already built ScanDataMatrixStep from ten providers that are
 * captured once, when create() builds the injector. When injectMembers runs, it asks each provider
 * for a value and hands that value to a setter. The setters run in a fixed order: first the
 * DispatchStep and DispatchNavigationStep setters, then the RegistrationStep setters, and last the
 * three static setters in this class, which assign straight to the step's own members. Every
 * injectMembers call invokes get() on every provider again, so whether a step gets a shared or a
 * fresh object depends on how that provider is scoped.
 */
package com.torbevik.flows.feature.registration.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.public_manager.PublicManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ScanDataMatrixStep_MembersInjector implements MembersInjector<ScanDataMatrixStep> {
  /**
   * Providers are held rather than resolved values, so nothing is obtained from the graph until
   * injectMembers is called.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<PublicManager> publicManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  /**
   * Only stores the providers and calls none of them, so building the injector does no work in the
   * graph.
   */
  private ScanDataMatrixStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<PublicManager> publicManagerProvider, Provider<SettingsManager> settingsManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.publicManagerProvider = publicManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  @Override
  public void injectMembers(ScanDataMatrixStep instance) {
    // Inherited members are set first, from the most general base class down to RegistrationStep,
    // and this step's own members come last. Each get() runs just before its setter, so a provider
    // that throws leaves every later member unset.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    RegistrationStep_MembersInjector.injectPublicManager(instance, publicManagerProvider.get());
    RegistrationStep_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    // These three assign non-private members of ScanDataMatrixStep directly, which requires this
    // class to live in the same package as the step.
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
  }

  /**
   * Passes the ten providers through unchanged and in the same order. Repeated calls build
   * separate injectors that share those providers.
   */
  public static MembersInjector<ScanDataMatrixStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<PublicManager> publicManagerProvider, Provider<SettingsManager> settingsManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    return new ScanDataMatrixStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, publicManagerProvider, settingsManagerProvider, dialogRegistryProvider, storageHelperProvider, analyticsReporterProvider);
  }

  public static void injectDialogRegistry(ScanDataMatrixStep instance,
      DialogStepRegistry dialogRegistry) {
    // Plain assignment with no null check: a null argument replaces any earlier value with null.
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectStorageHelper(ScanDataMatrixStep instance, StorageHelper storageHelper) {
    // Overwrites any value already present, so injecting twice leaves the second provider result
    // in place.
    instance.storageHelper = storageHelper;
  }

  public static void injectAnalyticsReporter(ScanDataMatrixStep instance,
      AnalyticsEventsManager analyticsReporter) {
    // Assigned last in injectMembers, after every other member of the step has been set.
    instance.analyticsReporter = analyticsReporter;
  }
}
