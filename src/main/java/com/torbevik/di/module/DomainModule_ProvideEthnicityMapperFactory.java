/*
 * Supplies EthnicityMapper from DomainModule.provideEthnicityMapper, which takes no dependencies.
 * get() therefore needs nothing but the module and fails only if the module returns null.
 */
package com.torbevik.di.module;

import com.torbevik.domain.ethnicity.EthnicityMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_ProvideEthnicityMapperFactory implements Factory<EthnicityMapper> {
  private final DomainModule module;

  private DomainModule_ProvideEthnicityMapperFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public EthnicityMapper get() {
    return provideEthnicityMapper(module);
  }

  public static DomainModule_ProvideEthnicityMapperFactory create(DomainModule module) {
    return new DomainModule_ProvideEthnicityMapperFactory(module);
  }

  /**
   * A null from the module becomes a NullPointerException here rather than reaching callers.
   */
  public static EthnicityMapper provideEthnicityMapper(DomainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideEthnicityMapper());
  }
}
