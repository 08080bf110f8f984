/*
 * Sets up an ActiveSharedExamsPresenter with a toolbar manager, a dialog step registry, a user
 * repository and an action dispatcher from four Dagger providers. create wraps the providers
 * without calling them. injectMembers calls get() on each one and hands the result to a static
 * setter, using ApiCheckPresenter_MembersInjector for the toolbar manager and this class's own
 * setters for the other three.
 */
package com.torbevik.ui.share;

import com.torbevik.data.repository.user.UserRepository;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ActiveSharedExamsPresenter_MembersInjector implements MembersInjector<ActiveSharedExamsPresenter> {
  // The four providers stay unresolved until injectMembers runs, and each one is called again on
  // every injection.
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  // This constructor is private, so instances come only from create, which forwards its four
  // arguments in the same order.
  private ActiveSharedExamsPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<ActiveSharedExamsPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    return new ActiveSharedExamsPresenter_MembersInjector(toolbarManagerProvider, dialogRegistryProvider, userRepositoryProvider, dispatcherProvider);
  }

  @Override
  public void injectMembers(ActiveSharedExamsPresenter instance) {
    // The toolbar manager is written first, then the dialog registry, the user repository and the
    // dispatcher. An exception from any get() stops the sequence, so only the fields before it are
    // set.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
  }

  public static void injectDialogRegistry(ActiveSharedExamsPresenter instance,
      DialogStepRegistry dialogRegistry) {
    // This is a direct field write with no null check, and the same holds for the two setters
    // below.
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectUserRepository(ActiveSharedExamsPresenter instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectDispatcher(ActiveSharedExamsPresenter instance,
      IActionDispatcher dispatcher) {
    // Calling this on its own replaces only the dispatcher and leaves the other fields as they
    // are.
    instance.dispatcher = dispatcher;
  }
}
