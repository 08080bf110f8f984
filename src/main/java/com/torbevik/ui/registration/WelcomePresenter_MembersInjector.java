/*
 * Sets the dependency fields of a WelcomePresenter from six Dagger providers. create stores them,
 * and each injectMembers call resolves all six with get(), one after another. The first three
 * values are handed to the static methods of the ApiCheckPresenter and NavigationStepPresenter
 * injectors. The dialog registry, dispatcher and public manager go through this class's static
 * methods, which assign the presenter's fields directly and can also be used alone.
 */
package com.torbevik.ui.registration;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.public_manager.PublicManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class WelcomePresenter_MembersInjector implements MembersInjector<WelcomePresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<PublicManager> publicManagerProvider;

  /**
   * Private, reached only through create; none of the six providers is called until injectMembers.
   */
  private WelcomePresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<PublicManager> publicManagerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.publicManagerProvider = publicManagerProvider;
  }

  @Override
  public void injectMembers(WelcomePresenter instance) {
    // Providers are resolved in this fixed order, so if get() throws partway, for example on the
    // dialog registry, the three fields above are already set and the dispatcher and public
    // manager remain as before. A null instance fails at the first assignment after one provider
    // call.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    // The remaining three fields are assigned through this class's own static methods, in the
    // order dialog registry, dispatcher, public manager.
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectPublicManager(instance, publicManagerProvider.get());
  }

  /**
   * Builds the injector from the six providers as given, with no null checks, so a null provider
   * only fails when injectMembers resolves it.
   */
  public static MembersInjector<WelcomePresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<PublicManager> publicManagerProvider) {
    return new WelcomePresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, dialogRegistryProvider, dispatcherProvider, publicManagerProvider);
  }

  /**
   * Each setter here stores its argument as is, null included, and replaces any value already in
   * the field; the fields must be accessible from this package because they are written directly.
   */
  public static void injectDialogRegistry(WelcomePresenter instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectDispatcher(WelcomePresenter instance, IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectPublicManager(WelcomePresenter instance, PublicManager publicManager) {
    instance.publicManager = publicManager;
  }
}
