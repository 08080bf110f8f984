/*
 * Sets four dependencies on a handover presenter: create wraps the providers in an injector, and
 * each injectMembers call reads every provider once, in the order toolbar manager, step registry,
 * analytics reporter, settings manager. Static methods on other injector classes write the first
 * three fields, and only the settings manager is assigned by this class itself.
 */
package com.torbevik.feature.shift_handover.ui.handover;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TytoShiftHandoverHandoverPresenter_MembersInjector implements MembersInjector<TytoShiftHandoverHandoverPresenter> {
  /**
   * The four provider fields are final and set once by the private constructor, so one injector
   * can serve any number of presenters, taking fresh values from the same providers each time.
   */
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private TytoShiftHandoverHandoverPresenter_MembersInjector(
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
  public void injectMembers(TytoShiftHandoverHandoverPresenter instance) {
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    // Runs last, after the three delegated writes, so if an earlier provider throws, the settings
    // manager field is left unset.
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  public static MembersInjector<TytoShiftHandoverHandoverPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new TytoShiftHandoverHandoverPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, settingsManagerProvider);
  }

  /**
   * Public and static so a caller holding a presenter and a settings manager can assign the field
   * without creating an injector; a null manager is stored unchanged.
   */
  public static void injectSettingsManager(TytoShiftHandoverHandoverPresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
