/*
 * Fills the seven injected fields of a VideoRecorderPresenter from providers held since create.
 * Calling injectMembers pulls one value from each provider and assigns it. The toolbar manager,
 * step registry and analytics manager go through the supertype injectors that the other exam
 * presenters also use. The dispatcher, context provider, settings manager and state holder are set
 * by this class's public static inject methods, which can also be called on their own.
 */
package com.torbevik.ui.exam;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class VideoRecorderPresenter_MembersInjector implements MembersInjector<VideoRecorderPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<StateHolder> stateHolderProvider;

  /**
   * Private, so create is the single way in. The parameter order matches create and injectMembers.
   * Each parameter has a different Provider type, so passing one in the wrong position fails to
   * compile instead of wiring the wrong dependency.
   */
  private VideoRecorderPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IActionDispatcher> dispatcherProvider, Provider<ContextProvider> contextProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<StateHolder> stateHolderProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.contextProvider = contextProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.stateHolderProvider = stateHolderProvider;
  }

  @Override
  public void injectMembers(VideoRecorderPresenter instance) {
    // Runs the inherited injections before the presenter's own ones, in the same order as the
    // other exam injectors. A provider that throws stops the sequence there, leaving later fields
    // such as stateHolder unset.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    // The Dagger provider field and the presenter field share the name contextProvider; the first
    // is the source, and the second receives the result of contextProvider.get().
    injectContextProvider(instance, contextProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
  }

  /**
   * Keeps the seven providers unresolved, so nothing is fetched until injectMembers runs. One
   * injector can therefore fill several presenters, each getting whatever the providers return at
   * that moment.
   */
  public static MembersInjector<VideoRecorderPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IActionDispatcher> dispatcherProvider, Provider<ContextProvider> contextProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<StateHolder> stateHolderProvider) {
    return new VideoRecorderPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, dispatcherProvider, contextProvider, settingsManagerProvider, stateHolderProvider);
  }

  public static void injectDispatcher(VideoRecorderPresenter instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectContextProvider(VideoRecorderPresenter instance,
      ContextProvider contextProvider) {
    instance.contextProvider = contextProvider;
  }

  public static void injectSettingsManager(VideoRecorderPresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  /**
   * Direct field write, so a null stateHolder is stored as is; no check happens here.
   */
  public static void injectStateHolder(VideoRecorderPresenter instance, StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }
}
