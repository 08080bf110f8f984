/*
 * Injects the dependencies a ProfilePresenter needs, for any view type extending
 * NavigationStepView and any step type extending ProfileStep. injectMembers hands the toolbar
 * manager to ApiCheckPresenter_MembersInjector and the step registry and analytics manager to
 * NavigationStepPresenter_MembersInjector. It then sets the storage helper, settings controller
 * and settings manager itself. Its three static generic setters are shared: the
 * ApproveProfilePreview, PatientProfilePreview and UserProfilePreview injectors call them for
 * these same three fields before setting their own.
 */
package com.torbevik.ui.profile;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.feature.profile.steps.ProfileStep;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * The type parameters only constrain which ProfilePresenter instances are accepted; no field or
 * provider depends on them.
 */
public final class ProfilePresenter_MembersInjector<View extends NavigationStepPresenter.NavigationStepView, Step extends ProfileStep> implements MembersInjector<ProfilePresenter<View, Step>> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  /**
   * Instances come only from create, and the providers are kept unqueried until injectMembers
   * runs.
   */
  private ProfilePresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public void injectMembers(ProfilePresenter<View, Step> instance) {
    // The order is fixed: inherited fields first, then the three profile fields. A get that throws
    // leaves everything after it unset.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  /**
   * View and Step are inferred from the caller's target type, so one class serves every
   * ProfilePresenter parameterization. The parameter order must match the constructor's; the six
   * provider types differ, so a swap does not compile.
   */
  public static <View extends NavigationStepPresenter.NavigationStepView, Step extends ProfileStep> MembersInjector<ProfilePresenter<View, Step>> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new ProfilePresenter_MembersInjector<View, Step>(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, storageHelperProvider, settingsControllerProvider, settingsManagerProvider);
  }

  /**
   * Generic and static, so other injectors can pass their concrete presenter, such as
   * UserProfilePreviewPresenter, with the type arguments inferred. Stores the value with no check.
   */
  public static <View extends NavigationStepPresenter.NavigationStepView, Step extends ProfileStep> void injectStorageHelper(
      ProfilePresenter<View, Step> instance, StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }

  public static <View extends NavigationStepPresenter.NavigationStepView, Step extends ProfileStep> void injectSettingsController(
      ProfilePresenter<View, Step> instance, SettingsController settingsController) {
    instance.settingsController = settingsController;
  }

  /**
   * Every injector in this package that uses these setters calls this one last among the three
   * profile fields.
   */
  public static <View extends NavigationStepPresenter.NavigationStepView, Step extends ProfileStep> void injectSettingsManager(
      ProfilePresenter<View, Step> instance, SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
