/*
 * Injects a MyPhysiciansUpdatePresenter with five dependencies once it has been constructed. The
 * toolbar manager, step registry and analytics reporter are fields of base presenter types and are
 * set through the static helpers of ApiCheckPresenter_MembersInjector and
 * NavigationStepPresenter_MembersInjector. The DialogStepRegistry and action dispatcher are set by
 * this class's own setters. create only stores the providers, and values are pulled from them when
 * injectMembers runs.
 */
package com.torbevik.ui.my_physicians;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MyPhysiciansUpdatePresenter_MembersInjector implements MembersInjector<MyPhysiciansUpdatePresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  /**
   * Private, and reached only through create, which passes its five providers in the same order.
   * Nothing is fetched from them here.
   */
  private MyPhysiciansUpdatePresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * The dialog registry is set before the dispatcher, after all base-type fields. A repeat call
   * fetches from every provider again instead of reusing earlier values.
   */
  @Override
  public void injectMembers(MyPhysiciansUpdatePresenter instance) {
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
  }

  public static MembersInjector<MyPhysiciansUpdatePresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    return new MyPhysiciansUpdatePresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, dialogRegistryProvider, dispatcherProvider);
  }

  /**
   * Writes the field directly with no null check, so dialogRegistry must stay visible to this
   * package. A null instance throws NullPointerException.
   */
  public static void injectDialogRegistry(MyPhysiciansUpdatePresenter instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  /**
   * Public and static, so other code can set the dispatcher on an existing presenter without
   * building an injector. The same direct-write rule applies to the dispatcher field.
   */
  public static void injectDispatcher(MyPhysiciansUpdatePresenter instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }
}
