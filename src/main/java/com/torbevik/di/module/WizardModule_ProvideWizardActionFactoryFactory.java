/*
 * Supplies the WizardActionFactory that WizardModule.provideWizardActionFactory builds from an
 * action dispatcher, a dialog step registry and a network analyzer. The three providers are stored
 * at creation and read only when get() runs. The static method can also be called directly with
 * ready values, and both paths reject a null result.
 */
package com.torbevik.di.module;

import com.torbevik.domain.interfaces.NetworkAnalyzer;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.wizard.core.action.WizardActionFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class WizardModule_ProvideWizardActionFactoryFactory implements Factory<WizardActionFactory> {
  private final WizardModule module;

  private final Provider<IActionDispatcher> actionDispatcherProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<NetworkAnalyzer> networkAnalyzerProvider;

  /**
   * Private, so create is the entry point. No provider is touched here, so dependencies are
   * resolved only when get() runs.
   */
  private WizardModule_ProvideWizardActionFactoryFactory(WizardModule module,
      Provider<IActionDispatcher> actionDispatcherProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<NetworkAnalyzer> networkAnalyzerProvider) {
    this.module = module;
    this.actionDispatcherProvider = actionDispatcherProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.networkAnalyzerProvider = networkAnalyzerProvider;
  }

  @Override
  public WizardActionFactory get() {
    // The three values are taken in the order dispatcher, registry, analyzer, matching the module
    // method's parameters. A failing provider stops the call before the module runs.
    return provideWizardActionFactory(module, actionDispatcherProvider.get(), dialogRegistryProvider.get(), networkAnalyzerProvider.get());
  }

  public static WizardModule_ProvideWizardActionFactoryFactory create(WizardModule module,
      Provider<IActionDispatcher> actionDispatcherProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<NetworkAnalyzer> networkAnalyzerProvider) {
    return new WizardModule_ProvideWizardActionFactoryFactory(module, actionDispatcherProvider, dialogRegistryProvider, networkAnalyzerProvider);
  }

  public static WizardActionFactory provideWizardActionFactory(WizardModule instance,
      IActionDispatcher actionDispatcher, DialogStepRegistry dialogRegistry,
      NetworkAnalyzer networkAnalyzer) {
    return Preconditions.checkNotNullFromProvides(instance.provideWizardActionFactory(actionDispatcher, dialogRegistry, networkAnalyzer));
  }
}
