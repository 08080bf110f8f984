/*
 * Supplies a PlayRingtoneService with its Gson instance: create keeps the provider, and each
 * injectMembers call asks it once and passes the result to injectGson, which writes the service's
 * gson field directly.
 */
package com.torbevik.ui.online_exam;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PlayRingtoneService_MembersInjector implements MembersInjector<PlayRingtoneService> {
  private final Provider<Gson> gsonProvider;

  private PlayRingtoneService_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public void injectMembers(PlayRingtoneService instance) {
    injectGson(instance, gsonProvider.get());
  }

  public static MembersInjector<PlayRingtoneService> create(Provider<Gson> gsonProvider) {
    return new PlayRingtoneService_MembersInjector(gsonProvider);
  }

  public static void injectGson(PlayRingtoneService instance, Gson gson) {
    instance.gson = gson;
  }
}
