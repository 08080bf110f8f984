/*
 * Fills a MyPhysiciansListPresenter's injected fields once it has been built. Three are inherited
 * from base presenter types, and two are its own: the action dispatcher and the settings manager.
 * create captures the five providers, and injectMembers then draws one value from each in a fixed
 * order. The inherited values go to ApiCheckPresenter_MembersInjector and
 * NavigationStepPresenter_MembersInjector, and the rest go to this class's setters. The presenter
 * should not rely on any of these fields until injectMembers has returned.
 */
package com.torbevik.ui.my_physicians;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MyPhysiciansListPresenter_MembersInjector implements MembersInjector<MyPhysiciansListPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  /**
   * Kept private so create is the only way in. No provider is queried here.
   */
  private MyPhysiciansListPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  /**
   * Base fields come first, then the dispatcher, then the settings manager. Each call queries all
   * five providers afresh.
   */
  @Override
  public void injectMembers(MyPhysiciansListPresenter instance) {
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  public static MembersInjector<MyPhysiciansListPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new MyPhysiciansListPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, dispatcherProvider, settingsManagerProvider);
  }

  /**
   * Static and public, so it can be called without an injector. It writes the field directly with
   * no null check.
   */
  public static void injectDispatcher(MyPhysiciansListPresenter instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  /**
   * Follows the same pattern as injectDispatcher, so settingsManager must stay reachable from this
   * package.
   */
  public static void injectSettingsManager(MyPhysiciansListPresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
