/*
 * Injects nine dependencies into an existing PatientProfilePreviewStep. Two fields are set through
 * DispatchStep_MembersInjector, three through DispatchNavigationStep_MembersInjector and three
 * through ProfileStep_MembersInjector, which requires the step to be a ProfileStep. The single
 * field declared for this step is set by injectAnalyticsReporter. create captures the Providers,
 * and each injectMembers call reads every one of them again.
 */
package com.torbevik.flows.feature.profile.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.user.UserManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Stateless apart from its final Providers, so repeated or concurrent use does not mix up steps
 * through this object.
 */
public final class PatientProfilePreviewStep_MembersInjector implements MembersInjector<PatientProfilePreviewStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  /**
   * Reachable only via create. A null Provider is stored silently and fails on the first get in
   * injectMembers.
   */
  private PatientProfilePreviewStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  @Override
  public void injectMembers(PatientProfilePreviewStep instance) {
    // The ancestor layers are filled first. If one get throws, the fields after it stay unset,
    // because injection stops at that point.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // Reuses ProfileStep_MembersInjector's setters, the same ones
    // ApproveProfilePreviewStep_MembersInjector calls. Their signatures are therefore shared by
    // both injectors.
    ProfileStep_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    ProfileStep_MembersInjector.injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    ProfileStep_MembersInjector.injectDialogRegistry(instance, dialogRegistryProvider.get());
    // Only one field is specific to this step. The tally is 2 + 3 + 3 + 1 = 9, matching the nine
    // Providers.
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
  }

  /**
   * Arguments go to the constructor in order. Adding a dependency means adding a parameter here,
   * in the constructor, a field, and a line in injectMembers.
   */
  public static MembersInjector<PatientProfilePreviewStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    return new PatientProfilePreviewStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, userManagerProvider, dispatchUtilHandlerProvider, dialogRegistryProvider, analyticsReporterProvider);
  }

  /**
   * Writes the field directly, with no null check, replacing any value set before. The field must
   * therefore not be private.
   */
  public static void injectAnalyticsReporter(PatientProfilePreviewStep instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }
}
