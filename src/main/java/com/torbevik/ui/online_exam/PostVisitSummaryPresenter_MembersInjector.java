/*
 * Injects four dependencies into an existing PostVisitSummaryPresenter. create only stores the
 * providers, and injectMembers resolves each one once per call and assigns them in a fixed order.
 * The toolbar manager goes through ApiCheckPresenter's injector, the step registry and analytics
 * reporter go through NavigationStepPresenter's injector, and the patient manager comes last, the
 * only value set by a setter in this file.
 */
package com.torbevik.ui.online_exam;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PostVisitSummaryPresenter_MembersInjector implements MembersInjector<PostVisitSummaryPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<PatientManager> patientManagerProvider;

  private PostVisitSummaryPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<PatientManager> patientManagerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.patientManagerProvider = patientManagerProvider;
  }

  @Override
  public void injectMembers(PostVisitSummaryPresenter instance) {
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    // These two fields are set by NavigationStepPresenter's setters, not local ones, so changing
    // either field is a change to that injector rather than to this one.
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectPatientManager(instance, patientManagerProvider.get());
  }

  public static MembersInjector<PostVisitSummaryPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<PatientManager> patientManagerProvider) {
    return new PostVisitSummaryPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, patientManagerProvider);
  }

  /**
   * Plain field assignment with no checks; a second call overwrites the previous manager.
   */
  public static void injectPatientManager(PostVisitSummaryPresenter instance,
      PatientManager patientManager) {
    instance.patientManager = patientManager;
  }
}
