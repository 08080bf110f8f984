/*
 * Builds an IActionProcessor from RouterModule.provideActivityActionProcessor, which receives a
 * map from String keys to pairs of an Activity class and an Integer array, plus a ContextProvider.
 * create keeps the module and both providers. get pulls the map first and the ContextProvider
 * second, then calls the static method, which checks the result for null. The map has the same
 * type that RouterModule_ProvideActivityUrlMapFactory returns.
 */
package com.torbevik.di.module;

import android.app.Activity;

import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionProcessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

import kotlin.Pair;

public final class RouterModule_ProvideActivityActionProcessorFactory implements Factory<IActionProcessor> {
  private final RouterModule module;

  /**
   * Held as a provider rather than a map, so each get call can receive a fresh map if the bound
   * provider creates one.
   */
  private final Provider<Map<String, Pair<Class<? extends Activity>, Integer[]>>> activityMapProvider;

  private final Provider<ContextProvider> contextProvider;

  private RouterModule_ProvideActivityActionProcessorFactory(RouterModule module,
      Provider<Map<String, Pair<Class<? extends Activity>, Integer[]>>> activityMapProvider,
      Provider<ContextProvider> contextProvider) {
    this.module = module;
    this.activityMapProvider = activityMapProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public IActionProcessor get() {
    return provideActivityActionProcessor(module, activityMapProvider.get(), contextProvider.get());
  }

  public static RouterModule_ProvideActivityActionProcessorFactory create(RouterModule module,
      Provider<Map<String, Pair<Class<? extends Activity>, Integer[]>>> activityMapProvider,
      Provider<ContextProvider> contextProvider) {
    return new RouterModule_ProvideActivityActionProcessorFactory(module, activityMapProvider, contextProvider);
  }

  public static IActionProcessor provideActivityActionProcessor(RouterModule instance,
      Map<String, Pair<Class<? extends Activity>, Integer[]>> activityMap,
      ContextProvider contextProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideActivityActionProcessor(activityMap, contextProvider));
  }
}
