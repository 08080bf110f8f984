/*
 * Supplies the Initializer from InitializerModule.provideRxJavaInitializer. That method takes no
 * dependencies, so create stores only the module, and each get() call invokes it through the
 * static null-checking wrapper.
 */
package com.torbevik.di.module;

import com.torbevik.initializer.Initializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InitializerModule_ProvideRxJavaInitializerFactory
    implements Factory<Initializer> {
  private final InitializerModule module;

  private InitializerModule_ProvideRxJavaInitializerFactory(InitializerModule module) {
    this.module = module;
  }

  @Override
  public Initializer get() {
    return provideRxJavaInitializer(module);
  }

  public static InitializerModule_ProvideRxJavaInitializerFactory create(InitializerModule module) {
    return new InitializerModule_ProvideRxJavaInitializerFactory(module);
  }

  public static Initializer provideRxJavaInitializer(InitializerModule module) {
    // A null return from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideRxJavaInitializer());
  }
}
