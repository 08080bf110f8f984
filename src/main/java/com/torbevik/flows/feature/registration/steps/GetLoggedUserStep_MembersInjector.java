/*
 * Injects dependencies into an existing GetLoggedUserStep. It writes the two DispatchStep fields
 * through that base injector's helpers, then the step's own dispatcher and UserManager. Each of
 * the four providers is queried once per injectMembers call, and the values are assigned directly.
 */
package com.torbevik.flows.feature.registration.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.user.UserManager;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetLoggedUserStep_MembersInjector implements MembersInjector<GetLoggedUserStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  // Supplies the UserManager. Whether this is a shared instance or a new one each time depends on
  // how the provider is bound.
  private final Provider<UserManager> userManagerProvider;

  // The constructor is private and only stores references, with no validation of them.
  private GetLoggedUserStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<UserManager> userManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.userManagerProvider = userManagerProvider;
  }

  // The inherited fields are written first, then the step's own. If any get() throws, the fields
  // after it are not set.
  @Override
  public void injectMembers(GetLoggedUserStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  // The single public way to build this injector. The providers are passed in the same order as
  // the constructor's parameters.
  public static MembersInjector<GetLoggedUserStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<UserManager> userManagerProvider) {
    return new GetLoggedUserStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, dispatcherProvider, userManagerProvider);
  }

  public static void injectDispatcher(GetLoggedUserStep instance, IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  // Direct assignment with no null check. It is public and static, so callers can set this one
  // field on its own.
  public static void injectUserManager(GetLoggedUserStep instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
