/*
 * Supplies the Initializer from InitializerModule.provideTytoNotificationsChannelsInitializer. The
 * method needs no dependencies, so create stores only the module, and each get() call invokes it
 * through the static null-checking wrapper.
 */
package com.torbevik.di.module;

import com.torbevik.initializer.Initializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InitializerModule_ProvideTytoNotificationsChannelsInitializerFactory
    implements Factory<Initializer> {
  private final InitializerModule module;

  private InitializerModule_ProvideTytoNotificationsChannelsInitializerFactory(
      InitializerModule module) {
    this.module = module;
  }

  @Override
  public Initializer get() {
    return provideTytoNotificationsChannelsInitializer(module);
  }

  public static InitializerModule_ProvideTytoNotificationsChannelsInitializerFactory create(
      InitializerModule module) {
    return new InitializerModule_ProvideTytoNotificationsChannelsInitializerFactory(module);
  }

  public static Initializer provideTytoNotificationsChannelsInitializer(InitializerModule module) {
    // A null return from the module method is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.provideTytoNotificationsChannelsInitializer());
  }
}
