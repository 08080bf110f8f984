/*
 * Injects the fields of a CcmReminderSummaryPresenter once it exists, through Dagger's
 * MembersInjector contract. create captures one provider for each of five dependencies, and
 * injectMembers resolves all five on every call. The toolbar manager, step registry and analytics
 * manager are handed to the static helpers of the base presenter injectors. This class then writes
 * the settings controller and the dialog step registry itself. The two public static setters let
 * one field be replaced without repeating the full injection.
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

public final class CcmReminderSummaryPresenter_MembersInjector implements MembersInjector<CcmReminderSummaryPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  /**
   * Private, so instances come only from create; because the parameter types all differ, a
   * reordering mistake in create would fail to compile rather than misassign a field.
   */
  private CcmReminderSummaryPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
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
  public void injectMembers(CcmReminderSummaryPresenter instance) {
    // Every provider is asked again on each call, so a second injection can hand back the same
    // objects or new ones, depending on each binding.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    // The summary presenter's own fields are set last, the settings controller first and then the
    // dialog registry.
    injectSettingsController(instance, settingsControllerProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
  }

  public static MembersInjector<CcmReminderSummaryPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    return new CcmReminderSummaryPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider,  analyticsReporterProvider,  settingsControllerProvider,  dialogRegistryProvider);
  }

  /**
   * Writes the value straight into settingsController, which must be visible from this package;
   * there is no null check, so null is stored as given.
   */
  public static void injectSettingsController(CcmReminderSummaryPresenter instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }

  /**
   * Same direct assignment for dialogRegistry; calling it again overwrites the earlier registry.
   */
  public static void injectDialogRegistry(CcmReminderSummaryPresenter instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }
}
