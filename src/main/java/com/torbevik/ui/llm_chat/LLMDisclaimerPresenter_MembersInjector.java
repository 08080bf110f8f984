/*
 * Sets four dependency fields on an existing LLMDisclaimerPresenter from providers stored by
 * create, which is the only way to build this injector because its constructor is private. On each
 * injectMembers call the toolbar manager goes through ApiCheckPresenter_MembersInjector. The step
 * registry and analytics manager go through NavigationStepPresenter_MembersInjector, and only the
 * settings manager is assigned by this class itself.
 */
package com.torbevik.ui.llm_chat;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LLMDisclaimerPresenter_MembersInjector implements MembersInjector<LLMDisclaimerPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  // The field is named for a reporter while its type is AnalyticsEventsManager; the name matches
  // the helper it feeds, injectAnalyticsReporter.
  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private LLMDisclaimerPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  // Each provider is asked once per call, in field order, with no null checks. The toolbar manager
  // comes first and the presenter's own settings manager comes last.
  @Override
  public void injectMembers(LLMDisclaimerPresenter instance) {
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  public static MembersInjector<LLMDisclaimerPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new LLMDisclaimerPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, settingsManagerProvider);
  }

  // Direct assignment, so settingsManager must remain visible from this package.
  public static void injectSettingsManager(LLMDisclaimerPresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
