/*
 * Fills the dependency fields of a WizardVideoPresenter from six Dagger providers held by this
 * MembersInjector. The providers are stored unresolved when create builds the injector, and get()
 * is called on each one only when injectMembers runs. Three values go through the static helpers
 * of WizardScreenPresenter_MembersInjector, and the other three go through this class's own static
 * inject methods, which assign the fields directly.
 */
package com.torbevik.ui.wizard.video;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.NetworkAnalyzer;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.wizard.core.action.WizardActionFactory;
import com.torbevik.ui.wizard.core.ui.screen.WizardScreenPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class WizardVideoPresenter_MembersInjector implements MembersInjector<WizardVideoPresenter> {
  /**
   * Each provider is resolved once per injectMembers call, so whether two injected presenters
   * share an instance depends on the provider's binding, not on this class.
   */
  private final Provider<WizardActionFactory> actionFactoryProvider;

  private final Provider<NetworkAnalyzer> networkAnalyzerProvider;

  private final Provider<FlowSerializer> serializerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  /**
   * Private, so instances come only from create, which passes the same six providers through in
   * the same order.
   */
  private WizardVideoPresenter_MembersInjector(
      Provider<WizardActionFactory> actionFactoryProvider,
      Provider<NetworkAnalyzer> networkAnalyzerProvider,
      Provider<FlowSerializer> serializerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    this.actionFactoryProvider = actionFactoryProvider;
    this.networkAnalyzerProvider = networkAnalyzerProvider;
    this.serializerProvider = serializerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  @Override
  public void injectMembers(WizardVideoPresenter instance) {
    // The first three fields are set with WizardScreenPresenter_MembersInjector's helpers rather
    // than here, so those assignments stay in that class.
    WizardScreenPresenter_MembersInjector.injectActionFactory(instance, actionFactoryProvider.get());
    WizardScreenPresenter_MembersInjector.injectNetworkAnalyzer(instance, networkAnalyzerProvider.get());
    WizardScreenPresenter_MembersInjector.injectSerializer(instance, serializerProvider.get());
    // These three come after the shared ones and are written straight into the presenter's fields,
    // which must be visible from this package.
    injectDispatcher(instance, dispatcherProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
  }

  /**
   * The argument order must match the constructor's, because every parameter is a Provider and a
   * swap would still compile.
   */
  public static MembersInjector<WizardVideoPresenter> create(
      Provider<WizardActionFactory> actionFactoryProvider,
      Provider<NetworkAnalyzer> networkAnalyzerProvider,
      Provider<FlowSerializer> serializerProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    return new WizardVideoPresenter_MembersInjector(actionFactoryProvider, networkAnalyzerProvider, serializerProvider, dispatcherProvider, settingsManagerProvider, analyticsReporterProvider);
  }

  /**
   * These static helpers let other code inject a single field without building an injector, and
   * they overwrite any value already present.
   */
  public static void injectDispatcher(WizardVideoPresenter instance, IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectSettingsManager(WizardVideoPresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectAnalyticsReporter(WizardVideoPresenter instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }
}
