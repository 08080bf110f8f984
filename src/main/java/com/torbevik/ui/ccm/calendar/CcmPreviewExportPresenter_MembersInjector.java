/*
 * Sets the four injected fields of an already constructed CcmPreviewExportPresenter under Dagger's
 * MembersInjector contract. Three of them belong to base classes and are set through those
 * classes' injectors' static setters. The fourth, the context provider, is set here.
 */
package com.torbevik.ui.ccm.calendar;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.ContextProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CcmPreviewExportPresenter_MembersInjector implements MembersInjector<CcmPreviewExportPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<ContextProvider> contextProvider;

  /**
   * Keeps the four providers unread until injectMembers; create is the only caller, since this
   * constructor is private.
   */
  private CcmPreviewExportPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<ContextProvider> contextProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<CcmPreviewExportPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<ContextProvider> contextProvider) {
    return new CcmPreviewExportPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, contextProvider);
  }

  /**
   * Queries each provider once per call, base-class values first. A get() that throws leaves that
   * field and the later ones unchanged.
   */
  @Override
  public void injectMembers(CcmPreviewExportPresenter instance) {
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectContextProvider(instance, contextProvider.get());
  }

  /**
   * Assigns the presenter's own contextProvider field directly, with no null check, so the field
   * must be reachable from this package.
   */
  public static void injectContextProvider(CcmPreviewExportPresenter instance,
      ContextProvider contextProvider) {
    instance.contextProvider = contextProvider;
  }
}
