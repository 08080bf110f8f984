/*
 * Supplies an AcademySubstepIntroPresenter with its five dependencies through Dagger's
 * MembersInjector contract. The providers handed to create stay unresolved until injectMembers,
 * which resolves each one per call and assigns the result. Toolbar manager, step registry and
 * analytics reporter go in through the base presenters' injector helpers, then controller and
 * locateHelper through this class's static setters.
 */
package com.torbevik.ui.academy;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.LocaleHelper;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.feature.academy.AcademyStepController;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AcademySubstepIntroPresenter_MembersInjector implements MembersInjector<AcademySubstepIntroPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<AcademyStepController> controllerProvider;

  private final Provider<LocaleHelper> locateHelperProvider;

  /**
   * Only create calls this private constructor; it copies the providers without checking them, so
   * a null one is first noticed when injectMembers calls get() on it.
   */
  private AcademySubstepIntroPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<AcademyStepController> controllerProvider,
      Provider<LocaleHelper> locateHelperProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.controllerProvider = controllerProvider;
    this.locateHelperProvider = locateHelperProvider;
  }

  /**
   * Arguments go to the constructor in parameter order; since no two provider types match, any
   * swap is a compile error rather than a silent misassignment.
   */
  public static MembersInjector<AcademySubstepIntroPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<AcademyStepController> controllerProvider,
      Provider<LocaleHelper> locateHelperProvider) {
    return new AcademySubstepIntroPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, controllerProvider, locateHelperProvider);
  }

  @Override
  public void injectMembers(AcademySubstepIntroPresenter instance) {
    // Inherited fields come first, then the presenter's own two; a provider that throws stops the
    // sequence and leaves the later fields unset.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectController(instance, controllerProvider.get());
    injectLocateHelper(instance, locateHelperProvider.get());
  }

  public static void injectController(AcademySubstepIntroPresenter instance,
      AcademyStepController controller) {
    // Being static, it can be called without an injector instance; a null instance makes this
    // write throw NullPointerException.
    instance.controller = controller;
  }

  public static void injectLocateHelper(AcademySubstepIntroPresenter instance,
      LocaleHelper locateHelper) {
    // Stores the value unchecked, null included; the presenter field must stay visible to this
    // package for the write to compile.
    instance.locateHelper = locateHelper;
  }
}
