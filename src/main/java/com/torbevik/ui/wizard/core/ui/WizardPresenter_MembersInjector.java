/*
 * Sets four dependencies on a generic WizardPresenter from Dagger providers. injectMembers fetches
 * one object per provider and routes each to a setter: the toolbar manager through
 * ApiCheckPresenter_MembersInjector, the step registry and analytics reporter through
 * NavigationStepPresenter_MembersInjector, and the action factory through this class's own setter.
 * The View and Step type parameters only carry the presenter's generic type through; none of the
 * code depends on them.
 */
package com.torbevik.ui.wizard.core.ui;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.wizard.core.action.WizardActionFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class WizardPresenter_MembersInjector<View extends WizardPresenter.WizardView,Step extends WizardStep> implements MembersInjector<WizardPresenter<View, Step>> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<WizardActionFactory> actionFactoryProvider;

  private WizardPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<WizardActionFactory> actionFactoryProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.actionFactoryProvider = actionFactoryProvider;
  }

  /**
   * Runs the three borrowed setters before injectActionFactory. Every call fetches from all four
   * providers again and overwrites previous values.
   */
  @Override
  public void injectMembers(WizardPresenter<View, Step> instance) {
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectActionFactory(instance, actionFactoryProvider.get());
  }

  /**
   * A generic static factory, so the caller's View and Step types fix the returned injector's type
   * without a cast.
   */
  public static <View extends WizardPresenter.WizardView,Step extends WizardStep> MembersInjector<WizardPresenter<View, Step>> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<WizardActionFactory> actionFactoryProvider) {
    return new WizardPresenter_MembersInjector<View,Step>(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, actionFactoryProvider);
  }

  /**
   * Writes actionFactory directly, so that presenter field must stay visible from this package.
   */
  public static <View extends WizardPresenter.WizardView,Step extends WizardStep> void injectActionFactory(
      WizardPresenter<View, Step> instance, WizardActionFactory actionFactory) {
    instance.actionFactory = actionFactory;
  }
}
