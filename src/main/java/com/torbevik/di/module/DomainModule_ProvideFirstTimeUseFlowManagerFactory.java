/*
 * Produces FirstTimeUseFlowManager for Dagger by combining a DomainModule with providers for
 * SettingsManager, StorageHelper, FlowManager, FirstTimeUseRulesManager and
 * TytoServiceLinesDataHolder. The factory holds only these references. Each get() resolves all
 * five dependencies and forwards them through the static helper to the module's
 * provideFirstTimeUseFlowManager, and the helper throws if the module returns null.
 */
package com.torbevik.di.module;

import com.torbevik.domain.first_time_use.FirstTimeUseFlowManager;
import com.torbevik.domain.first_time_use.FirstTimeUseRulesManager;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder;
import com.torbevik.domain.settings.SettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideFirstTimeUseFlowManagerFactory implements Factory<FirstTimeUseFlowManager> {
  private final DomainModule module;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<FlowManager> flowManagerProvider;

  private final Provider<FirstTimeUseRulesManager> firstTimeUseRulesManagerProvider;

  private final Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider;

  /**
   * Stores references only; a null provider or module is not noticed here and surfaces as a
   * NullPointerException on the first get().
   */
  private DomainModule_ProvideFirstTimeUseFlowManagerFactory(DomainModule module,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StorageHelper> storageHelperProvider, Provider<FlowManager> flowManagerProvider,
      Provider<FirstTimeUseRulesManager> firstTimeUseRulesManagerProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider) {
    this.module = module;
    this.settingsManagerProvider = settingsManagerProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.flowManagerProvider = flowManagerProvider;
    this.firstTimeUseRulesManagerProvider = firstTimeUseRulesManagerProvider;
    this.tytoServiceLinesDataHolderProvider = tytoServiceLinesDataHolderProvider;
  }

  @Override
  public FirstTimeUseFlowManager get() {
    // Five provider calls run left to right before the module method; nothing is cached, so a
    // second get() fetches every dependency and calls the module again.
    return provideFirstTimeUseFlowManager(module, settingsManagerProvider.get(), storageHelperProvider.get(), flowManagerProvider.get(), firstTimeUseRulesManagerProvider.get(), tytoServiceLinesDataHolderProvider.get());
  }

  public static DomainModule_ProvideFirstTimeUseFlowManagerFactory create(DomainModule module,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StorageHelper> storageHelperProvider, Provider<FlowManager> flowManagerProvider,
      Provider<FirstTimeUseRulesManager> firstTimeUseRulesManagerProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider) {
    return new DomainModule_ProvideFirstTimeUseFlowManagerFactory(module, settingsManagerProvider, storageHelperProvider, flowManagerProvider, firstTimeUseRulesManagerProvider, tytoServiceLinesDataHolderProvider);
  }

  /**
   * Takes resolved instances rather than providers, so code that already has them can skip get();
   * the result passes through checkNotNullFromProvides, which turns a null from the module into a
   * NullPointerException.
   */
  public static FirstTimeUseFlowManager provideFirstTimeUseFlowManager(DomainModule instance,
      SettingsManager settingsManager, StorageHelper storageHelper, FlowManager flowManager,
      FirstTimeUseRulesManager firstTimeUseRulesManager,
      TytoServiceLinesDataHolder tytoServiceLinesDataHolder) {
    return Preconditions.checkNotNullFromProvides(instance.provideFirstTimeUseFlowManager(settingsManager, storageHelper, flowManager, firstTimeUseRulesManager, tytoServiceLinesDataHolder));
  }
}
