/*
 * Provides FlowManager for Dagger from a DomainModule and six providers: SettingsManager,
 * InsightsManager, DataStore, JoinVisitAlertStep, PlatformDelegate and StateHolder. create wraps
 * them in a factory without resolving anything. Each get() resolves all six in that order and
 * passes them, with the module, to the static provideFlowManager, which delegates to the module
 * and throws on a null result.
 */
package com.torbevik.di.module;

import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.insights.InsightsManager;
import com.torbevik.domain.interfaces.PlatformDelegate;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.visit.join.JoinVisitAlertStep;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideFlowManagerFactory implements Factory<FlowManager> {
  private final DomainModule module;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<InsightsManager> insightsManagerProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<JoinVisitAlertStep> joinVisitAlertStepProvider;

  private final Provider<PlatformDelegate> platformDelegateProvider;

  private final Provider<StateHolder> stateHolderProvider;

  /**
   * Private, with create as the public entry; it only assigns the final fields, so a factory can
   * be built before any dependency exists.
   */
  private DomainModule_ProvideFlowManagerFactory(DomainModule module,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<InsightsManager> insightsManagerProvider, Provider<DataStore> dataStoreProvider,
      Provider<JoinVisitAlertStep> joinVisitAlertStepProvider,
      Provider<PlatformDelegate> platformDelegateProvider,
      Provider<StateHolder> stateHolderProvider) {
    this.module = module;
    this.settingsManagerProvider = settingsManagerProvider;
    this.insightsManagerProvider = insightsManagerProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.joinVisitAlertStepProvider = joinVisitAlertStepProvider;
    this.platformDelegateProvider = platformDelegateProvider;
    this.stateHolderProvider = stateHolderProvider;
  }

  @Override
  public FlowManager get() {
    // Resolves six dependencies per call and keeps none of them, so the module method runs on
    // every get(); whether the same FlowManager comes back is up to the module or the providers.
    return provideFlowManager(module, settingsManagerProvider.get(), insightsManagerProvider.get(), dataStoreProvider.get(), joinVisitAlertStepProvider.get(), platformDelegateProvider.get(), stateHolderProvider.get());
  }

  public static DomainModule_ProvideFlowManagerFactory create(DomainModule module,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<InsightsManager> insightsManagerProvider, Provider<DataStore> dataStoreProvider,
      Provider<JoinVisitAlertStep> joinVisitAlertStepProvider,
      Provider<PlatformDelegate> platformDelegateProvider,
      Provider<StateHolder> stateHolderProvider) {
    return new DomainModule_ProvideFlowManagerFactory(module, settingsManagerProvider, insightsManagerProvider, dataStoreProvider, joinVisitAlertStepProvider, platformDelegateProvider, stateHolderProvider);
  }

  /**
   * Parameter order mirrors both get() and the module method; adding a dependency means updating
   * the fields, constructor, create, get() and this signature together.
   */
  public static FlowManager provideFlowManager(DomainModule instance,
      SettingsManager settingsManager, InsightsManager insightsManager, DataStore dataStore,
      JoinVisitAlertStep joinVisitAlertStep, PlatformDelegate platformDelegate,
      StateHolder stateHolder) {
    return Preconditions.checkNotNullFromProvides(instance.provideFlowManager(settingsManager, insightsManager, dataStore, joinVisitAlertStep, platformDelegate, stateHolder));
  }
}
