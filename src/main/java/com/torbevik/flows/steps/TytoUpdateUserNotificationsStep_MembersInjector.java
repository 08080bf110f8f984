/*
 * Fills a TytoUpdateUserNotificationsStep from four Dagger providers. create builds the injector,
 * and each injectMembers call takes one value per provider. The flow serializer and exam
 * repository go through DispatchStep_MembersInjector. The user manager and dispatch util handler
 * are set by this class's public static setters, which other injection code can also call on their
 * own.
 */
package com.torbevik.flows.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.user.UserManager;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TytoUpdateUserNotificationsStep_MembersInjector implements MembersInjector<TytoUpdateUserNotificationsStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  /**
   * Each injectMembers call reads this provider once, right before assigning the user manager.
   */
  private final Provider<UserManager> userManagerProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private TytoUpdateUserNotificationsStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
  }

  @Override
  public void injectMembers(TytoUpdateUserNotificationsStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    // Runs after both base-step fields are set. If the user manager provider throws, the dispatch
    // util handler stays unset.
    injectUserManager(instance, userManagerProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
  }

  public static MembersInjector<TytoUpdateUserNotificationsStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    // The four providers are passed on in constructor order. All four types differ, so the
    // compiler catches a swapped argument.
    return new TytoUpdateUserNotificationsStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, userManagerProvider, dispatchUtilHandlerProvider);
  }

  public static void injectUserManager(TytoUpdateUserNotificationsStep instance,
      UserManager userManager) {
    instance.userManager = userManager;
  }

  /**
   * The last setter injectMembers calls. It stores the handler directly, with no check.
   */
  public static void injectDispatchUtilHandler(TytoUpdateUserNotificationsStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }
}
