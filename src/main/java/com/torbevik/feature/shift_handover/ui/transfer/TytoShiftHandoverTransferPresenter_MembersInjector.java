/*
 * Supplies a transfer presenter with its toolbar manager, step registry, analytics reporter and
 * settings manager. The injector is made only through create, which keeps the four providers.
 * injectMembers then fetches one value per provider and hands it to a setter: three of these
 * setters belong to other injector classes, while injectSettingsManager belongs to this one.
 */
package com.torbevik.feature.shift_handover.ui.transfer;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TytoShiftHandoverTransferPresenter_MembersInjector implements MembersInjector<TytoShiftHandoverTransferPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  /**
   * Private, so callers go through create; no argument is checked, and a null provider fails only
   * later, when injectMembers calls get on it.
   */
  private TytoShiftHandoverTransferPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public void injectMembers(TytoShiftHandoverTransferPresenter instance) {
    // If get throws for any provider, the fields after it in this sequence keep whatever value
    // they held before, because nothing already written is undone.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  public static MembersInjector<TytoShiftHandoverTransferPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new TytoShiftHandoverTransferPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, settingsManagerProvider);
  }

  public static void injectSettingsManager(
      TytoShiftHandoverTransferPresenter instance, SettingsManager settingsManager) {
    // Plain field assignment: calling it again replaces the earlier settings manager, and a null
    // instance raises NullPointerException.
    instance.settingsManager = settingsManager;
  }
}
