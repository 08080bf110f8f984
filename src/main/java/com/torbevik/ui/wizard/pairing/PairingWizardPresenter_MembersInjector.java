/*
 * Fills the dependency fields of a PairingWizardPresenter from five providers. injectMembers hands
 * the first four to static setters of the ApiCheckPresenter, NavigationStepPresenter and
 * WizardPresenter injectors, in that order. It sets only the pairing QR controller through its own
 * setter. Each field is written directly.
 */
package com.torbevik.ui.wizard.pairing;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.pairing.DevicePairingWizardQrController;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.wizard.core.action.WizardActionFactory;
import com.torbevik.ui.wizard.core.ui.WizardPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Keeps the five providers and no further state. create is the only way to build it, because the
 * constructor is private.
 */
public final class PairingWizardPresenter_MembersInjector implements MembersInjector<PairingWizardPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<WizardActionFactory> actionFactoryProvider;

  private final Provider<DevicePairingWizardQrController> pairingWizardQrControllerProvider;

  private PairingWizardPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<WizardActionFactory> actionFactoryProvider,
      Provider<DevicePairingWizardQrController> pairingWizardQrControllerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.actionFactoryProvider = actionFactoryProvider;
    this.pairingWizardQrControllerProvider = pairingWizardQrControllerProvider;
  }

  @Override
  public void injectMembers(PairingWizardPresenter instance) {
    // Field setup runs from the ApiCheckPresenter level down to this class. If a provider's get
    // throws, the toolbar manager and any other fields already assigned stay set, while later ones
    // do not.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    // The action factory comes from WizardPresenter_MembersInjector here, not from the
    // screen-presenter injector used by the wizard screen presenters.
    WizardPresenter_MembersInjector.injectActionFactory(instance, actionFactoryProvider.get());
    injectPairingWizardQrController(instance, pairingWizardQrControllerProvider.get());
  }

  public static MembersInjector<PairingWizardPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<WizardActionFactory> actionFactoryProvider,
      Provider<DevicePairingWizardQrController> pairingWizardQrControllerProvider) {
    return new PairingWizardPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, actionFactoryProvider, pairingWizardQrControllerProvider);
  }

  /**
   * Writes the controller field directly. The assignment compiles because the injector and the
   * field share this package.
   */
  public static void injectPairingWizardQrController(PairingWizardPresenter instance,
      DevicePairingWizardQrController pairingWizardQrController) {
    instance.pairingWizardQrController = pairingWizardQrController;
  }
}
