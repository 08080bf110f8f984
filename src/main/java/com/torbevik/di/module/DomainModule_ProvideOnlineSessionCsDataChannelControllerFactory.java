/*
 * Supplies an OnlineSessionCsDataChannelController by calling DomainModule's no-argument provider
 * method on every get; there are no other dependencies to resolve.
 */
package com.torbevik.di.module;

import com.torbevik.domain.online.OnlineSessionCsDataChannelController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_ProvideOnlineSessionCsDataChannelControllerFactory implements Factory<OnlineSessionCsDataChannelController> {
  private final DomainModule module;

  private DomainModule_ProvideOnlineSessionCsDataChannelControllerFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public OnlineSessionCsDataChannelController get() {
    return provideOnlineSessionCsDataChannelController(module);
  }

  public static DomainModule_ProvideOnlineSessionCsDataChannelControllerFactory create(
      DomainModule module) {
    return new DomainModule_ProvideOnlineSessionCsDataChannelControllerFactory(module);
  }

  public static OnlineSessionCsDataChannelController provideOnlineSessionCsDataChannelController(
      DomainModule instance) {
    // A null return from the module method becomes a NullPointerException here instead of reaching
    // whatever receives the controller.
    return Preconditions.checkNotNullFromProvides(instance.provideOnlineSessionCsDataChannelController());
  }
}
