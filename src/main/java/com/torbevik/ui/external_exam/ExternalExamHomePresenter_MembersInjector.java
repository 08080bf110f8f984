/*
 * Fills five fields of an ExternalExamHomePresenter from Dagger providers. injectMembers asks each
 * provider in turn. It sets the toolbar manager through ApiCheckPresenter's injector and the step
 * registry and analytics reporter through NavigationStepPresenter's injector. The dispatcher and
 * OCR helper are set through the setters declared here.
 */
package com.torbevik.ui.external_exam;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.ocr.OcrHelper;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ExternalExamHomePresenter_MembersInjector implements MembersInjector<ExternalExamHomePresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<OcrHelper> ocrHelperProvider;

  /**
   * Stores the five providers without calling them, so the injector can be built before any
   * dependency is resolved.
   */
  private ExternalExamHomePresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IActionDispatcher> dispatcherProvider, Provider<OcrHelper> ocrHelperProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.ocrHelperProvider = ocrHelperProvider;
  }

  @Override
  public void injectMembers(ExternalExamHomePresenter instance) {
    // Inherited fields are written before the presenter's own, so the parent fields already hold
    // values when the dispatcher and OCR helper are set. A provider that throws stops the sequence
    // and leaves later fields unset.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectOcrHelper(instance, ocrHelperProvider.get());
  }

  public static MembersInjector<ExternalExamHomePresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IActionDispatcher> dispatcherProvider, Provider<OcrHelper> ocrHelperProvider) {
    return new ExternalExamHomePresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, dispatcherProvider, ocrHelperProvider);
  }

  /**
   * Public and static so other injectors can set this field. It writes without checks and
   * overwrites any earlier value.
   */
  public static void injectDispatcher(ExternalExamHomePresenter instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  /**
   * The OCR helper is the last field injectMembers writes.
   */
  public static void injectOcrHelper(ExternalExamHomePresenter instance, OcrHelper ocrHelper) {
    instance.ocrHelper = ocrHelper;
  }
}
