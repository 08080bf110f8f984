/*
 * Fills a HelpTutorialPresenter from three providers held by the injector that create builds. Each
 * injectMembers call hands the toolbar manager to ApiCheckPresenter_MembersInjector and writes the
 * patient controller and action dispatcher through its own setters.
 */
package com.torbevik.ui.main;

import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.patient.PatientController;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class HelpTutorialPresenter_MembersInjector implements MembersInjector<HelpTutorialPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<PatientController> controllerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private HelpTutorialPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<PatientController> controllerProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.controllerProvider = controllerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public void injectMembers(HelpTutorialPresenter instance) {
    // The toolbar manager is set before this class's own two fields, and each provider's get runs
    // once per injection.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    injectController(instance, controllerProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
  }

  public static MembersInjector<HelpTutorialPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<PatientController> controllerProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    return new HelpTutorialPresenter_MembersInjector(toolbarManagerProvider, controllerProvider, dispatcherProvider);
  }

  /**
   * Static, so a caller can set this one field without an injector; the value, null included, is
   * assigned as given, and the field must be reachable from this package.
   */
  public static void injectController(HelpTutorialPresenter instance, PatientController controller) {
    instance.controller = controller;
  }

  public static void injectDispatcher(HelpTutorialPresenter instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }
}
