/*
 * Fills the dependency fields of a confirm-handover presenter from four providers that the
 * injector holds for its whole lifetime. The constructor is private, so create is the only way to
 * build the injector. injectMembers then pulls one value from each provider and writes it onto the
 * given instance. The first three values go through static helpers of other injector classes, and
 * the settings manager goes through this class's own static setter.
 */
package com.torbevik.feature.shift_handover.ui.confirm_handover;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TytoShiftHandoverConfirmHandoverPresenter_MembersInjector implements MembersInjector<TytoShiftHandoverConfirmHandoverPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  /**
   * Stores the providers without calling them, so a null provider is only noticed when
   * injectMembers calls get on it and throws NullPointerException.
   */
  private TytoShiftHandoverConfirmHandoverPresenter_MembersInjector(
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
  public void injectMembers(TytoShiftHandoverConfirmHandoverPresenter instance) {
    // Each injection asks the provider again, so whether two presenters share one object depends
    // on the provider, not on this injector.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  public static MembersInjector<TytoShiftHandoverConfirmHandoverPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new TytoShiftHandoverConfirmHandoverPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, settingsManagerProvider);
  }

  public static void injectSettingsManager(
      TytoShiftHandoverConfirmHandoverPresenter instance, SettingsManager settingsManager) {
    // Writes directly to the field, so a null settings manager is stored as given, while a null
    // instance throws NullPointerException here.
    instance.settingsManager = settingsManager;
  }
}
