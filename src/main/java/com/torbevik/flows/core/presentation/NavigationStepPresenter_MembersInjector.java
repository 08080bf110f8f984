/*
 * Fills the dependency fields of a NavigationStepPresenter after the object exists, using Dagger's
 * MembersInjector contract. The create method captures three providers. Each injectMembers call
 * then pulls one value from each provider and writes it into the presenter. The static inject
 * methods each write a single field. They are public, so injectors for presenter subclasses call
 * them instead of repeating the assignment.
 */
package com.torbevik.flows.core.presentation;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.step.base.DispatchNavigationStep;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * View and TStep only carry the presenter's type arguments through, and no method reads them. One
 * injector class therefore serves any pairing that meets the two bounds.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class NavigationStepPresenter_MembersInjector<View extends NavigationStepPresenter.NavigationStepView, TStep extends DispatchNavigationStep> implements MembersInjector<NavigationStepPresenter<View, TStep>> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  // Private, so create is the only way to build one. The providers are stored without calling
  // get(), so nothing is looked up until injectMembers runs.
  private NavigationStepPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  @Override
  public void injectMembers(NavigationStepPresenter<View, TStep> instance) {
    // The toolbar manager write is handed to ApiCheckPresenter_MembersInjector's static helper
    // rather than assigned here. Fields are written in the order toolbar manager, step registry,
    // analytics reporter. If a provider's get() throws, the earlier fields stay set and the later
    // ones stay unwritten.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    injectStepRegistry(instance, stepRegistryProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
  }

  public static <View extends NavigationStepPresenter.NavigationStepView, TStep extends DispatchNavigationStep> MembersInjector<NavigationStepPresenter<View, TStep>> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    return new NavigationStepPresenter_MembersInjector<View, TStep>(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider);
  }

  public static <View extends NavigationStepPresenter.NavigationStepView, TStep extends DispatchNavigationStep> void injectStepRegistry(
      NavigationStepPresenter<View, TStep> instance, StepRegistry stepRegistry) {
    // This is a plain field write with no null check, so a null from the provider is stored as
    // given. The field has to stay visible to this package, or this line stops compiling.
    instance.stepRegistry = stepRegistry;
  }

  public static <View extends NavigationStepPresenter.NavigationStepView, TStep extends DispatchNavigationStep> void injectAnalyticsReporter(
      NavigationStepPresenter<View, TStep> instance, AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }
}
