/*
 * Injects six dependencies into an existing TermsDetailedStep, implementing Dagger's
 * MembersInjector. create wraps the providers in an injector. injectMembers resolves each provider
 * once per call and writes the values: first through DispatchStep_MembersInjector, then through
 * DispatchNavigationStep_MembersInjector, and finally into analyticsReporter via the local static
 * setter.
 */
package com.torbevik.flows.steps.terms;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TermsDetailedStep_MembersInjector implements MembersInjector<TermsDetailedStep> {
  /**
   * Only providers are held, so the injector itself carries no resolved dependency between calls.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  /**
   * The provider yields an AnalyticsEventsManager, which ends up in the step's analyticsReporter
   * field.
   */
  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  /**
   * Private constructor reached only through create. A null provider is accepted here and surfaces
   * as a NullPointerException inside injectMembers.
   */
  private TermsDetailedStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  @Override
  public void injectMembers(TermsDetailedStep instance) {
    // The step is fully populated only after the last line runs; inherited fields are set before
    // the subclass field.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
  }

  public static MembersInjector<TermsDetailedStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    return new TermsDetailedStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, analyticsReporterProvider);
  }

  /**
   * Static so that other code can assign this single field directly. The write requires
   * analyticsReporter to be accessible within this package.
   */
  public static void injectAnalyticsReporter(TermsDetailedStep instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }

}
