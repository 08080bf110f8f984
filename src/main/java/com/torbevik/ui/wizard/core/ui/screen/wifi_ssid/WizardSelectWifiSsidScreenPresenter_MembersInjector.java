/*
 * Fills the seven dependency fields of a WizardSelectWifiSsidScreenPresenter from providers. The
 * first three are set through WizardScreenPresenter_MembersInjector's static setters, because the
 * direct assignment happens in that class's package. The other four are set by the static setters
 * here. create builds the injector from all seven providers in the order its constructor stores
 * them, and each injectMembers call pulls one value from each provider.
 */
package com.torbevik.ui.wizard.core.ui.screen.wifi_ssid;

import com.torbevik.core.wifi.WifiScanner;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.NetworkAnalyzer;
import com.torbevik.domain.interfaces.PlatformDelegate;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.wizard.core.action.WizardActionFactory;
import com.torbevik.ui.wizard.core.ui.screen.WizardScreenPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Holds one provider per field and no other state, so one injector can serve many presenter
 * instances.
 */
public final class WizardSelectWifiSsidScreenPresenter_MembersInjector implements MembersInjector<WizardSelectWifiSsidScreenPresenter> {
  private final Provider<WizardActionFactory> actionFactoryProvider;

  private final Provider<NetworkAnalyzer> networkAnalyzerProvider;

  private final Provider<FlowSerializer> serializerProvider;

  private final Provider<WifiScanner> wifiScannerProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<PlatformDelegate> platformDelegateProvider;

  private WizardSelectWifiSsidScreenPresenter_MembersInjector(
      Provider<WizardActionFactory> actionFactoryProvider,
      Provider<NetworkAnalyzer> networkAnalyzerProvider, Provider<FlowSerializer> serializerProvider,
      Provider<WifiScanner> wifiScannerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<PlatformDelegate> platformDelegateProvider) {
    this.actionFactoryProvider = actionFactoryProvider;
    this.networkAnalyzerProvider = networkAnalyzerProvider;
    this.serializerProvider = serializerProvider;
    this.wifiScannerProvider = wifiScannerProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.platformDelegateProvider = platformDelegateProvider;
  }

  /**
   * Order matters only if a get call throws. The inherited fields are assigned first, then
   * wifiScanner, analyticsReporter, dispatcher and platformDelegate, and any field after the
   * failing provider stays unset.
   */
  @Override
  public void injectMembers(WizardSelectWifiSsidScreenPresenter instance) {
    WizardScreenPresenter_MembersInjector.injectActionFactory(instance, actionFactoryProvider.get());
    WizardScreenPresenter_MembersInjector.injectNetworkAnalyzer(instance, networkAnalyzerProvider.get());
    WizardScreenPresenter_MembersInjector.injectSerializer(instance, serializerProvider.get());
    injectWifiScanner(instance, wifiScannerProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectPlatformDelegate(instance, platformDelegateProvider.get());
  }

  /**
   * This is the only way to obtain the injector, since the constructor is private. Each argument
   * is kept as given and not read until injectMembers runs.
   */
  public static MembersInjector<WizardSelectWifiSsidScreenPresenter> create(
      Provider<WizardActionFactory> actionFactoryProvider,
      Provider<NetworkAnalyzer> networkAnalyzerProvider, Provider<FlowSerializer> serializerProvider,
      Provider<WifiScanner> wifiScannerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<PlatformDelegate> platformDelegateProvider) {
    return new WizardSelectWifiSsidScreenPresenter_MembersInjector(actionFactoryProvider, networkAnalyzerProvider, serializerProvider, wifiScannerProvider, analyticsReporterProvider, dispatcherProvider, platformDelegateProvider);
  }

  /**
   * Each static setter writes one field with no check, so a null passed by a caller lands in the
   * field as is. Callers other than injectMembers can use these setters to set a single
   * dependency.
   */
  public static void injectWifiScanner(WizardSelectWifiSsidScreenPresenter instance,
      WifiScanner wifiScanner) {
    instance.wifiScanner = wifiScanner;
  }

  public static void injectAnalyticsReporter(WizardSelectWifiSsidScreenPresenter instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }

  public static void injectDispatcher(WizardSelectWifiSsidScreenPresenter instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectPlatformDelegate(WizardSelectWifiSsidScreenPresenter instance,
      PlatformDelegate platformDelegate) {
    instance.platformDelegate = platformDelegate;
  }
}
