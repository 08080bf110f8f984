/*
 * Supplies a ToolbarManager to Dagger by resolving a StateHolder from its provider and passing it
 * to DomainModule.provideToolbarManager, whose result must not be null.
 */
package com.torbevik.di.module;

import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.state_holder.StateHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideToolbarManagerFactory implements Factory<ToolbarManager> {
  private final DomainModule module;

  private final Provider<StateHolder> stateHolderProvider;

  private DomainModule_ProvideToolbarManagerFactory(DomainModule module,
      Provider<StateHolder> stateHolderProvider) {
    this.module = module;
    this.stateHolderProvider = stateHolderProvider;
  }

  @Override
  public ToolbarManager get() {
    // The StateHolder provider is asked on every call, so the module method runs again each time.
    // This class keeps no cached ToolbarManager.
    return provideToolbarManager(module, stateHolderProvider.get());
  }

  public static DomainModule_ProvideToolbarManagerFactory create(DomainModule module,
      Provider<StateHolder> stateHolderProvider) {
    return new DomainModule_ProvideToolbarManagerFactory(module, stateHolderProvider);
  }

  public static ToolbarManager provideToolbarManager(DomainModule module,
      StateHolder stateHolder) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // callers never receive null from here.
    return Preconditions.checkNotNullFromProvides(module.provideToolbarManager(stateHolder));
  }
}
