/*
 * Hands out the ProxyParserFactory made by NetworkModule.provideProxyParserFactory; get has no
 * dependencies and calls the module method anew each time.
 */
package com.torbevik.di.module;

import com.torbevik.domain.interfaces.ProxyParserFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideProxyParserFactoryFactory implements Factory<ProxyParserFactory> {
  private final NetworkModule module;

  private NetworkModule_ProvideProxyParserFactoryFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public ProxyParserFactory get() {
    return provideProxyParserFactory(module);
  }

  public static NetworkModule_ProvideProxyParserFactoryFactory create(NetworkModule module) {
    return new NetworkModule_ProvideProxyParserFactoryFactory(module);
  }

  public static ProxyParserFactory provideProxyParserFactory(NetworkModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get
    // never hands null to its caller.
    return Preconditions.checkNotNullFromProvides(instance.provideProxyParserFactory());
  }
}
