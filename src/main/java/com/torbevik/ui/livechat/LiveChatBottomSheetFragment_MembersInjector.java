/*
 * Sets the three dependency fields of a LiveChatBottomSheetFragment, a settings controller, a
 * state holder and a LiveChatFactory, following Dagger's MembersInjector contract. create stores
 * the providers, and each injectMembers call resolves them in that order and assigns the results
 * through the static helpers below.
 */
package com.torbevik.ui.livechat;

import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.state_holder.StateHolder;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LiveChatBottomSheetFragment_MembersInjector implements MembersInjector<LiveChatBottomSheetFragment> {
  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<LiveChatFactory> liveChatFactoryProvider;

  /**
   * The constructor is private, so create is the only entry. Only the providers are kept, so no
   * dependency is resolved until injectMembers.
   */
  private LiveChatBottomSheetFragment_MembersInjector(
      Provider<SettingsController> settingsControllerProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<LiveChatFactory> liveChatFactoryProvider) {
    this.settingsControllerProvider = settingsControllerProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.liveChatFactoryProvider = liveChatFactoryProvider;
  }

  @Override
  public void injectMembers(LiveChatBottomSheetFragment instance) {
    // Every injectMembers call asks the providers again and overwrites the fields, and nothing
    // checks for null.
    injectSettingsController(instance, settingsControllerProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectLiveChatFactory(instance, liveChatFactoryProvider.get());
  }

  public static MembersInjector<LiveChatBottomSheetFragment> create(
      Provider<SettingsController> settingsControllerProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<LiveChatFactory> liveChatFactoryProvider) {
    return new LiveChatBottomSheetFragment_MembersInjector(settingsControllerProvider, stateHolderProvider, liveChatFactoryProvider);
  }

  /**
   * The static helpers let other generated code set a single field directly, which requires the
   * fragment's fields to be non-private.
   */
  public static void injectSettingsController(LiveChatBottomSheetFragment instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }

  public static void injectStateHolder(LiveChatBottomSheetFragment instance,
      StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  public static void injectLiveChatFactory(LiveChatBottomSheetFragment instance,
      LiveChatFactory liveChatFactory) {
    instance.liveChatFactory = liveChatFactory;
  }
}
