/*
 * Fills in the members of a BaseOnboardingPresenter, which is generic over its view and step
 * types, from six providers that create captures. injectMembers passes the toolbar manager, step
 * registry and analytics reporter to the static helpers of the ApiCheckPresenter and
 * NavigationStepPresenter injectors. It then writes the data store, dialog registry and settings
 * manager through its own three static helpers. Those helpers are public and generic, so subclass
 * injectors such as AsthmaProgramLevelSelectionPresenter_MembersInjector call them to set the base
 * fields without building this injector.
 */
package com.torbevik.ui.ccm.onboarding;

import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.feature.ccm.onboarding.BaseOnboardingStep;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * View and TStep only tie the injector to one parameterization of the presenter. No method here
 * uses them beyond the type of the instance.
 */
public final class BaseOnboardingPresenter_MembersInjector<View extends NavigationStepPresenter.NavigationStepView, TStep extends BaseOnboardingStep> implements MembersInjector<BaseOnboardingPresenter<View, TStep>> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private BaseOnboardingPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DataStore> dataStoreProvider, Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public void injectMembers(BaseOnboardingPresenter<View, TStep> instance) {
    // The providers are queried in this fixed order on every call. A failing get stops the
    // sequence, leaving the earlier members set and the later ones untouched.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  /**
   * The type arguments are inferred at the call site. The returned injector behaves the same for
   * every View and TStep, since nothing here depends on them.
   */
  public static <View extends NavigationStepPresenter.NavigationStepView, TStep extends BaseOnboardingStep> MembersInjector<BaseOnboardingPresenter<View, TStep>> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DataStore> dataStoreProvider, Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new BaseOnboardingPresenter_MembersInjector<View, TStep>(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, dataStoreProvider, dialogRegistryProvider, settingsManagerProvider);
  }

  /**
   * A generic static method, so a subclass instance such as an
   * AsthmaProgramLevelSelectionPresenter can be passed without a cast. It assigns the field
   * directly and overwrites any earlier value.
   */
  public static <View extends NavigationStepPresenter.NavigationStepView, TStep extends BaseOnboardingStep> void injectDataStore(
      BaseOnboardingPresenter<View, TStep> instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  /**
   * Same pattern as injectDataStore: a direct assignment with no null check, which a later call
   * replaces.
   */
  public static <View extends NavigationStepPresenter.NavigationStepView, TStep extends BaseOnboardingStep> void injectDialogRegistry(
      BaseOnboardingPresenter<View, TStep> instance, DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  /**
   * Called last by injectMembers here and by subclass injectors, so when the setting comes from an
   * injector, the settings manager is the final base member written.
   */
  public static <View extends NavigationStepPresenter.NavigationStepView, TStep extends BaseOnboardingStep> void injectSettingsManager(
      BaseOnboardingPresenter<View, TStep> instance, SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
