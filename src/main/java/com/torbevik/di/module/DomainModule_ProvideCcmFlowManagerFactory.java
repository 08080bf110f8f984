/*
 * Supplies a CcmFlowManager by calling DomainModule.provideCcmFlowManager, which takes no inputs,
 * and rejects a null result via Preconditions.
 */
package com.torbevik.di.module;

import com.torbevik.domain.ccm.CcmFlowManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_ProvideCcmFlowManagerFactory implements Factory<CcmFlowManager> {
  private final DomainModule module;

  private DomainModule_ProvideCcmFlowManagerFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public CcmFlowManager get() {
    return provideCcmFlowManager(module);
  }

  public static DomainModule_ProvideCcmFlowManagerFactory create(DomainModule module) {
    return new DomainModule_ProvideCcmFlowManagerFactory(module);
  }

  public static CcmFlowManager provideCcmFlowManager(DomainModule instance) {
    // Each call reaches the module anew, so whether callers share one manager depends on the
    // module, not on this factory.
    return Preconditions.checkNotNullFromProvides(instance.provideCcmFlowManager());
  }
}
