/*
 * Injects a TytoChatSelectUsersPresenter with a TytoChatRepository, along with the toolbar
 * manager, step registry and analytics reporter that the base presenter injectors set. create
 * stores the four providers. injectMembers then draws one value from each and passes it, in turn,
 * to ApiCheckPresenter_MembersInjector, NavigationStepPresenter_MembersInjector or
 * injectChatRepository.
 */
package com.torbevik.feature.chat.ui.chat_select_users;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.feature.chat.data.TytoChatRepository;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TytoChatSelectUsersPresenter_MembersInjector implements MembersInjector<TytoChatSelectUsersPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  /**
   * This presenter receives the chat repository itself rather than a chat controller.
   */
  private final Provider<TytoChatRepository> chatRepositoryProvider;

  private TytoChatSelectUsersPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<TytoChatRepository> chatRepositoryProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public void injectMembers(TytoChatSelectUsersPresenter instance) {
    // Providers are queried in field order and each value is stored at once. If one get call
    // throws, the fields earlier in the list are already set and the later ones are not.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectChatRepository(instance, chatRepositoryProvider.get());
  }

  public static MembersInjector<TytoChatSelectUsersPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<TytoChatRepository> chatRepositoryProvider) {
    return new TytoChatSelectUsersPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, chatRepositoryProvider);
  }

  /**
   * Writes the repository into the presenter field without a null check. A repeated call replaces
   * the previous value.
   */
  public static void injectChatRepository(TytoChatSelectUsersPresenter instance,
      TytoChatRepository chatRepository) {
    instance.chatRepository = chatRepository;
  }
}
