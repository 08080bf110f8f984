/*
 * Fills the seven injectable fields of an existing EmailVerificationPresenter from Dagger
 * providers supplied to create. injectMembers takes one value from each provider and assigns it to
 * the presenter. It starts with the toolbar manager, step registry and analytics reporter via the
 * ApiCheckPresenter and NavigationStepPresenter helpers. Next come the dialog registry,
 * dispatcher, public manager and settings manager via this class's static setters. Only the
 * providers are held here, so every call re-reads them and overwrites earlier values.
 */
package com.torbevik.ui.registration;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.public_manager.PublicManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class EmailVerificationPresenter_MembersInjector implements MembersInjector<EmailVerificationPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<PublicManager> publicManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private EmailVerificationPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<PublicManager> publicManagerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    // The seven providers are kept for the injector's lifetime and read only inside injectMembers,
    // never at construction.
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.publicManagerProvider = publicManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public void injectMembers(EmailVerificationPresenter instance) {
    // Inherited fields come first. If a get() throws partway, the fields written before it remain
    // and the rest stay unset.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    // Here the dialog registry is set right after the inherited fields, ahead of the dispatcher,
    // public manager and settings manager. In EmailPresenter's injector it comes last, so the
    // order differs from class to class.
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectPublicManager(instance, publicManagerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  /**
   * This is the sole factory, because the constructor is private. The argument order here fixes
   * which provider feeds which field, and a null provider surfaces only when its get() runs.
   */
  public static MembersInjector<EmailVerificationPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<PublicManager> publicManagerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new EmailVerificationPresenter_MembersInjector(
        toolbarManagerProvider,
        stepRegistryProvider,
        analyticsReporterProvider,
        dialogRegistryProvider,
        dispatcherProvider,
        publicManagerProvider,
        settingsManagerProvider);
  }

  /**
   * Public static setters let a caller set one field directly without the full injector. They do
   * no null checks, so null values are stored unchanged.
   */
  public static void injectDialogRegistry(EmailVerificationPresenter instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectDispatcher(EmailVerificationPresenter instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectPublicManager(EmailVerificationPresenter instance,
      PublicManager publicManager) {
    instance.publicManager = publicManager;
  }

  /**
   * The settings manager is the last field written, so it is the one left unset if any earlier
   * get() throws.
   */
  public static void injectSettingsManager(EmailVerificationPresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
