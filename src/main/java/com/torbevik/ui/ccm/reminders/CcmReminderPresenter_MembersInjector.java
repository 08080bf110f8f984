/*
 * Fills the fields of a CcmReminderPresenter after construction, under Dagger's MembersInjector
 * interface. create keeps five providers, and injectMembers asks each one for a value every time
 * it is called. The toolbar manager, step registry and analytics manager go through the static
 * helpers of the base presenter injectors. The settings controller and then the dialog step
 * registry are assigned directly by this class. Either of those two can also be set alone through
 * its public static method.
 */
package com.torbevik.ui.ccm.reminders;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CcmReminderPresenter_MembersInjector implements MembersInjector<CcmReminderPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  /**
   * The five constructor parameters all have different types, so swapping two of them in create
   * would not compile; each one is kept unresolved until injection.
   */
  private CcmReminderPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
  }

  @Override
  public void injectMembers(CcmReminderPresenter instance) {
    // Each get() runs on every call, so whether presenters share a SettingsController or
    // DialogStepRegistry depends on how those bindings are provided.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    // The settings controller is written before the dialog registry, and both come after the three
    // inherited fields.
    injectSettingsController(instance, settingsControllerProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
  }

  public static MembersInjector<CcmReminderPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    return new CcmReminderPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider,  analyticsReporterProvider,  settingsControllerProvider,  dialogRegistryProvider);
  }

  /**
   * Assigns the presenter's settingsController field directly, which must therefore be reachable
   * from this package; null is stored without any check.
   */
  public static void injectSettingsController(CcmReminderPresenter instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }

  /**
   * Direct assignment of dialogRegistry; any value already in the field is replaced.
   */
  public static void injectDialogRegistry(CcmReminderPresenter instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }
}
