/*
 * Sets the two string-to-integer maps a CheckupBodyView needs, taking one from each of the two
 * providers passed to create.
 */
package com.torbevik.ui.widget;

import dagger.MembersInjector;
import dagger.internal.Provider;

import java.util.Map;

import javax.inject.Named;

public final class CheckupBodyView_MembersInjector implements MembersInjector<CheckupBodyView> {
  /**
   * Both providers have the identical type Map<String, Integer>, so the compiler cannot catch them
   * being passed to create in the wrong order. The top map must come first and the bottom map
   * second.
   */
  private final Provider<Map<String, Integer>> mapBodyTopResourceProvider;

  private final Provider<Map<String, Integer>> mapBodyBottomResourceProvider;

  private CheckupBodyView_MembersInjector(
      Provider<Map<String, Integer>> mapBodyTopResourceProvider,
      Provider<Map<String, Integer>> mapBodyBottomResourceProvider) {
    this.mapBodyTopResourceProvider = mapBodyTopResourceProvider;
    this.mapBodyBottomResourceProvider = mapBodyBottomResourceProvider;
  }

  @Override
  public void injectMembers(CheckupBodyView instance) {
    injectMapBodyTopResource(instance, mapBodyTopResourceProvider.get());
    injectMapBodyBottomResource(instance, mapBodyBottomResourceProvider.get());
  }

  public static MembersInjector<CheckupBodyView> create(
      Provider<Map<String, Integer>> mapBodyTopResourceProvider,
      Provider<Map<String, Integer>> mapBodyBottomResourceProvider) {
    return new CheckupBodyView_MembersInjector(mapBodyTopResourceProvider, mapBodyBottomResourceProvider);
  }

  @Named("bodyTopResources")
  public static void injectMapBodyTopResource(CheckupBodyView instance,
      Map<String, Integer> mapBodyTopResource) {
    instance.mapBodyTopResource = mapBodyTopResource;
  }

  @Named("bodyBottomResources")
  public static void injectMapBodyBottomResource(CheckupBodyView instance,
      Map<String, Integer> mapBodyBottomResource) {
    instance.mapBodyBottomResource = mapBodyBottomResource;
  }
}
