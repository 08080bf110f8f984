/*
 * Fills the ten injectable fields of an existing PostVisitSurveyStep from providers stored by
 * create. injectMembers walks through four setter classes in a fixed order.
 * DispatchStep_MembersInjector sets the serializer and exam repository,
 * DispatchNavigationStep_MembersInjector sets the step registry, dispatcher and UI factory, and
 * BaseSurveyStep_MembersInjector sets the survey manager. The static setters here then assign the
 * dialog registry, message manager, settings manager and analytics reporter. Each call asks every
 * provider exactly once, so the injector can be reused for any number of steps.
 */
package com.torbevik.flows.feature.survey;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.message.MessageManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.survey.SurveyManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PostVisitSurveyStep_MembersInjector implements MembersInjector<PostVisitSurveyStep> {
  /**
   * The providers are kept in the same order in which injectMembers uses them, grouped by the
   * setter class that writes each value.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<SurveyManager> surveyManagerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<MessageManager> messageManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  /**
   * Supplies an AnalyticsEventsManager, yet the field it fills is named analyticsReporter, so a
   * search for the type name alone will not find the target field.
   */
  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  /**
   * Only stores the references; nothing is resolved until injectMembers runs.
   */
  private PostVisitSurveyStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SurveyManager> surveyManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<MessageManager> messageManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.surveyManagerProvider = surveyManagerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.messageManagerProvider = messageManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  /**
   * Takes ten providers in one positional order that the constructor repeats. Every parameter has
   * a different type argument, so passing them out of order does not compile.
   */
  public static MembersInjector<PostVisitSurveyStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SurveyManager> surveyManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<MessageManager> messageManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    return new PostVisitSurveyStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, surveyManagerProvider, dialogRegistryProvider, messageManagerProvider, settingsManagerProvider, analyticsReporterProvider);
  }

  /**
   * If any get call throws, the fields written before it stay set and the rest stay unset; the
   * step is then only partly filled.
   */
  @Override
  public void injectMembers(PostVisitSurveyStep instance) {
    // Base-level values come first: DispatchStep, then DispatchNavigationStep, then
    // BaseSurveyStep, and the step's own fields come last.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // Unlike PostSurveyStep, this step gets its survey manager through
    // BaseSurveyStep_MembersInjector rather than a setter of its own.
    BaseSurveyStep_MembersInjector.injectSurveyManager(instance, surveyManagerProvider.get());
    // From here on, the four values are written by this class's setters into fields of
    // PostVisitSurveyStep.
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectMessageManager(instance, messageManagerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
  }

  /**
   * Direct field assignment, so dialogRegistry must be reachable from this package; a null
   * instance throws NullPointerException.
   */
  public static void injectDialogRegistry(PostVisitSurveyStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  /**
   * Stores whatever it is given, null included; no copying or checking takes place.
   */
  public static void injectMessageManager(PostVisitSurveyStep instance,
      MessageManager messageManager) {
    instance.messageManager = messageManager;
  }

  /**
   * Sets only the settings manager, so a caller can use it alone to replace that one dependency.
   */
  public static void injectSettingsManager(PostVisitSurveyStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  /**
   * Writes the AnalyticsEventsManager into the field named analyticsReporter.
   */
  public static void injectAnalyticsReporter(PostVisitSurveyStep instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }
}
