/*
 * Fills the fields of a GeneralConsentPresenter that already exists, using six Dagger providers.
 * The create factory stores the providers once. Each later injectMembers call takes one object
 * from every provider and writes it into the presenter. The toolbar manager goes through
 * ApiCheckPresenter_MembersInjector, and the step registry and analytics reporter go through
 * NavigationStepPresenter_MembersInjector. The other three are written by this class's own static
 * setters. Nothing is cached between calls, so injecting two presenters asks each provider twice.
 */
package com.torbevik.ui.main;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class GeneralConsentPresenter_MembersInjector implements MembersInjector<GeneralConsentPresenter> {
  /**
   * Providers are kept rather than the values they give, so each injection gets whatever the
   * binding supplies at that moment, fresh or shared as its scope decides.
   */
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<DialogStepRegistry> dialogStepRegistryProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<StateHolder> stateHolderProvider;

  /**
   * Private, so create is the only way to build one; the providers are stored unchanged and are
   * not checked for null here.
   */
  private GeneralConsentPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DialogStepRegistry> dialogStepRegistryProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<StateHolder> stateHolderProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dialogStepRegistryProvider = dialogStepRegistryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.stateHolderProvider = stateHolderProvider;
  }

  @Override
  public void injectMembers(GeneralConsentPresenter instance) {
    // The helpers of other injectors set their fields first, then this class's three setters run;
    // each provider is asked exactly once per call, in this order.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectDialogStepRegistry(instance, dialogStepRegistryProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
  }

  public static MembersInjector<GeneralConsentPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DialogStepRegistry> dialogStepRegistryProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<StateHolder> stateHolderProvider) {
    return new GeneralConsentPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, dialogStepRegistryProvider, settingsManagerProvider, stateHolderProvider);
  }

  /**
   * Writes straight into the field, so that field must stay visible within this package or this
   * class stops compiling; there is no null check, so a null argument is stored as given.
   */
  public static void injectDialogStepRegistry(GeneralConsentPresenter instance,
      DialogStepRegistry dialogStepRegistry) {
    instance.dialogStepRegistry = dialogStepRegistry;
  }

  public static void injectSettingsManager(GeneralConsentPresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectStateHolder(GeneralConsentPresenter instance, StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }
}
