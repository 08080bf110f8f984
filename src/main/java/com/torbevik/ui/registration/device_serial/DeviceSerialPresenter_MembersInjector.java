/*
 * Completes a DeviceSerialPresenter after construction by writing five dependency fields into it.
 * The create factory stores five providers. On each injectMembers call the toolbar manager, step
 * registry and analytics reporter are read and set through the shared ApiCheck and NavigationStep
 * helpers. Next come the settings manager and then the action dispatcher, each through its own
 * static setter in this class. No field is touched until injectMembers runs, and every call reads
 * each provider afresh.
 */
package com.torbevik.ui.registration.device_serial;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings("KotlinInternal")
public final class DeviceSerialPresenter_MembersInjector implements MembersInjector<DeviceSerialPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  /**
   * The last of the five providers; its value is written after the settings manager on every
   * injection.
   */
  private final Provider<IActionDispatcher> dispatcherProvider;

  private DeviceSerialPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Only entry point, since the constructor is private; the five providers are passed in the order
   * of the fields they fill, with no null checks.
   */
  public static MembersInjector<DeviceSerialPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    return new DeviceSerialPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, settingsManagerProvider, dispatcherProvider);
  }

  @Override
  public void injectMembers(DeviceSerialPresenter instance) {
    // A throw from any get stops the sequence, so the fields after that step keep their previous
    // values.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
  }

  /**
   * Static so the field can be set alone, without building an injector; it stores the argument
   * unchecked, null included.
   */
  public static void injectSettingsManager(DeviceSerialPresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  /**
   * Assigns the dispatcher field directly, so the presenter must keep that field accessible to
   * this package.
   */
  public static void injectDispatcher(DeviceSerialPresenter instance, IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }
}
