/*
 * Builds SharedPreferenceUserStorage objects: get reads the SharedPreferences provider and passes
 * the value to newInstance, which calls the constructor. Each get call makes a new storage object.
 * newInstance lets a caller pass the preferences directly, skipping the provider.
 */
package com.torbevik.data;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SharedPreferenceUserStorage_Factory implements Factory<SharedPreferenceUserStorage> {
  private final Provider<SharedPreferences> sharedPreferenceProvider;

  private SharedPreferenceUserStorage_Factory(Provider<SharedPreferences> sharedPreferenceProvider) {
    this.sharedPreferenceProvider = sharedPreferenceProvider;
  }

  @Override
  public SharedPreferenceUserStorage get() {
    return newInstance(sharedPreferenceProvider.get());
  }

  public static SharedPreferenceUserStorage_Factory create(
      Provider<SharedPreferences> sharedPreferenceProvider) {
    return new SharedPreferenceUserStorage_Factory(sharedPreferenceProvider);
  }

  public static SharedPreferenceUserStorage newInstance(SharedPreferences sharedPreference) {
    return new SharedPreferenceUserStorage(sharedPreference);
  }
}
