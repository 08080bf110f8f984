/*
 * Supplies TytoTeladocFlowManager instances by resolving a FlowManager, a SettingsManager and a
 * StateHolder and handing them to DomainModule.provideTeladocFlowManager. The private constructor
 * leaves create() as the way in. Each get() pulls all three from their providers and calls the
 * module method again without caching.
 */
package com.torbevik.di.module;

import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.flow.TytoTeladocFlowManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideTeladocFlowManagerFactory implements Factory<TytoTeladocFlowManager> {
  private final DomainModule module;

  /**
   * Shares the FlowManager type with the smart-checkup flow manager factory; both wrap a
   * FlowManager obtained from a provider.
   */
  private final Provider<FlowManager> flowManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private DomainModule_ProvideTeladocFlowManagerFactory(DomainModule module,
      Provider<FlowManager> flowManagerProvider, Provider<SettingsManager> settingsManagerProvider,
      Provider<StateHolder> stateHolderProvider) {
    this.module = module;
    this.flowManagerProvider = flowManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.stateHolderProvider = stateHolderProvider;
  }

  @Override
  public TytoTeladocFlowManager get() {
    // Resolution order is flow manager, then settings manager, then state holder, following Java's
    // left-to-right argument evaluation.
    return provideTeladocFlowManager(module, flowManagerProvider.get(), settingsManagerProvider.get(), stateHolderProvider.get());
  }

  public static DomainModule_ProvideTeladocFlowManagerFactory create(DomainModule module,
      Provider<FlowManager> flowManagerProvider, Provider<SettingsManager> settingsManagerProvider,
      Provider<StateHolder> stateHolderProvider) {
    return new DomainModule_ProvideTeladocFlowManagerFactory(module, flowManagerProvider, settingsManagerProvider, stateHolderProvider);
  }

  public static TytoTeladocFlowManager provideTeladocFlowManager(DomainModule instance,
      FlowManager flowManager, SettingsManager settingsManager, StateHolder stateHolder) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideTeladocFlowManager(flowManager, settingsManager, stateHolder));
  }
}
