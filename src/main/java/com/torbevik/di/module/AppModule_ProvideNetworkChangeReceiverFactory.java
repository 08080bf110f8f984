/*
 * Supplies a BroadcastReceiver built by AppModule.provideNetworkChangeReceiver around an
 * IActionDispatcher. create keeps the module and the dispatcher Provider. get() resolves the
 * dispatcher and goes through the static method, which fails with a NullPointerException on a null
 * receiver.
 */
package com.torbevik.di.module;

import android.content.BroadcastReceiver;

import com.torbevik.ui.router.IActionDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideNetworkChangeReceiverFactory implements Factory<BroadcastReceiver> {
  private final AppModule module;

  private final Provider<IActionDispatcher> actionDispatcherProvider;

  private AppModule_ProvideNetworkChangeReceiverFactory(AppModule module,
      Provider<IActionDispatcher> actionDispatcherProvider) {
    this.module = module;
    this.actionDispatcherProvider = actionDispatcherProvider;
  }

  @Override
  public BroadcastReceiver get() {
    // Each call yields whatever the module returns for a freshly resolved dispatcher. Nothing here
    // registers the receiver; that is left to whoever takes it.
    return provideNetworkChangeReceiver(module, actionDispatcherProvider.get());
  }

  public static AppModule_ProvideNetworkChangeReceiverFactory create(AppModule module,
      Provider<IActionDispatcher> actionDispatcherProvider) {
    return new AppModule_ProvideNetworkChangeReceiverFactory(module, actionDispatcherProvider);
  }

  public static BroadcastReceiver provideNetworkChangeReceiver(AppModule module,
      IActionDispatcher actionDispatcher) {
    return Preconditions.checkNotNullFromProvides(module.provideNetworkChangeReceiver(actionDispatcher));
  }
}
