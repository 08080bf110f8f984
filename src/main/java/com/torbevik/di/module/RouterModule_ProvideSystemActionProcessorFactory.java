/*
 * Builds the system IActionProcessor through RouterModule, passing it a ContextProvider taken from
 * a provider. Instances come only from create(), because the constructor is private. get()
 * resolves the ContextProvider and passes it to the static provide method, which throws if the
 * module returns null.
 */
package com.torbevik.di.module;

import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionProcessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RouterModule_ProvideSystemActionProcessorFactory implements Factory<IActionProcessor> {
  private final RouterModule module;

  private final Provider<ContextProvider> contextProvider;

  private RouterModule_ProvideSystemActionProcessorFactory(RouterModule module,
      Provider<ContextProvider> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IActionProcessor get() {
    // The ContextProvider is fetched on every call rather than kept, so each processor receives
    // whatever the bound provider yields at that moment.
    return provideSystemActionProcessor(module, contextProvider.get());
  }

  public static RouterModule_ProvideSystemActionProcessorFactory create(RouterModule module,
      Provider<ContextProvider> contextProvider) {
    return new RouterModule_ProvideSystemActionProcessorFactory(module, contextProvider);
  }

  /**
   * Callers that already hold a ContextProvider can use this directly and skip the factory.
   */
  public static IActionProcessor provideSystemActionProcessor(RouterModule instance,
      ContextProvider contextProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideSystemActionProcessor(contextProvider));
  }
}
