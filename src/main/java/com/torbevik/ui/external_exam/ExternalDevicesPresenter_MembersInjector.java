/*
 * Fills seven fields of an ExternalDevicesPresenter from Dagger providers. The toolbar manager is
 * set through ApiCheckPresenter's injector, and the step registry and analytics reporter through
 * NavigationStepPresenter's injector. The remaining four are set through this class's own static
 * setters. injectMembers works through them in that order and calls get() on each provider once
 * per injection.
 */
package com.torbevik.ui.external_exam;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.medm.MedMManager;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ExternalDevicesPresenter_MembersInjector implements MembersInjector<ExternalDevicesPresenter> {
  /**
   * Providers are kept instead of values, so each injection resolves its dependencies again, as
   * the bindings' scopes allow.
   */
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<MedMManager> medMManagerProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  /**
   * The parameters here, in create and in injectMembers line up one to one. The constructor only
   * stores them.
   */
  private ExternalDevicesPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<MedMManager> medMManagerProvider, Provider<StorageHelper> storageHelperProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.medMManagerProvider = medMManagerProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public void injectMembers(ExternalDevicesPresenter instance) {
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    // These two calls reuse NavigationStepPresenter's setters, so the step registry and analytics
    // reporter go into fields declared on that type, not on this class.
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    // The four fields below belong to this presenter. Each provider result is stored with no null
    // check, so a provider that returns null leaves a null field.
    injectMedMManager(instance, medMManagerProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  /**
   * This is the only public way to get this injector, and it returns a new instance on each call.
   * Two injectors built from the same providers inject the same way.
   */
  public static MembersInjector<ExternalDevicesPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<MedMManager> medMManagerProvider, Provider<StorageHelper> storageHelperProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new ExternalDevicesPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, medMManagerProvider, storageHelperProvider, dispatcherProvider, settingsManagerProvider);
  }

  public static void injectMedMManager(ExternalDevicesPresenter instance,
      MedMManager medMManager) {
    instance.medMManager = medMManager;
  }

  public static void injectStorageHelper(ExternalDevicesPresenter instance,
      StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }

  public static void injectDispatcher(ExternalDevicesPresenter instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  /**
   * This is the last setter injectMembers uses. Like the others, it overwrites the field, so
   * calling injectMembers twice replaces every injected value.
   */
  public static void injectSettingsManager(ExternalDevicesPresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
