/*
 * Fills the injectable fields of an OptInHowToAddEpicPatientPresenter that already exists, under
 * Dagger's MembersInjector contract. The create factory captures four providers, and each
 * injectMembers call reads all four and writes the values into the presenter. The toolbar, step
 * registry and analytics values go through the static helpers on ApiCheckPresenter_MembersInjector
 * and NavigationStepPresenter_MembersInjector. Only the storage helper field is assigned by this
 * class itself.
 */
package com.torbevik.ui.ccm.opt_in.patient.how_to_add.epic;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class OptInHowToAddEpicPatientPresenter_MembersInjector implements MembersInjector<OptInHowToAddEpicPatientPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  /**
   * Private, so instances come only from create; the providers are stored unresolved, so no
   * dependency is fetched until injectMembers runs.
   */
  private OptInHowToAddEpicPatientPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<StorageHelper> storageHelperProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.storageHelperProvider = storageHelperProvider;
  }

  @Override
  public void injectMembers(OptInHowToAddEpicPatientPresenter instance) {
    // The base-presenter fields are set first and the storage helper last; every provider is asked
    // again on each call, so whether two presenters share one StorageHelper depends on how that
    // binding is provided.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
  }

  public static MembersInjector<OptInHowToAddEpicPatientPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<StorageHelper> storageHelperProvider) {
    return new OptInHowToAddEpicPatientPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider,  analyticsReporterProvider,  storageHelperProvider);
  }

  /**
   * Assigns the presenter's storageHelper field directly, so that field must be visible from this
   * package; there is no null check, so a null argument leaves the field null.
   */
  public static void injectStorageHelper(OptInHowToAddEpicPatientPresenter instance,
      StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }
}
