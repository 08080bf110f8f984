/*
 * Fills the dependency fields of an existing HeightAndWeightPresenter, following Dagger's
 * MembersInjector contract. create stores four providers, and each injectMembers call asks every
 * one of them for a value once and writes it into the instance. Fields inherited from
 * ApiCheckPresenter and NavigationStepPresenter are set through those classes' injectors' static
 * helpers. The presenter's own helper field is set afterwards.
 */
package com.torbevik.flows.feature.height_and_weight;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class HeightAndWeightPresenter_MembersInjector implements MembersInjector<HeightAndWeightPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<DefaultHeightAndWeightHelper> heightAndWeightHelperProvider;

  /**
   * Private, so create is the only way to build one. Providers are stored without a null check, so
   * a null provider fails with a NullPointerException only when injectMembers calls get on it.
   */
  private HeightAndWeightPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DefaultHeightAndWeightHelper> heightAndWeightHelperProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.heightAndWeightHelperProvider = heightAndWeightHelperProvider;
  }

  /**
   * Inherited fields are written before the presenter's own. If any get throws, every field after
   * it in this sequence stays unassigned.
   */
  @Override
  public void injectMembers(HeightAndWeightPresenter instance) {
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectHeightAndWeightHelper(instance, heightAndWeightHelperProvider.get());
  }

  public static MembersInjector<HeightAndWeightPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DefaultHeightAndWeightHelper> heightAndWeightHelperProvider) {
    return new HeightAndWeightPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, heightAndWeightHelperProvider);
  }

  /**
   * Assigns the field directly, so heightAndWeightHelper must stay visible within this package. A
   * null argument is stored as is.
   */
  public static void injectHeightAndWeightHelper(HeightAndWeightPresenter instance,
      DefaultHeightAndWeightHelper heightAndWeightHelper) {
    instance.heightAndWeightHelper = heightAndWeightHelper;
  }
}
