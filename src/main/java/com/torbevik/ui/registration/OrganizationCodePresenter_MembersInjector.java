/*
 * Fills the five injectable fields of an existing OrganizationCodePresenter from Dagger providers
 * handed to create. Each injectMembers call pulls a value from every provider and assigns it
 * directly. It sets the toolbar manager, step registry and analytics reporter through the
 * ApiCheckPresenter and NavigationStepPresenter helpers. It then sets the login controller and the
 * action dispatcher through the static setters below. Because only providers are stored, each
 * injection reads them again and overwrites earlier values.
 */
package com.torbevik.ui.registration;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.login.LoginController;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class OrganizationCodePresenter_MembersInjector implements MembersInjector<OrganizationCodePresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<LoginController> loginControllerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private OrganizationCodePresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<LoginController> loginControllerProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    // The providers are only stored here. None is queried until injectMembers runs, so
    // construction cannot fail on a provider's value.
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.loginControllerProvider = loginControllerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public void injectMembers(OrganizationCodePresenter instance) {
    // The inherited fields are written first. A throwing get() ends injection at that point, so,
    // for example, a failure on the login controller leaves the dispatcher unset.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectLoginController(instance, loginControllerProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
  }

  /**
   * The private constructor makes this the only way to build the injector. Arguments bind to
   * fields by position, and null providers are accepted until get() is called.
   */
  public static MembersInjector<OrganizationCodePresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<LoginController> loginControllerProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    return new OrganizationCodePresenter_MembersInjector(
        toolbarManagerProvider,
        stepRegistryProvider,
        analyticsReporterProvider,
        loginControllerProvider,
        dispatcherProvider);
  }

  /**
   * Public static so a caller can set the login controller without an injector. Null is stored
   * unchanged.
   */
  public static void injectLoginController(OrganizationCodePresenter instance,
      LoginController loginController) {
    instance.loginController = loginController;
  }

  /**
   * Writes the dispatcher directly into the presenter's field, with no null check and no copy.
   */
  public static void injectDispatcher(OrganizationCodePresenter instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }
}
