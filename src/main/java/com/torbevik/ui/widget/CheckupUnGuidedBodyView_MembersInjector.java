/*
 * Sets the single map dependency of a CheckupUnGuidedBodyView, pulling it from the provider given
 * to create each time injectMembers runs.
 */
package com.torbevik.ui.widget;

import dagger.MembersInjector;
import dagger.internal.Provider;

import java.util.Map;

import javax.inject.Named;

public final class CheckupUnGuidedBodyView_MembersInjector implements MembersInjector<CheckupUnGuidedBodyView> {
  private final Provider<Map<String, Integer>> mapBodyTopResourceProvider;

  private CheckupUnGuidedBodyView_MembersInjector(
      Provider<Map<String, Integer>> mapBodyTopResourceProvider) {
    this.mapBodyTopResourceProvider = mapBodyTopResourceProvider;
  }

  @Override
  public void injectMembers(CheckupUnGuidedBodyView instance) {
    injectMapBodyTopResource(instance, mapBodyTopResourceProvider.get());
  }

  public static MembersInjector<CheckupUnGuidedBodyView> create(
      Provider<Map<String, Integer>> mapBodyTopResourceProvider) {
    return new CheckupUnGuidedBodyView_MembersInjector(mapBodyTopResourceProvider);
  }

  /**
   * Uses the same bodyTopResources qualifier as CheckupBodyView_MembersInjector, so both views ask
   * for the same named binding. The map reference is stored directly, without checks.
   */
  @Named("bodyTopResources")
  public static void injectMapBodyTopResource(CheckupUnGuidedBodyView instance,
      Map<String, Integer> mapBodyTopResource) {
    instance.mapBodyTopResource = mapBodyTopResource;
  }
}
