/*
 * Fills an existing OrganizationCodeStep from nine providers captured by the factory. Each
 * injectMembers call asks every provider for one value and passes it to a static setter. The first
 * seven setters belong to the base-type injectors. The dialog registry and analytics reporter are
 * written by the two setters declared below. No value is cached between calls.
 */
package com.torbevik.flows.feature.registration.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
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

public final class OrganizationCodeStep_MembersInjector implements MembersInjector<OrganizationCodeStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<PublicManager> publicManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  /**
   * Holds the DialogStepRegistry provider, which is distinct from the StepRegistry provider above;
   * both are injected into separate fields.
   */
  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  /**
   * The provider type is AnalyticsEventsManager, and the field it fills is named
   * analyticsReporter.
   */
  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private OrganizationCodeStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<PublicManager> publicManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.publicManagerProvider = publicManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  /**
   * Constructor is private, so injectors are made only here. StepRegistry and DialogStepRegistry
   * are different types, so mixing up those two arguments fails to compile.
   */
  public static MembersInjector<OrganizationCodeStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<PublicManager> publicManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    return new OrganizationCodeStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, publicManagerProvider, settingsManagerProvider, dialogRegistryProvider, analyticsReporterProvider);
  }

  /**
   * Runs the base-type setters first, from DispatchStep through RegistrationStep, then the two
   * fields of this class. An exception from any get() halts the remaining assignments, while
   * earlier ones stay in place.
   */
  @Override
  public void injectMembers(OrganizationCodeStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    RegistrationStep_MembersInjector.injectPublicManager(instance, publicManagerProvider.get());
    RegistrationStep_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    // Dialog registry and analytics reporter are set after all inherited fields, in that order.
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
  }

  /**
   * Direct assignment of dialogRegistry; the field must not be private for this to compile.
   */
  public static void injectDialogRegistry(OrganizationCodeStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  /**
   * Same pattern for analyticsReporter; a null argument is stored without complaint.
   */
  public static void injectAnalyticsReporter(OrganizationCodeStep instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }
}
