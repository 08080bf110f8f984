/*
 * Wires seven dependencies into an ApproveProfilePreviewPresenter in layers. injectMembers passes
 * the toolbar manager to ApiCheckPresenter_MembersInjector, and the step registry and analytics
 * manager to NavigationStepPresenter_MembersInjector. The storage helper, settings controller and
 * settings manager go to the generic setters of ProfilePresenter_MembersInjector, and only the
 * dialog registry uses this class's own setter. Each value is taken from its provider at the
 * moment of injection, in that fixed order.
 */
package com.torbevik.ui.profile;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ApproveProfilePreviewPresenter_MembersInjector implements MembersInjector<ApproveProfilePreviewPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  /**
   * Only create calls this constructor. The seven providers are stored unread, so building the
   * injector resolves none of them.
   */
  private ApproveProfilePreviewPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
  }

  @Override
  public void injectMembers(ApproveProfilePreviewPresenter instance) {
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    // These are the same ProfilePresenter_MembersInjector setters that
    // PatientProfilePreviewPresenter_MembersInjector and
    // UserProfilePreviewPresenter_MembersInjector call, so the three profile fields share one
    // assignment path. Changing how they are stored means changing that class, not this one.
    ProfilePresenter_MembersInjector.injectStorageHelper(instance, storageHelperProvider.get());
    ProfilePresenter_MembersInjector.injectSettingsController(instance, settingsControllerProvider.get());
    ProfilePresenter_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    // The dialog registry is assigned last. A provider failure anywhere earlier leaves it unset,
    // while fields already assigned keep their values.
    injectDialogRegistry(instance, dialogRegistryProvider.get());
  }

  public static MembersInjector<ApproveProfilePreviewPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    // The argument order must match the constructor's. Since all seven provider types differ, a
    // swap fails to compile rather than mixing up fields.
    return new ApproveProfilePreviewPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, storageHelperProvider, settingsControllerProvider, settingsManagerProvider, dialogRegistryProvider);
  }

  /**
   * A plain field store with no check, callable without an injector when the registry is already
   * at hand.
   */
  public static void injectDialogRegistry(ApproveProfilePreviewPresenter instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }
}
