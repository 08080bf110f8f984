/*
 * Completes a CcmReminderFrequencyPresenter by writing its injectable fields, following Dagger's
 * MembersInjector contract. create captures five providers, and each injectMembers call resolves
 * all of them. The toolbar, step registry and analytics values are passed to the static helpers of
 * the base presenter injectors. The dialog step registry and settings manager are then assigned by
 * this class. Because the setters are public statics, one field can be replaced without running
 * the full injection.
 */
package com.torbevik.ui.ccm.reminders;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CcmReminderFrequencyPresenter_MembersInjector implements MembersInjector<CcmReminderFrequencyPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  /**
   * Private so create is the only way in; the five providers are kept unresolved until a presenter
   * is injected.
   */
  private CcmReminderFrequencyPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public void injectMembers(CcmReminderFrequencyPresenter instance) {
    // Providers are read again on every call, so repeated injection can hand the presenter new
    // objects or shared ones, depending on how each binding is provided.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    // The dialog registry is set before the settings manager, and both are set after the three
    // fields handled by the base-presenter helpers.
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  public static MembersInjector<CcmReminderFrequencyPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new CcmReminderFrequencyPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider,  analyticsReporterProvider,  dialogRegistryProvider,  settingsManagerProvider);
  }

  /**
   * Writes straight into the presenter's dialogRegistry field, which must be visible from this
   * package; a null argument is stored unchecked.
   */
  public static void injectDialogRegistry(CcmReminderFrequencyPresenter instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  /**
   * Same direct assignment for settingsManager; a second call simply overwrites the earlier value.
   */
  public static void injectSettingsManager(CcmReminderFrequencyPresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
