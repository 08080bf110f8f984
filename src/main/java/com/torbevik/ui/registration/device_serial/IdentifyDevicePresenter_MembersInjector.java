/*
 * Sets the dependency fields of an existing IdentifyDevicePresenter through Dagger's
 * MembersInjector interface. An injector is made by create from four providers and only reads them
 * when injectMembers is invoked. That call sets toolbar manager, step registry and analytics
 * reporter through the shared ApiCheck and NavigationStep helpers. It then assigns the action
 * dispatcher through the static setter below, reading each provider once per call.
 */
package com.torbevik.ui.registration.device_serial;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings("KotlinInternal")
public final class IdentifyDevicePresenter_MembersInjector implements MembersInjector<IdentifyDevicePresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  /**
   * Lazily queried: nothing is fetched from it at construction time.
   */
  private final Provider<IActionDispatcher> dispatcherProvider;

  private IdentifyDevicePresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * The constructor is private, so this is the only way to obtain the injector; the provider
   * arguments are stored without checks.
   */
  public static MembersInjector<IdentifyDevicePresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    return new IdentifyDevicePresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, dispatcherProvider);
  }

  @Override
  public void injectMembers(IdentifyDevicePresenter instance) {
    // If a provider throws here, the fields that come after it stay unset.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
  }

  /**
   * Writes the dispatcher straight into the presenter with no null check, which needs the field to
   * be visible from this package.
   */
  public static void injectDispatcher(IdentifyDevicePresenter instance, IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }
}
