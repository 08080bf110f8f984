/*
 * Gives a ForgotPasswordPresenter its four collaborators by Dagger field injection. create keeps
 * the Providers, and injectMembers fetches the toolbar manager first and hands it to
 * ApiCheckPresenter_MembersInjector's static helper. It then fetches the dispatcher, login
 * controller and dialog registry, which the local static helpers assign directly to the
 * presenter's fields.
 */
package com.torbevik.ui.login;

import com.torbevik.domain.login.LoginController;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ForgotPasswordPresenter_MembersInjector implements MembersInjector<ForgotPasswordPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<LoginController> loginControllerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  /**
   * Private, so create is the only entry point. It stores the four Providers without querying
   * them.
   */
  private ForgotPasswordPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<LoginController> loginControllerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.loginControllerProvider = loginControllerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
  }

  public static MembersInjector<ForgotPasswordPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<LoginController> loginControllerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    return new ForgotPasswordPresenter_MembersInjector(toolbarManagerProvider, dispatcherProvider, loginControllerProvider, dialogRegistryProvider);
  }

  /**
   * Each get() happens at injection time, once per call. An exception from one leaves the later
   * fields unassigned.
   */
  @Override
  public void injectMembers(ForgotPasswordPresenter instance) {
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectLoginController(instance, loginControllerProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
  }

  /**
   * These public static helpers assign a field with no checks. A null instance throws
   * NullPointerException, and a null value is simply stored.
   */
  public static void injectDispatcher(ForgotPasswordPresenter instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectLoginController(ForgotPasswordPresenter instance,
      LoginController loginController) {
    instance.loginController = loginController;
  }

  public static void injectDialogRegistry(ForgotPasswordPresenter instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }
}
