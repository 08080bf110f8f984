/*
 * create stores the module, and get forwards to the static method, which calls
 * ResourceModule.provideBodyTopResourceMap and rejects a null result.
 */
package com.torbevik.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

public final class ResourceModule_ProvideBodyTopResourceMapFactory implements Factory<Map<String, Integer>> {
  private final ResourceModule module;

  private ResourceModule_ProvideBodyTopResourceMapFactory(ResourceModule module) {
    this.module = module;
  }

  @Override
  public Map<String, Integer> get() {
    return provideBodyTopResourceMap(module);
  }

  public static ResourceModule_ProvideBodyTopResourceMapFactory create(ResourceModule module) {
    return new ResourceModule_ProvideBodyTopResourceMapFactory(module);
  }

  /**
   * Being static, this can be called with any ResourceModule directly, without first building a
   * factory through create.
   */
  public static Map<String, Integer> provideBodyTopResourceMap(ResourceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBodyTopResourceMap());
  }
}
