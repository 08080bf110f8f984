/*
 * Fills the injectable fields of a TeladocTermsPresenter from five Dagger providers. create stores
 * the providers in a private instance, and each injectMembers call pulls one value from every
 * provider and writes it into the given presenter. The toolbar manager, step registry and
 * analytics reporter are set through static helpers on ApiCheckPresenter_MembersInjector and
 * NavigationStepPresenter_MembersInjector, while dispatcher and dialogRegistry are assigned here.
 */
package com.torbevik.ui.terms;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TeladocTermsPresenter_MembersInjector implements MembersInjector<TeladocTermsPresenter> {
  /**
   * The providers are kept rather than their values, so nothing is resolved until injectMembers
   * runs.
   */
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  /**
   * Private, so create is the only way to build one; providers are stored without null checks, so
   * a null provider fails only at its get() call during injection.
   */
  private TeladocTermsPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
  }

  @Override
  public void injectMembers(TeladocTermsPresenter instance) {
    // The steps run in a fixed order, with each get() just before its write: if a provider throws,
    // the fields set earlier stay set and the later ones keep their previous values.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
  }

  public static MembersInjector<TeladocTermsPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    return new TeladocTermsPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, dispatcherProvider, dialogRegistryProvider);
  }

  /**
   * Static, so a caller holding a dispatcher can set the field without any provider; it writes the
   * presenter's field directly, so that field must be visible from this package, and a null
   * argument is stored as given.
   */
  public static void injectDispatcher(TeladocTermsPresenter instance,
                                      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectDialogRegistry(TeladocTermsPresenter instance,
                                          DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }
}
