/*
 * Wraps the String-to-Function2 map in an IActionProcessor via
 * RouterModule.provideNativeRunnerProcessor. create keeps the module and the map provider. get
 * pulls the map and passes it to the static method, which throws a NullPointerException if the
 * module returns null. The map has the type RouterModule_ProvideNativeMapFactory returns.
 */
package com.torbevik.di.module;

import com.torbevik.ui.router.IActionProcessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RouterModule_ProvideNativeRunnerProcessorFactory implements Factory<IActionProcessor> {
  private final RouterModule module;

  /**
   * Each Function2 entry takes an Object and a Map<String, String> and returns Kotlin Unit; this
   * factory only forwards the map and never calls its functions.
   */
  private final Provider<Map<String, Function2<Object, Map<String, String>, Unit>>> nativeMapProvider;

  private RouterModule_ProvideNativeRunnerProcessorFactory(RouterModule module,
      Provider<Map<String, Function2<Object, Map<String, String>, Unit>>> nativeMapProvider) {
    this.module = module;
    this.nativeMapProvider = nativeMapProvider;
  }

  @Override
  public IActionProcessor get() {
    return provideNativeRunnerProcessor(module, nativeMapProvider.get());
  }

  public static RouterModule_ProvideNativeRunnerProcessorFactory create(RouterModule module,
      Provider<Map<String, Function2<Object, Map<String, String>, Unit>>> nativeMapProvider) {
    return new RouterModule_ProvideNativeRunnerProcessorFactory(module, nativeMapProvider);
  }

  public static IActionProcessor provideNativeRunnerProcessor(RouterModule instance,
      Map<String, Function2<Object, Map<String, String>, Unit>> nativeMap) {
    return Preconditions.checkNotNullFromProvides(instance.provideNativeRunnerProcessor(nativeMap));
  }
}
