/*
 * Builds the IActionDispatcher from the whole Set of IActionProcessor bindings by handing that set
 * to AppModule.provideRouterDispatcher. The set comes from an injected provider that is resolved
 * inside get, so it holds whatever processors the graph has bound when get runs.
 */
package com.torbevik.di.module;

import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.router.IActionProcessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Set;

public final class AppModule_ProvideRouterDispatcherFactory implements Factory<IActionDispatcher> {
  private final AppModule module;

  private final Provider<Set<IActionProcessor>> processorSetProvider;

  private AppModule_ProvideRouterDispatcherFactory(AppModule module,
      Provider<Set<IActionProcessor>> processorSetProvider) {
    this.module = module;
    this.processorSetProvider = processorSetProvider;
  }

  @Override
  public IActionDispatcher get() {
    // An empty set is passed through as it is, because this class puts no check on its size.
    return provideRouterDispatcher(module, processorSetProvider.get());
  }

  public static AppModule_ProvideRouterDispatcherFactory create(AppModule module,
      Provider<Set<IActionProcessor>> processorSetProvider) {
    return new AppModule_ProvideRouterDispatcherFactory(module, processorSetProvider);
  }

  public static IActionDispatcher provideRouterDispatcher(AppModule instance,
      Set<IActionProcessor> processorSet) {
    // A null dispatcher from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRouterDispatcher(processorSet));
  }
}
