/*
 * Returns RouterModule.provideActivityUrlMap, a map from String keys to pairs of an Activity class
 * and an Integer array. It takes no dependencies, and its value type matches the map that
 * RouterModule_ProvideActivityActionProcessorFactory consumes.
 */
package com.torbevik.di.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import kotlin.Pair;

public final class RouterModule_ProvideActivityUrlMapFactory implements Factory<Map<String, Pair<Class<? extends Activity>, Integer[]>>> {
  private final RouterModule module;

  private RouterModule_ProvideActivityUrlMapFactory(RouterModule module) {
    this.module = module;
  }

  @Override
  public Map<String, Pair<Class<? extends Activity>, Integer[]>> get() {
    return provideActivityUrlMap(module);
  }

  public static RouterModule_ProvideActivityUrlMapFactory create(RouterModule module) {
    return new RouterModule_ProvideActivityUrlMapFactory(module);
  }

  public static Map<String, Pair<Class<? extends Activity>, Integer[]>> provideActivityUrlMap(
      RouterModule instance) {
    // A null map from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideActivityUrlMap());
  }
}
