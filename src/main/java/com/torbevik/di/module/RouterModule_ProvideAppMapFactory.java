/*
 * Supplies the map of String keys to Kotlin handlers of Map<String, String> built by
 * RouterModule.provideAppMap, which receives a Gson taken from gsonProvider on each get call. The
 * result is checked for null, and its type is the one
 * RouterModule_ProvideAppActionProcessorFactory consumes.
 */
package com.torbevik.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RouterModule_ProvideAppMapFactory implements Factory<Map<String, Function1<Map<String, String>, Unit>>> {
  private final RouterModule module;

  private final Provider<Gson> gsonProvider;

  private RouterModule_ProvideAppMapFactory(RouterModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Map<String, Function1<Map<String, String>, Unit>> get() {
    // The Gson is resolved before the module method runs, so a failing Gson provider stops get
    // before any map is built.
    return provideAppMap(module, gsonProvider.get());
  }

  public static RouterModule_ProvideAppMapFactory create(RouterModule module,
      Provider<Gson> gsonProvider) {
    return new RouterModule_ProvideAppMapFactory(module, gsonProvider);
  }

  public static Map<String, Function1<Map<String, String>, Unit>> provideAppMap(RouterModule instance,
      Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppMap(gson));
  }
}
