/*
 * Fills the seven injectable fields of an existing EmailPresenter from Dagger providers held since
 * create. Each injectMembers call pulls one value from every provider in a fixed order. The three
 * inherited fields go first through the ApiCheckPresenter and NavigationStepPresenter helpers.
 * Then come the dispatcher, public manager, Gson instance and dialog registry through the static
 * setters below. The injector keeps only the providers, and the values live in the presenter's
 * fields, so a repeat injection replaces them.
 */
package com.torbevik.ui.registration;

import com.google.gson.Gson;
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

public final class EmailPresenter_MembersInjector implements MembersInjector<EmailPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<PublicManager> publicManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private EmailPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<PublicManager> publicManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    // The constructor arguments must arrive in the same order as create's parameters, because all
    // seven are distinct provider types passed by position.
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.publicManagerProvider = publicManagerProvider;
    this.gsonProvider = gsonProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
  }

  @Override
  public void injectMembers(EmailPresenter instance) {
    // get() is called on every injection, so the presenter receives whatever each provider yields
    // at that moment. An exception from any get() leaves earlier fields set and later ones
    // untouched.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    // The presenter-specific fields follow the inherited ones. Each static setter writes one field
    // directly, so the field must be visible from this package.
    injectDispatcher(instance, dispatcherProvider.get());
    injectPublicManager(instance, publicManagerProvider.get());
    injectGson(instance, gsonProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
  }

  /**
   * This is the only way to build the injector, since the constructor is private. Null providers
   * are accepted here and fail only when injectMembers calls get() on them.
   */
  public static MembersInjector<EmailPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<PublicManager> publicManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    return new EmailPresenter_MembersInjector(
        toolbarManagerProvider,
        stepRegistryProvider,
        analyticsReporterProvider,
        dispatcherProvider,
        publicManagerProvider,
        gsonProvider,
        dialogRegistryProvider);
  }

  /**
   * Each static setter can also be called alone to set one field without building an injector.
   * None of them checks for null, so a null argument is stored as given.
   */
  public static void injectDispatcher(EmailPresenter instance, IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectPublicManager(EmailPresenter instance, PublicManager publicManager) {
    instance.publicManager = publicManager;
  }

  /**
   * The Gson instance is stored as passed, with no copy or configuration applied here.
   */
  public static void injectGson(EmailPresenter instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectDialogRegistry(EmailPresenter instance, DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }
}
