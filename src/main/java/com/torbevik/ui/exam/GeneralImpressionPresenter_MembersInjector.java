/*
 * Fills the fields of a GeneralImpressionPresenter from four Dagger providers: create stores the
 * providers, and injectMembers asks each one for a value and assigns it. Three of the values go to
 * fields declared higher up the presenter's type chain, written through the ApiCheckPresenter and
 * NavigationStepPresenter injectors. The state holder is assigned by this class's public static
 * injectStateHolder, which other code can also call with a value of its own.
 */
package com.torbevik.ui.exam;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class GeneralImpressionPresenter_MembersInjector implements MembersInjector<GeneralImpressionPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<StateHolder> stateHolderProvider;

  /**
   * Private, so instances come only from create. The providers are stored without a null check, so
   * a null provider surfaces as a NullPointerException only when injectMembers calls get on it.
   */
  private GeneralImpressionPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider, Provider<StateHolder> stateHolderProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.stateHolderProvider = stateHolderProvider;
  }

  @Override
  public void injectMembers(GeneralImpressionPresenter instance) {
    // Supertype fields are set first, then this class's own field. Each get runs in this order on
    // every call, so if, say, the step registry provider throws, the analytics and state holder
    // fields stay unset and the presenter is left partly filled.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
  }

  public static MembersInjector<GeneralImpressionPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider, Provider<StateHolder> stateHolderProvider) {
    return new GeneralImpressionPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, stateHolderProvider);
  }

  /**
   * Writes the field directly, so stateHolder must stay visible to this package; making it private
   * would break this assignment at compile time.
   */
  public static void injectStateHolder(GeneralImpressionPresenter instance,
      StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }
}
