/*
 * Supplies a TytoChatConversationViewMembersPresenter with its toolbar manager, step registry,
 * analytics reporter and chat controller. injectMembers takes one value from each provider and
 * hands it to the matching setter. ApiCheckPresenter_MembersInjector sets the toolbar manager,
 * NavigationStepPresenter_MembersInjector sets the registry and analytics reporter, and this
 * class's injectChatController sets the controller.
 */
package com.torbevik.feature.chat.ui.chat_conversation_view_members;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.feature.chat.domain.TytoChatController;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TytoChatConversationViewMembersPresenter_MembersInjector implements MembersInjector<TytoChatConversationViewMembersPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<TytoChatController> chatControllerProvider;

  private TytoChatConversationViewMembersPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<TytoChatController> chatControllerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.chatControllerProvider = chatControllerProvider;
  }

  @Override
  public void injectMembers(TytoChatConversationViewMembersPresenter instance) {
    // Shared presenter fields are set before the chat controller. If a provider throws, injection
    // stops midway and the fields after it stay unset.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectChatController(instance, chatControllerProvider.get());
  }

  public static MembersInjector<TytoChatConversationViewMembersPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<TytoChatController> chatControllerProvider) {
    return new TytoChatConversationViewMembersPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, chatControllerProvider);
  }

  /**
   * Assigns the controller field directly, so that field must be visible to this package. A null
   * argument is stored as is, and a repeated call replaces the previous controller.
   */
  public static void injectChatController(TytoChatConversationViewMembersPresenter instance,
      TytoChatController chatController) {
    instance.chatController = chatController;
  }
}
