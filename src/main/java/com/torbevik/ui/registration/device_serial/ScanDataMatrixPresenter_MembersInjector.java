/*
 * Injects six dependencies into a ScanDataMatrixPresenter after it exists, using Dagger's
 * MembersInjector contract. The create factory captures six providers, and injectMembers drains
 * each of them once per call, in a fixed order. The toolbar manager, step registry and analytics
 * reporter go through the shared ApiCheck and NavigationStep helpers. The settings manager, action
 * dispatcher and dialog registry are then written by three static setters in this class. Its
 * dependency set is the widest of the device-serial injectors: everything DeviceSerialPresenter
 * gets plus the dialog registry.
 */
package com.torbevik.ui.registration.device_serial;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings("KotlinInternal")
public final class ScanDataMatrixPresenter_MembersInjector implements MembersInjector<ScanDataMatrixPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  /**
   * Like the other providers, it is only read inside injectMembers, never during construction.
   */
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  /**
   * Read last in injectMembers, so its value is set only after the other five fields succeed.
   */
  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private ScanDataMatrixPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
  }

  /**
   * Only factory for the injector, because the constructor is private; the six providers must be
   * given in the order of the fields they fill, and none is null-checked.
   */
  public static MembersInjector<ScanDataMatrixPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    return new ScanDataMatrixPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, settingsManagerProvider, dispatcherProvider, dialogRegistryProvider);
  }

  @Override
  public void injectMembers(ScanDataMatrixPresenter instance) {
    // Six provider reads follow per call; injecting several presenters repeats all six, and a
    // throw at any step leaves the later fields unset.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
  }

  /**
   * Static setters like this one let a field be filled without an injector instance; the value is
   * stored unchecked, null included.
   */
  public static void injectSettingsManager(ScanDataMatrixPresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  /**
   * Direct field write, so the presenter's dispatcher field must not be private.
   */
  public static void injectDispatcher(ScanDataMatrixPresenter instance, IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  /**
   * Assigns the dialog registry as given, with no validation, into a field that must be reachable
   * from this package.
   */
  public static void injectDialogRegistry(ScanDataMatrixPresenter instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }
}
