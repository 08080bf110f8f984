/*
 * Builds NightLightStorage objects for Dagger: each get pulls a Context from the provider given to
 * create and passes it to newInstance, which always constructs a new NightLightStorage. Whether
 * that Context is shared depends on the provider passed in.
 */
package com.torbevik.feature.night_light.model;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NightLightStorage_Factory implements Factory<NightLightStorage> {
  private final Provider<Context> contextProvider;

  private NightLightStorage_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NightLightStorage get() {
    // The provider is asked for its Context on every call, not once at creation, so a later get
    // can see a different Context if the provider returns one.
    return newInstance(contextProvider.get());
  }

  public static NightLightStorage_Factory create(Provider<Context> contextProvider) {
    return new NightLightStorage_Factory(contextProvider);
  }

  public static NightLightStorage newInstance(Context context) {
    return new NightLightStorage(context);
  }
}
