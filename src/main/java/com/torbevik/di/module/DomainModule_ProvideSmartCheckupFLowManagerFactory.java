/*
 * Supplies a SmartCheckupFlowManager by resolving a FlowManager and passing it to
 * DomainModule.provideSmartCheckupFLowManager. create() builds the factory, and each get() calls
 * the module method again with a freshly resolved FlowManager.
 */
package com.torbevik.di.module;

import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.flow.SmartCheckupFlowManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideSmartCheckupFLowManagerFactory implements Factory<SmartCheckupFlowManager> {
  private final DomainModule module;

  private final Provider<FlowManager> flowManagerProvider;

  private DomainModule_ProvideSmartCheckupFLowManagerFactory(DomainModule module,
      Provider<FlowManager> flowManagerProvider) {
    this.module = module;
    this.flowManagerProvider = flowManagerProvider;
  }

  @Override
  public SmartCheckupFlowManager get() {
    // The FLow capitalization in the method name must stay as is, because it has to match the
    // module's method name.
    return provideSmartCheckupFLowManager(module, flowManagerProvider.get());
  }

  public static DomainModule_ProvideSmartCheckupFLowManagerFactory create(DomainModule module,
      Provider<FlowManager> flowManagerProvider) {
    return new DomainModule_ProvideSmartCheckupFLowManagerFactory(module, flowManagerProvider);
  }

  public static SmartCheckupFlowManager provideSmartCheckupFLowManager(DomainModule instance,
      FlowManager flowManager) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSmartCheckupFLowManager(flowManager));
  }
}
