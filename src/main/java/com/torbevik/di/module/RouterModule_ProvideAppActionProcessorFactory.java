/*
 * Builds the IActionProcessor returned by RouterModule.provideAppActionProcessor from a single
 * input. That input is a map from String keys to Kotlin functions that take a Map<String, String>
 * and return Unit. get fetches that map on each call and hands it to the static method, which
 * refuses null. RouterModule_ProvideAppMapFactory produces a map of this type.
 */
package com.torbevik.di.module;

import com.torbevik.ui.router.IActionProcessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RouterModule_ProvideAppActionProcessorFactory implements Factory<IActionProcessor> {
  private final RouterModule module;

  /**
   * Each Function1 value is a Kotlin one-argument function; this factory only passes the map along
   * and never invokes its entries.
   */
  private final Provider<Map<String, Function1<Map<String, String>, Unit>>> appMapProvider;

  private RouterModule_ProvideAppActionProcessorFactory(RouterModule module,
      Provider<Map<String, Function1<Map<String, String>, Unit>>> appMapProvider) {
    this.module = module;
    this.appMapProvider = appMapProvider;
  }

  @Override
  public IActionProcessor get() {
    return provideAppActionProcessor(module, appMapProvider.get());
  }

  public static RouterModule_ProvideAppActionProcessorFactory create(RouterModule module,
      Provider<Map<String, Function1<Map<String, String>, Unit>>> appMapProvider) {
    return new RouterModule_ProvideAppActionProcessorFactory(module, appMapProvider);
  }

  public static IActionProcessor provideAppActionProcessor(RouterModule instance,
      Map<String, Function1<Map<String, String>, Unit>> appMap) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppActionProcessor(appMap));
  }
}
