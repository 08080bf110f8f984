/*
 * Fills the injected fields of an UnidentifiedExamsListPresenter. create stores six providers, and
 * each injectMembers call draws one value from each and assigns it. The toolbar manager, step
 * registry and analytics reporter go through the ApiCheckPresenter and NavigationStepPresenter
 * injectors' static setters; the dialog registry, unidentified-exams manager and exam manager go
 * through the setters below. Nothing is cached between calls, so injecting two presenters asks
 * every provider twice.
 */
package com.torbevik.ui.unidentified_exam.unidentified_exams_list;

import com.torbevik.domain.exam.ExamManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.unidentified_exams.UnidentifiedExamsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class UnidentifiedExamsListPresenter_MembersInjector implements MembersInjector<UnidentifiedExamsListPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<UnidentifiedExamsManager> unidentifiedExamsManagerProvider;

  private final Provider<ExamManager> examManagerProvider;

  /**
   * Reachable only through create. It keeps the providers and calls none of them, so no dependency
   * is fetched until injectMembers runs.
   */
  private UnidentifiedExamsListPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<UnidentifiedExamsManager> unidentifiedExamsManagerProvider,
      Provider<ExamManager> examManagerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.unidentifiedExamsManagerProvider = unidentifiedExamsManagerProvider;
    this.examManagerProvider = examManagerProvider;
  }

  /**
   * Order matters only on failure. A provider that throws leaves the fields assigned before it in
   * place and the rest unset, and a provider that returns null stores null without complaint.
   */
  @Override
  public void injectMembers(UnidentifiedExamsListPresenter instance) {
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectUnidentifiedExamsManager(instance, unidentifiedExamsManagerProvider.get());
    injectExamManager(instance, examManagerProvider.get());
  }

  public static MembersInjector<UnidentifiedExamsListPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<UnidentifiedExamsManager> unidentifiedExamsManagerProvider,
      Provider<ExamManager> examManagerProvider) {
    return new UnidentifiedExamsListPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, dialogRegistryProvider, unidentifiedExamsManagerProvider, examManagerProvider);
  }

  /**
   * Static with no state of its own, so the field can be set directly without an injector, for
   * example when a caller already holds the DialogStepRegistry.
   */
  public static void injectDialogRegistry(UnidentifiedExamsListPresenter instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  /**
   * Overwrites any value already in the field. Calling injectMembers again replaces all six
   * fields.
   */
  public static void injectUnidentifiedExamsManager(UnidentifiedExamsListPresenter instance,
      UnidentifiedExamsManager unidentifiedExamsManager) {
    instance.unidentifiedExamsManager = unidentifiedExamsManager;
  }

  public static void injectExamManager(UnidentifiedExamsListPresenter instance,
      ExamManager examManager) {
    instance.examManager = examManager;
  }
}
