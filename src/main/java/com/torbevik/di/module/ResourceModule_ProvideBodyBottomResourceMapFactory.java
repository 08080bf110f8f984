/*
 * Supplies the Map<String, Integer> from ResourceModule.provideBodyBottomResourceMap; each get
 * call invokes the module method again, so whether callers share one map depends on that method.
 */
package com.torbevik.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

public final class ResourceModule_ProvideBodyBottomResourceMapFactory implements Factory<Map<String, Integer>> {
  private final ResourceModule module;

  private ResourceModule_ProvideBodyBottomResourceMapFactory(ResourceModule module) {
    this.module = module;
  }

  @Override
  public Map<String, Integer> get() {
    return provideBodyBottomResourceMap(module);
  }

  public static ResourceModule_ProvideBodyBottomResourceMapFactory create(ResourceModule module) {
    return new ResourceModule_ProvideBodyBottomResourceMapFactory(module);
  }

  public static Map<String, Integer> provideBodyBottomResourceMap(ResourceModule instance) {
    // A null map from the module ends in a NullPointerException rather than being passed on to the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideBodyBottomResourceMap());
  }
}
