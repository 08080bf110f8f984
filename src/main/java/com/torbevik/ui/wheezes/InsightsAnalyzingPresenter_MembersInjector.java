/*
 * Populates an InsightsAnalyzingPresenter with five dependencies. create passes the providers to
 * the private constructor, and injectMembers draws one value from each in turn and stores it on
 * the presenter. Toolbar manager, step registry and analytics reporter go through the static
 * helpers of ApiCheckPresenter_MembersInjector and NavigationStepPresenter_MembersInjector. The
 * settings and insights managers go through the two static methods here. Unlike
 * BaseInsightsPresenter_MembersInjector it sets no dispatcher or Base64Wrapper, and it uses its
 * own helpers rather than that class's.
 */
package com.torbevik.ui.wheezes;

import com.torbevik.domain.insights.InsightsManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class InsightsAnalyzingPresenter_MembersInjector implements MembersInjector<InsightsAnalyzingPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<InsightsManager> insightsManagerProvider;

  private InsightsAnalyzingPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<InsightsManager> insightsManagerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.insightsManagerProvider = insightsManagerProvider;
  }

  /**
   * Calls get on each provider once per injection, in the order of the constructor parameters; a
   * null provider surfaces here as a NullPointerException.
   */
  @Override
  public void injectMembers(InsightsAnalyzingPresenter instance) {
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectInsightsManager(instance, insightsManagerProvider.get());
  }

  public static MembersInjector<InsightsAnalyzingPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<InsightsManager> insightsManagerProvider) {
    return new InsightsAnalyzingPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, settingsManagerProvider, insightsManagerProvider);
  }

  /**
   * Stores the argument directly on the presenter's settingsManager field, null included, with no
   * validation.
   */
  public static void injectSettingsManager(InsightsAnalyzingPresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  /**
   * Same direct assignment for insightsManager, so whatever the provider returned is what the
   * presenter sees.
   */
  public static void injectInsightsManager(InsightsAnalyzingPresenter instance,
      InsightsManager insightsManager) {
    instance.insightsManager = insightsManager;
  }
}
