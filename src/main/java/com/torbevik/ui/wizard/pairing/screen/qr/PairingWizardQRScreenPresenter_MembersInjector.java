/*
 * Fills the five dependency fields of a PairingWizardQRScreenPresenter from providers. The three
 * fields it shares with every wizard screen presenter go through
 * WizardScreenPresenter_MembersInjector's static setters. The pairing QR controller and the
 * Android WifiManager go through the two setters here. create stores the providers, and each
 * injectMembers call takes one value from each.
 */
package com.torbevik.ui.wizard.pairing.screen.qr;

import android.net.wifi.WifiManager;

import com.torbevik.domain.interfaces.NetworkAnalyzer;
import com.torbevik.domain.pairing.DevicePairingWizardQrController;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.ui.wizard.core.action.WizardActionFactory;
import com.torbevik.ui.wizard.core.ui.screen.WizardScreenPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PairingWizardQRScreenPresenter_MembersInjector implements MembersInjector<PairingWizardQRScreenPresenter> {
  private final Provider<WizardActionFactory> actionFactoryProvider;

  private final Provider<NetworkAnalyzer> networkAnalyzerProvider;

  private final Provider<FlowSerializer> serializerProvider;

  private final Provider<DevicePairingWizardQrController> controllerProvider;

  /**
   * Supplies the Android WifiManager. Like the other providers, it is read only when injectMembers
   * runs, not when the injector is built.
   */
  private final Provider<WifiManager> wifiManagerProvider;

  private PairingWizardQRScreenPresenter_MembersInjector(
      Provider<WizardActionFactory> actionFactoryProvider,
      Provider<NetworkAnalyzer> networkAnalyzerProvider, Provider<FlowSerializer> serializerProvider,
      Provider<DevicePairingWizardQrController> controllerProvider,
      Provider<WifiManager> wifiManagerProvider) {
    this.actionFactoryProvider = actionFactoryProvider;
    this.networkAnalyzerProvider = networkAnalyzerProvider;
    this.serializerProvider = serializerProvider;
    this.controllerProvider = controllerProvider;
    this.wifiManagerProvider = wifiManagerProvider;
  }

  /**
   * Inherited fields are assigned before controller and wifiManager. If a get throws midway, the
   * earlier assignments remain.
   */
  @Override
  public void injectMembers(PairingWizardQRScreenPresenter instance) {
    WizardScreenPresenter_MembersInjector.injectActionFactory(instance, actionFactoryProvider.get());
    WizardScreenPresenter_MembersInjector.injectNetworkAnalyzer(instance, networkAnalyzerProvider.get());
    WizardScreenPresenter_MembersInjector.injectSerializer(instance, serializerProvider.get());
    injectController(instance, controllerProvider.get());
    injectWifiManager(instance, wifiManagerProvider.get());
  }

  /**
   * The constructor is private, so this is the only entry point, and the provider order here is
   * the one the constructor expects.
   */
  public static MembersInjector<PairingWizardQRScreenPresenter> create(
      Provider<WizardActionFactory> actionFactoryProvider,
      Provider<NetworkAnalyzer> networkAnalyzerProvider, Provider<FlowSerializer> serializerProvider,
      Provider<DevicePairingWizardQrController> controllerProvider,
      Provider<WifiManager> wifiManagerProvider) {
    return new PairingWizardQRScreenPresenter_MembersInjector(actionFactoryProvider, networkAnalyzerProvider, serializerProvider, controllerProvider, wifiManagerProvider);
  }

  /**
   * Writes the field as given, including null, with no other effect on the presenter.
   */
  public static void injectController(PairingWizardQRScreenPresenter instance,
      DevicePairingWizardQrController controller) {
    instance.controller = controller;
  }

  public static void injectWifiManager(PairingWizardQRScreenPresenter instance,
      WifiManager wifiManager) {
    instance.wifiManager = wifiManager;
  }
}
