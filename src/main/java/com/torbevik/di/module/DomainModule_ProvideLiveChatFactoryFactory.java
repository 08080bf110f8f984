/*
 * Supplies a LiveChatFactory to Dagger's object graph by delegating to
 * DomainModule.provideLiveChatFactory. create() stores the module and six providers. Each get()
 * resolves every provider and passes the values to the static provideLiveChatFactory, which calls
 * the module method and rejects a null result. The class keeps no produced instance, so every
 * get() call runs the module method again.
 */
package com.torbevik.di.module;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.feature.chat.domain.TytoChatController;
import com.torbevik.ui.livechat.LiveChatFactory;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Implementing Factory lets the graph use this object wherever a Provider<LiveChatFactory> is
 * expected.
 */
public final class DomainModule_ProvideLiveChatFactoryFactory implements Factory<LiveChatFactory> {
  private final DomainModule module;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoChatController> chatControllerProvider;

  /**
   * Private, so create() is the only way to build one; it only stores references and resolves
   * nothing, so no dependency is built until get() is called.
   */
  private DomainModule_ProvideLiveChatFactoryFactory(DomainModule module,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoChatController> chatControllerProvider) {
    this.module = module;
    this.settingsManagerProvider = settingsManagerProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.chatControllerProvider = chatControllerProvider;
  }

  @Override
  public LiveChatFactory get() {
    // Java evaluates these arguments left to right, so the settings manager is resolved first and
    // the chat controller last; if any provider throws, the call stops before the module method
    // runs.
    return provideLiveChatFactory(module, settingsManagerProvider.get(), settingsControllerProvider.get(), stateHolderProvider.get(), analyticsReporterProvider.get(), dispatcherProvider.get(), chatControllerProvider.get());
  }

  public static DomainModule_ProvideLiveChatFactoryFactory create(DomainModule module,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoChatController> chatControllerProvider) {
    return new DomainModule_ProvideLiveChatFactoryFactory(module, settingsManagerProvider, settingsControllerProvider, stateHolderProvider, analyticsReporterProvider, dispatcherProvider, chatControllerProvider);
  }

  /**
   * Static, so a caller that already holds the six resolved values can skip the providers.
   * checkNotNullFromProvides throws a NullPointerException if the module method returns null and
   * otherwise returns the same reference, so get() never hands out null.
   */
  public static LiveChatFactory provideLiveChatFactory(DomainModule instance,
      SettingsManager settingsManager, SettingsController settingsController,
      StateHolder stateHolder, AnalyticsEventsManager analyticsReporter,
      IActionDispatcher dispatcher, TytoChatController chatController) {
    return Preconditions.checkNotNullFromProvides(instance.provideLiveChatFactory(settingsManager, settingsController, stateHolder, analyticsReporter, dispatcher, chatController));
  }
}
