/*
 * Supplies a Base64Wrapper from the DomainModule's no-argument provideBase64Wrapper, throwing if
 * the module returns null.
 */
package com.torbevik.di.module;

import com.torbevik.core.base64.Base64Wrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_ProvideBase64WrapperFactory implements Factory<Base64Wrapper> {
  private final DomainModule module;

  private DomainModule_ProvideBase64WrapperFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public Base64Wrapper get() {
    // No dependencies are resolved here. Each call simply asks the module again, and nothing is
    // held in this class.
    return provideBase64Wrapper(module);
  }

  public static DomainModule_ProvideBase64WrapperFactory create(DomainModule module) {
    return new DomainModule_ProvideBase64WrapperFactory(module);
  }

  public static Base64Wrapper provideBase64Wrapper(DomainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBase64Wrapper());
  }
}
