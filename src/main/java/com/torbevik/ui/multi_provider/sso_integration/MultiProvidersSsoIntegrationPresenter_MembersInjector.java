/*
 * Supplies a MultiProvidersSsoIntegrationPresenter with five dependencies after construction.
 * Three of them, the toolbar manager, step registry and analytics reporter, are declared by its
 * base presenter types. The other two, a Gson instance and a DialogStepRegistry, it declares
 * itself. create stores the providers, and injectMembers later takes one value from each and hands
 * it either to the base injectors' static helpers or to this class's own setters.
 */
package com.torbevik.ui.multi_provider.sso_integration;

import com.google.gson.Gson;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MultiProvidersSsoIntegrationPresenter_MembersInjector implements MembersInjector<MultiProvidersSsoIntegrationPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  /**
   * Private, so create is the only way to get an instance. Nothing is read from the providers
   * here.
   */
  private MultiProvidersSsoIntegrationPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<Gson> gsonProvider, Provider<DialogStepRegistry> dialogRegistryProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.gsonProvider = gsonProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
  }

  /**
   * The order follows the type hierarchy, with base fields first. If a provider throws from get,
   * the fields set by earlier lines stay assigned and the later ones are left untouched.
   */
  @Override
  public void injectMembers(MultiProvidersSsoIntegrationPresenter instance) {
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectGson(instance, gsonProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
  }

  public static MembersInjector<MultiProvidersSsoIntegrationPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<Gson> gsonProvider, Provider<DialogStepRegistry> dialogRegistryProvider) {
    return new MultiProvidersSsoIntegrationPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, gsonProvider, dialogRegistryProvider);
  }

  /**
   * A plain field write with no null check, so the gson field must be accessible from this
   * package.
   */
  public static void injectGson(MultiProvidersSsoIntegrationPresenter instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * Follows the same direct-assignment rule as injectGson, for the dialog registry.
   */
  public static void injectDialogRegistry(MultiProvidersSsoIntegrationPresenter instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }
}
