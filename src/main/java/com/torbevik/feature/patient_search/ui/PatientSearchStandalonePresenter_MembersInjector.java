/*
 * Fills the injected fields of a PatientSearchStandalonePresenter for Dagger. create captures four
 * providers, and injectMembers resolves each one only when it is called. Three values are handed
 * to the static setters of the ApiCheckPresenter and NavigationStepPresenter injectors, which
 * accept this presenter, and the consent controller is written by this class's own setter. The
 * toolbar manager is set first and the consent controller last.
 */
package com.torbevik.feature.patient_search.ui;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.feature.pro_visits_consent.domain.TytoProVisitConsentController;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PatientSearchStandalonePresenter_MembersInjector implements MembersInjector<PatientSearchStandalonePresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<TytoProVisitConsentController> proVisitConsentControllerProvider;

  private PatientSearchStandalonePresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<TytoProVisitConsentController> proVisitConsentControllerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.proVisitConsentControllerProvider = proVisitConsentControllerProvider;
  }

  /**
   * This is the only way to build the injector, since the constructor is private. The providers
   * are stored but not called, so no dependency is resolved until injectMembers runs.
   */
  public static MembersInjector<PatientSearchStandalonePresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<TytoProVisitConsentController> proVisitConsentControllerProvider) {
    return new PatientSearchStandalonePresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, proVisitConsentControllerProvider);
  }

  @Override
  public void injectMembers(PatientSearchStandalonePresenter instance) {
    // Each get happens at injection time, so whether this presenter receives a shared or a fresh
    // object is decided by the provider, not here. If a provider throws, the fields after it stay
    // unset.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectProVisitConsentController(instance, proVisitConsentControllerProvider.get());
  }

  /**
   * It is static so it can be called without an injector instance, the same way injectMembers uses
   * the other two injectors' setters. It assigns the field as given, with no null check.
   */
  public static void injectProVisitConsentController(
      PatientSearchStandalonePresenter instance,
      TytoProVisitConsentController proVisitConsentController) {
    instance.proVisitConsentController = proVisitConsentController;
  }
}
