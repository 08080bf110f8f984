/*
 * Supplies the Initializer from InitializerModule.provideVectorResourceInitializer. The method
 * takes no dependencies, so create stores only the module, and each get() call invokes it through
 * the static null-checking wrapper.
 */
package com.torbevik.di.module;

import com.torbevik.initializer.Initializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InitializerModule_ProvideVectorResourceInitializerFactory
    implements Factory<Initializer> {
  private final InitializerModule module;

  private InitializerModule_ProvideVectorResourceInitializerFactory(InitializerModule module) {
    this.module = module;
  }

  @Override
  public Initializer get() {
    return provideVectorResourceInitializer(module);
  }

  public static InitializerModule_ProvideVectorResourceInitializerFactory create(
      InitializerModule module) {
    return new InitializerModule_ProvideVectorResourceInitializerFactory(module);
  }

  public static Initializer provideVectorResourceInitializer(InitializerModule module) {
    // A null return from the module method is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideVectorResourceInitializer());
  }
}
