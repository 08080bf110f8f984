/*
 * Supplies DispatchUtilHandler instances. Each get() resolves an IActionDispatcher and a
 * ContextProvider and passes both to DomainModule.provideDispatchUtilHandler, whose result must be
 * non-null.
 */
package com.torbevik.di.module;

import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideDispatchUtilHandlerFactory implements Factory<DispatchUtilHandler> {
  private final DomainModule module;

  private final Provider<IActionDispatcher> dispatcherProvider;

  /**
   * The field holds a Provider<ContextProvider>, so contextProvider.get() yields a ContextProvider
   * object, which is then handed to the module.
   */
  private final Provider<ContextProvider> contextProvider;

  private DomainModule_ProvideDispatchUtilHandlerFactory(DomainModule module,
      Provider<IActionDispatcher> dispatcherProvider, Provider<ContextProvider> contextProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DispatchUtilHandler get() {
    // The dispatcher is resolved before the ContextProvider, and the module method is called again
    // on every call.
    return provideDispatchUtilHandler(module, dispatcherProvider.get(), contextProvider.get());
  }

  public static DomainModule_ProvideDispatchUtilHandlerFactory create(DomainModule module,
      Provider<IActionDispatcher> dispatcherProvider, Provider<ContextProvider> contextProvider) {
    return new DomainModule_ProvideDispatchUtilHandlerFactory(module, dispatcherProvider, contextProvider);
  }

  public static DispatchUtilHandler provideDispatchUtilHandler(DomainModule instance,
      IActionDispatcher dispatcher, ContextProvider contextProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideDispatchUtilHandler(dispatcher, contextProvider));
  }
}
