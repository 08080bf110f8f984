/*
 * Fills the dependency field of an ImageBottomSheetFragment through Dagger's MembersInjector
 * contract. create wraps a provider, and each injectMembers call pulls one DispatchUtilHandler
 * from it and hands it to the static setter, which writes the fragment's field directly.
 */
package com.torbevik.ui.unidentified_exam;

import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ImageBottomSheetFragment_MembersInjector implements MembersInjector<ImageBottomSheetFragment> {
  /**
   * Read only when injectMembers runs, not at creation, so the fragment receives whatever the
   * provider returns at that moment.
   */
  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private ImageBottomSheetFragment_MembersInjector(
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
  }

  @Override
  public void injectMembers(ImageBottomSheetFragment instance) {
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
  }

  public static MembersInjector<ImageBottomSheetFragment> create(
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    return new ImageBottomSheetFragment_MembersInjector(dispatchUtilHandlerProvider);
  }

  public static void injectDispatchUtilHandler(ImageBottomSheetFragment instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }
}
