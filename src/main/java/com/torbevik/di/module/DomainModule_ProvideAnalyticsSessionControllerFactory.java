/*
 * Supplies an AnalyticsSessionController built from a StateHolder. create() keeps the DomainModule
 * and a StateHolder provider. get() resolves the holder and passes it to the module's
 * provideAnalyticsSessionController through the static helper.
 */
package com.torbevik.di.module;

import com.torbevik.domain.analytics.AnalyticsSessionController;
import com.torbevik.domain.state_holder.StateHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideAnalyticsSessionControllerFactory implements Factory<AnalyticsSessionController> {
  private final DomainModule module;

  private final Provider<StateHolder> stateHolderProvider;

  private DomainModule_ProvideAnalyticsSessionControllerFactory(DomainModule module,
      Provider<StateHolder> stateHolderProvider) {
    this.module = module;
    this.stateHolderProvider = stateHolderProvider;
  }

  @Override
  public AnalyticsSessionController get() {
    // The StateHolder is fetched at request time, not at construction. The factory itself keeps no
    // controller between calls.
    return provideAnalyticsSessionController(module, stateHolderProvider.get());
  }

  public static DomainModule_ProvideAnalyticsSessionControllerFactory create(DomainModule module,
      Provider<StateHolder> stateHolderProvider) {
    return new DomainModule_ProvideAnalyticsSessionControllerFactory(module, stateHolderProvider);
  }

  /**
   * Can be called directly with an existing StateHolder when no provider is at hand; the same null
   * check applies.
   */
  public static AnalyticsSessionController provideAnalyticsSessionController(DomainModule instance,
      StateHolder stateHolder) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsSessionController(stateHolder));
  }
}
