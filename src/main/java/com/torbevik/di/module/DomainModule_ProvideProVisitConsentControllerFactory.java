/*
 * Supplies a TytoProVisitConsentController from a SettingsManager, a DialogStepRegistry and a
 * FlowManager. These are read from their providers only when get() is called and passed to
 * DomainModule.provideProVisitConsentController. The create method records the providers without
 * touching them. A null result from the module becomes a NullPointerException in the static
 * helper.
 */
package com.torbevik.di.module;

import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.feature.pro_visits_consent.domain.TytoProVisitConsentController;
import com.torbevik.flows.steps.DialogStepRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideProVisitConsentControllerFactory
    implements Factory<TytoProVisitConsentController> {
  private final DomainModule module;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<FlowManager> flowManagerProvider;

  private DomainModule_ProvideProVisitConsentControllerFactory(
      DomainModule module,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<FlowManager> flowManagerProvider) {
    this.module = module;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.flowManagerProvider = flowManagerProvider;
  }

  @Override
  public TytoProVisitConsentController get() {
    // Settings manager, then dialog registry, then flow manager are resolved, each once per call.
    // Two get() calls produce two module calls, so any sharing of the controller is decided
    // outside this class.
    return provideProVisitConsentController(
        module,
        settingsManagerProvider.get(),
        dialogRegistryProvider.get(),
        flowManagerProvider.get());
  }

  public static DomainModule_ProvideProVisitConsentControllerFactory create(
      DomainModule module,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<FlowManager> flowManagerProvider) {
    return new DomainModule_ProvideProVisitConsentControllerFactory(
        module, settingsManagerProvider, dialogRegistryProvider, flowManagerProvider);
  }

  public static TytoProVisitConsentController provideProVisitConsentController(
      DomainModule instance,
      SettingsManager settingsManager,
      DialogStepRegistry dialogRegistry,
      FlowManager flowManager) {
    // checkNotNullFromProvides passes a non-null controller straight through. A null one throws,
    // so callers of get() never need their own null check on the result.
    return Preconditions.checkNotNullFromProvides(
        instance.provideProVisitConsentController(
            settingsManager, dialogRegistry, flowManager));
  }
}
